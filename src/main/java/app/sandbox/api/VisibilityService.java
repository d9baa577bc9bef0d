package app.sandbox.api;

/**
 * Shows or hides the mini-app's menu button on its title bar.
 */
public abstract class VisibilityService extends ContextApiBase<AppContext> {
    public VisibilityService(AppContext context) {
        super(context);
    }

    public abstract void setVisible(boolean visible);
}
