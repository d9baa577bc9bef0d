package app.sandbox.api;

/**
 * Whether the mini-app asked to confirm before it is closed.
 */
public final class CloseInterceptor {
    public static volatile boolean confirmBeforeClose;

    public static boolean shouldIntercept() {
        return confirmBeforeClose;
    }
}
