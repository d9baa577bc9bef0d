package app.sandbox.api;

/** The texts and URLs of the add-to-desktop dialogs, from the host. */
public interface DesktopShortcutSource {
    String getDesktopTitle();

    /** The learn-more page, a format taking the language when the feature flag is on. */
    String getLearnMoreUrl();

    String getDesktopIconUrl();

    String getLearnMoreFallbackUrl();

    String getDesktopSubtitle();

    String getDesktopButtonText();
}
