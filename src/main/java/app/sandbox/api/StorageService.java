package app.sandbox.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the mini-app's key-value files are kept; the host registers it in BdpManager.
 */
public abstract class StorageService extends ContextApiBase<AppContext> {
    public StorageService(AppContext context) {
        super(context);
    }

    public abstract SharedPreferences getSharedPreferences(Context context, String name);
}
