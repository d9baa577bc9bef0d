package app.sandbox.api;

/**
 * What a page's title bar does for the runtime: open its more menu, and follow the capsule's visibility.
 */
public interface TitleBarController {
    void clickMoreButton();

    void onVisibilityChanged(boolean isVis);
}
