package app.launch.ui.window.drag.action;

import com.tt.miniapp.base.ui.viewwindow.ViewWindowDragRightLayout;

import app.sandbox.api.UIUtils;

/**
 * Turns a drag-to-close layout to the language's direction after a language change: it drags from the start edge.
 */
public class RefreshRunnable implements Runnable {
    public final ViewWindowDragRightLayout layout;

    public RefreshRunnable(ViewWindowDragRightLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.isRtl = !UIUtils.isRtl();
        UIUtils.applyLayoutDirection(layout);
    }
}
