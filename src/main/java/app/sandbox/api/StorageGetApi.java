/*
 * Looks up a storage key through the ConfigManager service and turns the outcome into an ApiError.
 * A found entry yields success with its name and type; a missing one yields a not-found error.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * @Des: 按 key 获取存储数据
 */

public final class StorageGetApi extends StorageApi {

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
        // The service is looked up again on every call rather than held in a field.
        ConfigManager configManager = getServiceLocator().getService(ConfigManager.class);
        String key = paramParser.key;
        Intrinsics.checkNotNullExpressionValue(key, "paramParser.key");
        ConfigResult config = configManager.getConfig(key, false);
        ApiError result;
        // Both branches send the same name/type data; only the status, code and message differ.
        if (!config.isFound()) {
            String missingKey = paramParser.key;
            SandboxJsonObject data = StorageApi.DataBuilder.newBuilder().setName(config.dataName).setType(config.dataType).build();
            String title = getTitle();
            // For key "theme" the message reads "data not found, key == theme".
            String message = String.format("data not found, key == %s", missingKey);
            // The error carries the API title from getTitle as its first argument.
            result = ApiError.Builder.AnalyticsHelper.create(title, message, 21101).setData(data).build();
            Intrinsics.checkNotNullExpressionValue(result, "buildDataNotFound(paramP\u2026result.dataType).build())");
        } else {
            result = buildSuccess(StorageApi.DataBuilder.newBuilder().setName(config.dataName).setType(config.dataType).build());
        }
        return result;
    }
}
