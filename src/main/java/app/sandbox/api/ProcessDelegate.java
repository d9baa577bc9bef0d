package app.sandbox.api;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * Keeps the callbacks of the calls a process made, until their answers came.
 */
public interface ProcessDelegate {
    void register(ProcessCallback callback);

    void dispatchCallback(int callbackId, CrossProcessDataEntity result);

    void remove(int callbackId);

    /** A process went away: its callbacks hear that the connection broke. */
    void remove(String processName);
}
