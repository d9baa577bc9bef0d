package app.sandbox.api;

import com.bytedance.bdp.mf;

/**
 * Follows the launcher's pin dialog over the mini-app's activity: while it shows the install waits for the user,
 * and when it closes the shortcut is there or the user declined.
 */
public final class VisibilityCallback implements ActivityVisibilityMonitor.VisibilityListener {
    private final ProcessChainInstall chain;

    public VisibilityCallback(ProcessChainInstall chain) {
        this.chain = chain;
    }

    @Override
    public void onShow() {
        chain.removeMessage(1001);
    }

    @Override
    public void onHide() {
        boolean exists = ShortcutUtils.queryShortcut(chain.getContext().getApplicationContext(), chain.getRequest().shareParams).exists;
        chain.proceed(exists ? mf.INSTALL_SUCCESS : mf.USER_CANCEL, null);
    }
}
