package app.sandbox.api;

/**
 * The page that shows a mini-app's dialogs.
 */
public interface DialogHost {
}
