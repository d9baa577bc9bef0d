package app.launch.core.process.callback;

/**
 * Where the answer of a cross-process call goes: the calling process and its callback's id.
 */
public class CallbackRequest {
    public final String processName;
    public final int callbackId;

    public CallbackRequest(String processName, int callbackId) {
        this.processName = processName;
        this.callbackId = callbackId;
    }

    public String getProcessName() {
        return processName;
    }

    public int getCallbackId() {
        return callbackId;
    }
}
