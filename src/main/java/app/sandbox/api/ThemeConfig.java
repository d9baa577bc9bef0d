package app.sandbox.api;

/**
 * The host's theme for the mini-app's dialogs: button colours and corner radius (dp).
 */
public final class ThemeConfig {
    private static final ThemeConfig INSTANCE = new ThemeConfig();

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }

    public String getCancelTextColor() {
        return "#222222";
    }

    public String getConfirmTextColor() {
        return "#FFFFFF";
    }

    public String getConfirmBgColor() {
        return "#F85959";
    }

    public float getCornerRadius() {
        return 4f;
    }
}
