package app.miniapp.core.process;

import android.net.Uri;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import app.sandbox.api.CrossProcessBridge;
import app.sandbox.api.CrossProcessCallback;

/**
 * Calls on the host process for a mini-app: asks it whether another app takes a scheme before the mini-app opens it.
 */
public final class ProcessUtil {
    public static void requestHostProcess(Uri.Builder scheme, CrossProcessCallback callback) {
        CrossProcessBridge.callHost("launchApp",
                new CrossProcessDataEntity.Builder().put("scheme", scheme.toString()).build(), callback);
    }
}
