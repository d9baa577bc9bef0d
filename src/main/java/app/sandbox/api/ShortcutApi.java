package app.sandbox.api;

/** The host's download and install of a mini-app's desktop app (an APK). */
public abstract class ShortcutApi extends ContextApiBase<ApiContext> {
    public ShortcutApi(ApiContext context) {
        super(context);
    }

    public abstract void install(DownloadTask task, ShortcutCreateCallback callback);
}
