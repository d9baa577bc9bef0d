package app.sandbox.api;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The callbacks of this process's pending calls, by id.
 */
public class DefaultProcessDelegate implements ProcessDelegate {
    private final Map<Integer, ProcessCallback> callbacks = new ConcurrentHashMap<>();

    @Override
    public void register(ProcessCallback callback) {
        callbacks.put(callback.getCallbackId(), callback);
    }

    @Override
    public void dispatchCallback(int callbackId, CrossProcessDataEntity result) {
        ProcessCallback callback = callbacks.get(callbackId);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void remove(int callbackId) {
        callbacks.remove(callbackId);
    }

    @Override
    public void remove(String processName) {
        for (Iterator<ProcessCallback> it = callbacks.values().iterator(); it.hasNext(); ) {
            ProcessCallback callback = it.next();
            if (processName.equals(callback.getProcessName())) {
                it.remove();
                callback.onIpcConnectError();
            }
        }
    }
}
