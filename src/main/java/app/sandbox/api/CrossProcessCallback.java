package app.sandbox.api;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The callback of a call made from the named process; each gets its own id. onFinish runs when no more answers come.
 */
public abstract class CrossProcessCallback implements ProcessCallback {
    private static final AtomicInteger nextId = new AtomicInteger();
    public final int callbackId = nextId.incrementAndGet();
    public final String processName;

    public CrossProcessCallback(String processName) {
        this.processName = processName;
    }

    @Override
    public int getCallbackId() {
        return callbackId;
    }

    @Override
    public String getProcessName() {
        return processName;
    }

    @Override
    public abstract void onResult(CrossProcessDataEntity result);

    @Override
    public void onIpcConnectError() {
    }

    public void onFinish() {
        ProcessMessageRouter.getInstance().remove(callbackId);
    }
}
