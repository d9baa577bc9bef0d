/*
 * Process-wide ProcessDelegate that forwards remove, callback dispatch and register calls to an
 * inner delegate. The delegate is a DefaultProcessDelegate created on first use. Callers reach the
 * one shared instance through getInstance.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public class ProcessMessageRouter implements ProcessDelegate {
    /**
     * Volatile, so a delegate assigned inside the lock is seen by threads that read it without
     * locking.
     */
    public volatile ProcessDelegate delegate;

    /**
     * Double-checked lazy creation: the outer check skips the lock once a delegate exists, and the
     * inner check stops two racing threads from each creating one. It always returns true, so
     * every forwarding method below reaches the delegate.
     */
    public final boolean ensureDelegate() {
        if (this.delegate == null) {
            // Locks on the class object, so creation is serialized across all instances, not just
            // this one.
            synchronized (ProcessMessageRouter.class) {
                if (this.delegate == null) {
                    this.delegate = new DefaultProcessDelegate();
                }
            }
        }
        return true;
    }

    /**
     * Holds the shared router in a static field that is initialized when this holder class is
     * first loaded.
     */
    public static class SingletonHolder {
        public static ProcessMessageRouter instance = new ProcessMessageRouter();

        public static ProcessMessageRouter getInstance() {
            return instance;
        }
    }

    public static ProcessMessageRouter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Removal by numeric id; the String overload below removes by process name.
     */
    @Override
    public void remove(int id) {
        if (ensureDelegate()) {
            this.delegate.remove(id);
        }
    }

    @Override
    public void dispatchCallback(int callbackId, @Nullable CrossProcessDataEntity crossProcessDataEntity) {
        if (ensureDelegate()) {
            this.delegate.dispatchCallback(callbackId, crossProcessDataEntity);
        }
    }

    @Override
    public void remove(@NonNull String processName) {
        if (ensureDelegate()) {
            this.delegate.remove(processName);
        }
    }

    @Override
    public void register(@NonNull ProcessCallback callback) {
        if (ensureDelegate()) {
            this.delegate.register(callback);
        }
    }
}
