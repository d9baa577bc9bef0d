package app.sandbox.api;

import com.tt.miniapphost.process.data.CrossProcessCallEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.launch.core.process.callback.CallbackRequest;
import app.log.Log2;

/**
 * The cross-process calls of this process. A call goes through the IPC client to the process it names; there the
 * handler of its API takes it, and answers through CrossProcessBridge.sendCallback to the callback registered here.
 */
public class CrossProcessHostImpl implements CrossProcessHost {
    /** Takes one API's calls; the request says where answers go (null when the caller wants none). */
    public interface CallHandler {
        void handle(CrossProcessDataEntity data, CallbackRequest callback);
    }

    private static final Map<String, CallHandler> handlers = new ConcurrentHashMap<>();
    public final IpcProvider ipcProvider = new BdpIpcProvider();

    /** The handler of the calls to an API, which the process that takes them registers. */
    public static void registerHandler(String api, CallHandler handler) {
        handlers.put(api, handler);
    }

    @Override
    public void callAsync(CrossProcessCallEntity call, CrossProcessCallback callback) {
        CrossProcessDataEntity callbackData = call.callbackData;
        if (callback != null) {
            registerCallback(callback);
            callbackData = new CrossProcessDataEntity.Builder().put("callbackId", callback.getCallbackId())
                    .put("processName", callback.getProcessName()).build();
        }
        CrossProcessCallEntity sent = new CrossProcessCallEntity(call.targetProcess, call.api, call.data, callbackData);
        ipcProvider.getOrCreateIpc().call(() -> CrossProcessBridge.dispatchCall(sent, 0));
    }

    /** Waits (at most 5 s) for the first answer. */
    @Override
    public CrossProcessDataEntity callSync(CrossProcessCallEntity call) {
        CountDownLatch answered = new CountDownLatch(1);
        CrossProcessDataEntity[] result = new CrossProcessDataEntity[1];
        callAsync(call, new CrossProcessCallback(call.targetProcess) {
            @Override
            public void onResult(CrossProcessDataEntity data) {
                result[0] = data;
                answered.countDown();
            }
        });
        try {
            answered.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    @Override
    public CrossProcessDataEntity callHostSync(CrossProcessCallEntity call) {
        return callSync(call);
    }

    @Override
    public void registerCallback(ProcessCallback callback) {
        ProcessMessageRouter.getInstance().register(callback);
    }

    @Override
    public void dispatch(CrossProcessCallEntity call, int fromPackId) {
        CrossProcessDataEntity callbackData = call.callbackData;
        if (call.api.endsWith("_callback")) {
            new CrossProcessDataTask(callbackData.oQ0oOQOO("callbackId"), call.data,
                    Boolean.TRUE.equals(callbackData.get("finishCallBack"))).run();
            return;
        }
        CallbackRequest request = callbackData == null ? null
                : new CallbackRequest(callbackData.Oo000Q0oQoOQ("processName"), callbackData.oQ0oOQOO("callbackId"));
        CallHandler handler = handlers.get(call.api);
        if (handler != null) {
            handler.handle(call.data, request);
        } else {
            Log2.warn("CrossProcessHost", "no handler of", call.api, "in", call.targetProcess);
        }
    }
}
