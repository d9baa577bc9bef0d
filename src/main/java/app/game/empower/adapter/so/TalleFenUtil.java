package app.game.empower.adapter.so;

import app.game.core.so.install.TalleFenManager;

import com.bytedance.bdp.bdpplatform.so.InstallStatusCallback;

/**
 * Static helpers over TalleFenManager that hold no state of their own.
 */
public class TalleFenUtil {
    public static boolean isSoInstalled() {
        return TalleFenManager.isInstalled();
    }

    // A library that is not installed always needs the check.
    public static boolean isSoCheckNeeded() {
        if (!isSoInstalled()) {
            return true;
        }
        return TalleFenManager.isCheckNeeded();
    }

    public static void addInstallStatusCallback(InstallStatusCallback installStatusCallback) {
        // A null callback is dropped rather than registered.
        if (null == installStatusCallback) {
            return;
        }
        TalleFenManager.addInstallStatusCallback(installStatusCallback);
    }
}
