package app.sandbox.api;

/**
 * The path of the mini-app page on show.
 */
public abstract class PathService extends ContextApiBase<AppContext> {
    public PathService(AppContext context) {
        super(context);
    }

    public abstract String getPath();
}
