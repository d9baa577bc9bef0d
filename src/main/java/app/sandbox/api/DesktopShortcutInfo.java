/*
 * Supplies the text and addresses for an add-to-desktop prompt, reading most values from the
 * DeveloperApiUrls singleton.
 */
package app.sandbox.api;

public class DesktopShortcutInfo implements DesktopShortcutSource {
    @Override
    public String getDesktopTitle() {
        return DeveloperApiUrls.getInstance().getAuthorizationSetUrl();
    }
    @Override
    public String getLearnMoreUrl() {
        DeveloperApiUrls.getInstance();
        // The learn-more address and its fallback return the same fixed string.
        return "https://portal.example/jssdk/h5/add_to_desktop_learn_more/";
    }
    @Override
    public String getDesktopIconUrl() {
        return DeveloperApiUrls.getInstance().getHistoryUrl();
    }
    @Override
    public String getLearnMoreFallbackUrl() {
        DeveloperApiUrls.getInstance();
        return "https://portal.example/jssdk/h5/add_to_desktop_learn_more/";
    }
    @Override
    public String getDesktopSubtitle() {
        return DeveloperApiUrls.getInstance().getBaseUrl();
    }
    @Override
    public String getDesktopButtonText() {
        return DeveloperApiUrls.getInstance().getDesktopAppUrl();
    }
}
