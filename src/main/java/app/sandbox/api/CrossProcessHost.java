package app.sandbox.api;

import com.tt.miniapphost.process.data.CrossProcessCallEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * Makes and takes the calls between the host process and the mini-app processes.
 */
public interface CrossProcessHost {
    void callAsync(CrossProcessCallEntity call, CrossProcessCallback callback);

    CrossProcessDataEntity callSync(CrossProcessCallEntity call);

    CrossProcessDataEntity callHostSync(CrossProcessCallEntity call);

    void registerCallback(ProcessCallback callback);

    void dispatch(CrossProcessCallEntity call, int fromPackId);
}
