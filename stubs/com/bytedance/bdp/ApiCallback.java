// Stand-in for the mini-app runtime's callback of its shortcut service (the vendor runtime is not here): the answer
// to one add-shortcut request.
package com.bytedance.bdp;

public interface ApiCallback {
    /** Why a request failed. */
    enum ErrorType {
        FAIL, PERMISSION_DENY, FEATURE_UNSUPPORTED, TIMEOUT, UPDATE_DENY
    }

    /** What a request that succeeded tells. */
    class Result {
    }

    /** Whether the user confirmed the request, and whether the desktop app is to be updated. */
    class ConfirmResult extends Result {
        public final boolean confirmed;
        public final boolean needUpdate;

        public ConfirmResult(boolean confirmed, boolean needUpdate) {
            this.confirmed = confirmed;
            this.needUpdate = needUpdate;
        }
    }

    void onSuccess(Result result);

    void onError(ErrorType type);
}
