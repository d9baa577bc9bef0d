/*
 * Listener for media choosing: it receives an error code with a reason, the app info, progress and
 * duration values, and start, stop, pause, resume and complete events.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;

import com.bytedance.bdp.ErrorCode;
import com.tt.miniapphost.entity.AppInfoEntity;

public interface MediaChooseListener {
    void onError(ErrorCode error, String reason);
    void onAppInfo(@NonNull AppInfoEntity appInfo);
    void onProgress(int cur);
    void onDuration(long duration);
    void onStart();

    void onStop();
    void onPause();
    void onResume();
    void onComplete();
}
