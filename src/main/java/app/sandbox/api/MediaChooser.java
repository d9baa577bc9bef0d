/*
 * Media picker entry point shared as one instance through getInstance. Size checks, the maximum
 * duration and activity results go to the delegate's checker, while launch goes to its launcher.
 * isSupported and isEnabled return false, and rejectUnsupported reports UN_SUPPORT.
 */
package app.sandbox.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.ErrorListener;

import app.host.media.option.MediaOptionProvider;
import app.host.activity.result.ActivityResultData;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MediaChooser implements MediaPickerApi, ActivityLauncher
{
    /**
     * Every picker call goes through this delegate, which is asked for its checker or launcher on
     * each call.
     */
    @NonNull
    public MediaPickerImpl delegate = new MediaPickerImpl();

    @Override
    public boolean checkMediaSize(@NonNull Activity activity, @Nullable Double width, @Nullable Double height, int mediaType) {
        return delegate.getChecker().checkMediaSize(activity, width, height, mediaType);
    }

    @Override
    public long getMaxDuration() {
        return delegate.getChecker().getMaxDuration();
    }

    @Override
    public ActivityResultData onActivityResult(int requestCode, int resultCode, Intent data) {
        return delegate.getChecker().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void launch(Activity activity, HashMap<String, String> hash, LaunchResultCallback callback) {
        delegate.getLauncher().launch(activity, hash, callback);
    }

    public static MediaChooser getInstance() {
        return MediaChooser.SingletonHolder.instance;
    }

    /**
     * Holder class: the JVM creates the instance when SingletonHolder is first initialized, which
     * the first getInstance call triggers.
     */
    public static class SingletonHolder {
        public static MediaChooser instance = new MediaChooser();
    }

    public MediaPickerConfig getPickerConfig() {
        return null;
    }

    public MediaOptionProvider getMediaOptions(Context context) {
        return null;
    }

    public boolean isSupported() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * Ignores host and requireSupport and reports UN_SUPPORT to the callback.
     */
    public void rejectUnsupported(@NotNull String host, @NotNull List<String> requireSupport, @NotNull ErrorListener callback) {
        callback.onError(ErrorListener.ErrorType.UN_SUPPORT, "");
    }
}
