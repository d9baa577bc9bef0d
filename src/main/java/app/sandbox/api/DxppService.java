package app.sandbox.api;

/**
 * Opens a schema (another app, a page) or an ad app's download for the mini-app.
 */
public abstract class DxppService extends ContextApiBase<AppContext> {
    public DxppService(AppContext context) {
        super(context);
    }

    public abstract boolean isEnabled();

    /** The callback hears only of failure. */
    public abstract void openSchema(DxppModel model, FailCallback<?> callback);
}
