package app.sandbox.api;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * Waits for the answers of one cross-process call: its id, the process it was made from, and the answers.
 */
public interface ProcessCallback {
    int getCallbackId();

    String getProcessName();

    void onResult(CrossProcessDataEntity result);

    void onIpcConnectError();
}
