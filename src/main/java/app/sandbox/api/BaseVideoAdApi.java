package app.sandbox.api;

/**
 * Base of "subscribeVideoAd": the ad's params go to the host's video-ad bridge as given; its states come as
 * "onVideoAdStateChange" events.
 */
public abstract class BaseVideoAdApi extends AbsAsyncApiHandler {
    public BaseVideoAdApi(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void invoke(VideoAdParser videoAdParser, ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        invoke(new VideoAdParser(), apiInvokeInfo);
    }

    public final SandboxAppApiRuntime getServiceManager() {
        return getRuntime();
    }

    public final ApiError buildNotSupportedResult() {
        return buildNotSupported();
    }

    public static final class VideoAdParser {
    }
}
