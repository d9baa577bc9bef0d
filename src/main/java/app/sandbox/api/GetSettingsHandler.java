/*
 * Answers a settings request by looking up the first requested field name. If the request's source
 * is sdk, the SettingService is asked directly; otherwise SettingCache is prepared for the key and
 * then read. A null lookup is split into two errors: code 21100 or code 21101, chosen by a second
 * lookup with a null key. A found setting is returned as the data of the success callback.
 */
package app.sandbox.api;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;


public final class GetSettingsHandler extends ApiHandler {
    @Override
    @NotNull
    public ApiError handleInvoke(@NotNull final ParamParser paramParser, @NotNull final ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(paramParser, "paramParser");
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
        final SettingService settingService = this.getRuntime().getService(SettingService.class);
        final JSONArray jsonArray = paramParser.fields;
        Intrinsics.checkNotNullExpressionValue(jsonArray, "paramParser.fields");
        // Only the first entry of fields is used; org.json's optString gives an empty string, not
        // null, when the array has no entry there.
        final String key = jsonArray.optString(0);
        JSONObject setting;
        if (Intrinsics.areEqual("sdk", paramParser.source)) {
            setting = settingService.getSetting(key, true);
        }
        else {
            // Non-sdk sources need the service to be a SettingsStorage: the cast throws
            // ClassCastException otherwise, and requireNonNull throws on null.
            Objects.requireNonNull((SettingsStorage) settingService);
            SettingCache.prepare(key);
            setting = SettingCache.getSetting(key);
        }
        if (setting == null) {
            // The same lookup with a null key decides which error applies: null again gives 21100,
            // anything else gives 21101.
            if (settingService.getSetting(null, true) == null) {
                final String name = this.getApiName();
                // format with no arguments leaves this message text unchanged.
                final String format = String.format("client not fetch setting", new Object[0]);
                final ApiError build = ApiError.Builder.Factory.create(name, format, 21100).build();
                Intrinsics.checkNotNullExpressionValue(build, "buildClientNotFetchSetting()");
                return build;
            }
            final String name = this.getApiName();
            final String format = String.format("no target field setting data", new Object[0]);
            final ApiError build = ApiError.Builder.Factory.create(name, format, 21101).build();
            Intrinsics.checkNotNullExpressionValue(build, "buildNoTargetFieldSettingData()");
            return build;
        }
        else {
            // The found setting object becomes the data of the success callback.
            return this.callbackWithData(ResultBuilder.builder().data(setting).build());
        }
    }

    public GetSettingsHandler(@NotNull final SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull final ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }
}
