package app.sandbox.api;

/**
 * Closes the title bar's mini-app once the user confirmed leaving it.
 */
public final class ExitConfirmCallback {
    public final BaseTitleBar titleBar;

    public ExitConfirmCallback(BaseTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public void onConfirm() {
        titleBar.onBackClick();
    }
}
