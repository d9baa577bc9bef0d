package app.sandbox.api;

/**
 * The capsule (more and close buttons) of the title bar on top: the runtime shows or hides it.
 */
public final class CapsuleViewManager {
    private static final CapsuleViewManager INSTANCE = new CapsuleViewManager();
    private volatile BaseTitleBar titleBar;

    public static CapsuleViewManager getInstance() {
        return INSTANCE;
    }

    public void bindTitleBar(BaseTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public void setVisible(boolean visible) {
        BaseTitleBar bar = titleBar;
        if (bar != null) {
            ThreadUtils.runOnMainThread(() -> bar.setActionVisible(visible), true);
        }
    }
}
