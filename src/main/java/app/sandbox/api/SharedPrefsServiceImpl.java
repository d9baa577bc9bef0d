/*
 * Returns shared preferences from the StorageService obtained through the BdpManager singleton,
 * and logs an info line before each request. The caller's name is appended to a fixed prefix
 * before the lookup, so the storage service never receives the bare name.
 */
package app.sandbox.api;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RestrictTo;

import app.sandbox.api.bdp.manager.BdpManager;
import app.sandbox.api.core.common.log.AppLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RestrictTo(value={RestrictTo.Scope.LIBRARY})
public class SharedPrefsServiceImpl
implements SharedPrefsProvider {
    private static final String TAG = "BdpAppKVServiceImpl";
    private static final Map<String, SharedPreferences> sKVs = new ConcurrentHashMap();

    @Override
    public SharedPreferences getSharedPreferences(Context context, String name) {
        AppLogger.info(TAG, "Use BDP impl sp.");
        return BdpManager.getInstance().getService(StorageService.class).getSharedPreferences(context, "com.tt.miniapp.shared_prefs_prefix_" + name);
    }
}
