/*
 * Answers the API call asynchronously from the context's AbstractMetaFetcher. A successful JSON
 * result is returned as the auth setting of an AuthSettingBuilder result. A failure message goes
 * to callbackFailWithMsg.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;


public final class MetaFetchApiHandler extends AbstractAuthSettingHandler {
    public MetaFetchApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        // handleApi returns at once, and the reply is sent from whichever callback method the
        // fetcher invokes.
        getContext().getService(AbstractMetaFetcher.class).execute(new MetaFetchCallback() {
            @Override
            public void onSuccess(@NotNull JSONObject result) {
                MetaFetchApiHandler.this.callbackWithData(AbstractAuthSettingHandler.AuthSettingBuilder.create().setAuthSetting(result).build());
            }

            @Override
            public void onFailure(@NotNull String extraMsg) {
                MetaFetchApiHandler.this.callbackFailWithMsg(extraMsg);
            }
        });
    }
}
