package app.sandbox.api;

import android.text.TextUtils;
import android.view.View;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The language the mini-app shows in: views that lay out by it register, and hear when the host changes it.
 */
public final class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();
    private final List<LocaleChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Locale locale = Locale.getDefault();

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public void addLangChangeListener(LocaleChangeListener listener) {
        listeners.add(listener);
    }

    public boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public Locale getLocale() {
        return locale;
    }

    /** The host switched the language. */
    public void setLocale(Locale locale) {
        this.locale = locale;
        for (LocaleChangeListener listener : listeners) {
            listener.onLanguageChange();
        }
    }
}
