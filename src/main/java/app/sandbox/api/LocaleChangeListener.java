package app.sandbox.api;

/**
 * Hears the mini-app's language change (LocaleManager).
 */
public interface LocaleChangeListener {
    default void onLanguageChange() {
    }
}
