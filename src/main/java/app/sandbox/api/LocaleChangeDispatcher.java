package app.sandbox.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners that the system language changed. */
public final class LocaleChangeDispatcher {
    private static final LocaleChangeDispatcher INSTANCE = new LocaleChangeDispatcher();
    private final List<LocaleChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static LocaleChangeDispatcher get() {
        return INSTANCE;
    }

    public void addListener(LocaleChangeListener listener) {
        listeners.add(listener);
    }

    public void dispatch() {
        for (LocaleChangeListener listener : listeners) {
            listener.onLanguageChange();
        }
    }
}
