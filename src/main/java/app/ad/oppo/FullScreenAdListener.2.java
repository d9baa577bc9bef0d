package app.ad.oppo;

import android.app.Activity;

import com.bykv.vk.openvk.TTVfNative;
import com.tt.ug.alvenix.game.AdLoadCallback;

/**
 * Holds the load callback and activity passed from loadAd for full-screen video results.
 */
public final class FullScreenAdListener implements TTVfNative.FullScreenVideoAdListener {
    public final AdLoadCallback callback;
    public final Activity context;

    public FullScreenAdListener(AdLoadCallback callback, Activity context) {
        this.callback = callback;
        this.context = context;
    }
}
