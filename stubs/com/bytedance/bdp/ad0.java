// Stand-in for the mini-app runtime's opener of other apps (the vendor runtime is not here): it runs the project's
// launch-app strategy for the request, and the strategy answers the callback.
package com.bytedance.bdp;

import app.sandbox.api.ApiContext;
import app.sandbox.api.LaunchAppParam;
import app.sandbox.api.LaunchAppStrategy;

public class ad0 {
    /** How opening the app ended, in the order the callers map them. */
    public enum b {
        LAUNCH_OK,
        LAUNCH_FAIL,
        USER_CANCEL,
        NEED_UPDATE,
        NOT_INSTALL,
        PARAM_ERROR,
        NOT_ALLOWED,
        ACTIVITY_NULL,
        EXCEPTION_OCCURRED
    }

    /** Hears how opening the app ended. */
    public interface oOO0 {
        void oOO0(b resultType, String failureMsg);
    }

    public final ApiContext context;

    public ad0(ApiContext context) {
        this.context = context;
    }

    public void oOO0(LaunchAppParam param, oOO0 callback) {
        new LaunchAppStrategy(context, param, false).onResult(callback);
    }
}
