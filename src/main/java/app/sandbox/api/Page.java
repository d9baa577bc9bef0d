package app.sandbox.api;

/** The mini-app page a shortcut request comes from. */
public interface Page {
}
