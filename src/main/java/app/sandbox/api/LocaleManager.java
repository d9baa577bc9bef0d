package app.sandbox.api;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * The language the mini-app shows in, which views lay out by.
 */
public final class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();
    private final Locale locale = Locale.getDefault();

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    /** The host here never switches the language, so a listener is never called. */
    public void addLangChangeListener(LocaleChangeListener listener) {
    }

    public boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }
}
