package app.sandbox.api;

/**
 * The anti-addiction service of a running mini-game (AntiAddictionManager), registered in its context.
 */
public abstract class BaseAntiAddictionService extends ContextApiBase<ApiContext> {
    public BaseAntiAddictionService(ApiContext context) {
        super(context);
    }
}
