package app.sandbox.api;

/**
 * Colours the mini-app's navigation bar: its title and buttons, and its background.
 */
public abstract class NavigationBarColorService extends ContextApiBase<AppContext> {
    public NavigationBarColorService(AppContext context) {
        super(context);
    }

    /** Failure code 2: the colours can't be applied (e.g. no page is shown). */
    public abstract void setColor(int frontColor, int backgroundColor, ActionCallback callback);
}
