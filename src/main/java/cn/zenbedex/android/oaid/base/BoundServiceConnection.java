/*
 * Hands a bound service's binder to the helper that owns it. If handling it throws, control goes
 * to the owner's config attach fallback. Disconnection is ignored.
 */
package cn.zenbedex.android.oaid.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BoundServiceConnection implements ServiceConnection {
    public final AbstractIdentifierConnection owner;

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        try {
            owner.handleConnected(componentName, binder);
        } catch (Throwable e) {
            // With no config, the throwable is dropped and nothing further runs.
            if (owner.config != null) {
                AbstractIdentifierConnection.attachIfPresent(owner);
            }
        }
    }

    public BoundServiceConnection(AbstractIdentifierConnection helper) {
        this.owner = helper;
    }
}
