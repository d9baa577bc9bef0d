package app.sandbox.api;

/**
 * The host's video ads for the mini-app.
 */
public abstract class VideoAdBridge extends ContextApiBase<AppContext> {
    public VideoAdBridge(AppContext context) {
        super(context);
    }

    public abstract void subscribe(VideoAdModel model, VideoAdCallback callback);
}
