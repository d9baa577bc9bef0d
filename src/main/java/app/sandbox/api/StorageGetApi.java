package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * @Des: 按 key 获取存储数据
 */

public final class StorageGetApi extends StorageApi {

    /**
     * Handler that looks up one stored value by key and returns that entry's name and type.
     */
    public StorageGetApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }

    @Override
    @NotNull
    public ApiError invokeStorageGet(@NotNull StorageApi.ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(paramParser, "paramParser");
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
        ConfigManager configManager = getServiceLocator().getService(ConfigManager.class);
        String str = paramParser.key;
        Intrinsics.checkNotNullExpressionValue(str, "paramParser.key");
        ConfigResult config = configManager.getConfig(str, false);
        ApiError create;
        // A missing key yields error 21101 with the same name and type payload as success, taken
        // from the lookup result, so callers still get those fields.
        if (!config.isFound()) {
            String str2 = paramParser.key;
            SandboxJsonObject build = StorageApi.DataBuilder.newBuilder().setName(config.dataName).setType(config.dataType).build();
            String title = getTitle();
            String format = String.format("data not found, key == %s", str2);
            create = ApiError.Builder.AnalyticsHelper.create(title, format, 21101).setData(build).build();
            Intrinsics.checkNotNullExpressionValue(create, "buildDataNotFound(paramP\u2026result.dataType).build())");
        } else {
            // Found key: a success result with the entry's name and type.
            create = buildSuccess(StorageApi.DataBuilder.newBuilder().setName(config.dataName).setType(config.dataType).build());
        }
        return create;
    }
}
