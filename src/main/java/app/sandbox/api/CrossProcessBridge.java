/*
 * Static entry point that routes cross-process calls through one lazily created
 * CrossProcessHostImpl. Every method first calls ensureInitialized, then casts the shared
 * processCaller and hands it a CrossProcessCallEntity built from a target process name, an api
 * name and parameters. Asynchronous calls take an optional callback. Synchronous ones return the
 * result entity and are marked for worker threads. sendCallback sends a result back to the process
 * named in a CallbackRequest.
 */
package app.sandbox.api;

import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tt.miniapphost.process.data.CrossProcessCallEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import app.launch.core.process.callback.CallbackRequest;

public class CrossProcessBridge {

    /**
     * Shared host instance, volatile so the double-checked creation in ensureInitialized publishes
     * a fully built object to other threads. Every caller casts it to CrossProcessHostImpl, so any
     * value assigned to this public field from outside must be of that type.
     */
    public static volatile CrossProcessHost processCaller;

    @AnyThread
    public static boolean ensureInitialized() {
        // The unlocked check skips the lock once the host exists, and the second check inside the
        // lock stops two racing threads from each creating a host. The method returns true in
        // every path.
        if (processCaller == null) {
            synchronized (CrossProcessBridge.class) {
                if (processCaller == null) {
                    processCaller = new CrossProcessHostImpl();
                }
            }
        }
        return true;
    }

    @AnyThread
    public static void callProcess(@NonNull String source, @NonNull String api,
                                   @Nullable CrossProcessDataEntity params, @Nullable CrossProcessCallback cb) {
        ensureInitialized();
        ((CrossProcessHostImpl) processCaller).callAsync(new CrossProcessCallEntity(source, api, params), cb);
    }

    @Nullable
    @WorkerThread
    public static CrossProcessDataEntity callSync(@NonNull CrossProcessCallEntity entity) {
        ensureInitialized();
        return ((CrossProcessHostImpl) processCaller).callSync(entity);
    }

    @AnyThread
    public static void sendCallback(@NonNull CallbackRequest cbInfo, @Nullable CrossProcessDataEntity resultEntity, boolean finish) {
        ensureInitialized();
        CrossProcessHostImpl host = (CrossProcessHostImpl) processCaller;
        String processName = cbInfo.getProcessName();
        // The callback id and finish flag travel as a second data entity beside resultEntity, and
        // the call itself is sent with no callback. Example: process "hostProcess" selects api
        // "hostProcess_callback", while any other name, including null, selects
        // "miniAppProcess_callback".
        CrossProcessDataEntity callbackData = new CrossProcessDataEntity.Builder()
                .put("callbackId", cbInfo.getCallbackId())
                .put("finishCallBack", finish)
                .build();
        // the callback api name depends on which process receives it
        host.callAsync(TextUtils.equals(processName, "hostProcess")
                ? new CrossProcessCallEntity(processName, "hostProcess_callback", resultEntity, callbackData)
                : new CrossProcessCallEntity(processName, "miniAppProcess_callback", resultEntity, callbackData), null);
    }

    @AnyThread
    public static void registerCallback(@Nullable ProcessCallback cb) {
        ensureInitialized();
        ((CrossProcessHostImpl) processCaller).registerCallback(cb);
    }

    @WorkerThread
    public static void dispatchCall(@NonNull CrossProcessCallEntity entity, int fromPackId) {
        ensureInitialized();
        ((CrossProcessHostImpl) processCaller).dispatch(entity, fromPackId);
    }

    /**
     * Shorthand for callProcess with the source fixed to "hostProcess".
     */
    @AnyThread
    public static void callHost(@NonNull String api, @Nullable CrossProcessDataEntity params, @Nullable CrossProcessCallback cb) {
        ensureInitialized();
        ((CrossProcessHostImpl) processCaller).callAsync(new CrossProcessCallEntity("hostProcess", api, params), cb);
    }

    /**
     * Blocking call to "hostProcess" that goes through the host's callHostSync rather than
     * callSync.
     */
    @Nullable
    @WorkerThread
    public static CrossProcessDataEntity callHostProcess(@NonNull String api, @Nullable CrossProcessDataEntity params) {
        ensureInitialized();
        return ((CrossProcessHostImpl) processCaller).callHostSync(new CrossProcessCallEntity("hostProcess", api, params));
    }
}
