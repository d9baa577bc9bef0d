/*
 * Subscribes a video ad through the VideoAdBridge service and relays both the subscription outcome
 * and later ad state changes. The invocation's parameters are serialized to a string and used to
 * build a VideoAdModel. Its state listener is attached before the model is handed to subscribe.
 * Each state change is forwarded as an "onVideoAdStateChange" result, while the subscription
 * callback reports success, errors or lack of support to the caller.
 */
package app.sandbox.api;

import app.sandbox.api.ApiErrorFactory;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class VideoAdSubscribeApi
extends BaseVideoAdApi {
    public VideoAdSubscribeApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void invoke(@NotNull VideoAdParser videoAdParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        VideoAdModel videoAdModel = new VideoAdModel(apiInvokeInfo.getParamsJson().toString());
        videoAdModel.setStateListener(new StateChangeListener(){

            @Override
            public void onStateChange(String event, String state, JSONObject data) {
                // The result is sent through the runtime carried by the invocation, while the
                // built info names this handler's own runtime.
                SandboxAppApiRuntime sandboxAppApiRuntime = apiInvokeInfo.getRuntime();
                SandboxAppApiRuntime apiRuntime = VideoAdSubscribeApi.this.getSandboxAppApiRuntime();
                ApiError apiResult = StateChangeParams.create().setEvent(event).setState(state).setData(data).build();
                sandboxAppApiRuntime.sendResult(ApiInvokeInfo.Builder.create(apiRuntime, "onVideoAdStateChange", apiResult).build());
            }
        });
        this.getServiceManager().getService(VideoAdBridge.class).subscribe(videoAdModel, new VideoAdCallback(){

            @Override
            public void onContextException() {
                VideoAdSubscribeApi videoAdSubscribeApi = VideoAdSubscribeApi.this;
                String apiName = videoAdSubscribeApi.getApiName();
                String message = String.format("context exception");
                videoAdSubscribeApi.dispatchCallback(ApiErrorFactory.Builder.create(apiName, message, 21300).build());
            }

            @Override
            public void onFailure(int errCode, String errMsg, Throwable throwable) {
                VideoAdSubscribeApi videoAdSubscribeApi = VideoAdSubscribeApi.this;
                SandboxJsonObject jsonMap = new SandboxJsonObject().put("errCode", errCode);
                String apiName = videoAdSubscribeApi.getApiName();
                String message = String.format("%s", errMsg);
                // The bridge's own error code goes into the extra data as errCode, apart from the
                // fixed code 21301, so errCode 5 yields code 21301 carrying errCode 5.
                videoAdSubscribeApi.dispatchCallback(ApiErrorFactory.Builder.create(apiName, message, 21301).put(jsonMap).build());
            }

            @Override
            public void onNotSupported() {
                // The model is rejected with 1003 before the caller receives the not-supported
                // result.
                videoAdModel.reject(1003, "feature is not supported in app");
                VideoAdSubscribeApi videoAdSubscribeApi = VideoAdSubscribeApi.this;
                videoAdSubscribeApi.dispatchCallback(videoAdSubscribeApi.buildNotSupportedResult());
            }

            @Override
            public void onSuccess(Object object) {
                VideoAdSubscribeApi.this.callbackSuccess();
            }
        });
    }
}
