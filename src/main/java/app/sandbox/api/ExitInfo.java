package app.sandbox.api;

/**
 * How the user last closed the mini-app: the way ("btn", "back", ...) and whether the capsule was long-pressed.
 */
public final class ExitInfo {
    public static volatile String closeType;
    public static volatile boolean capsuleLongPress;
}
