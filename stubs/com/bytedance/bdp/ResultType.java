// Stand-in for the mini-app runtime's result type of a service call (the vendor runtime is not here): ok, or why it
// failed.
package com.bytedance.bdp;

public enum ResultType {
    OK("ok"),
    ERROR_USER_CANCEL("user cancel"),
    ERROR_USER_AUTH_DENY("user auth deny"),
    ERROR_SYSTEM_AUTH_DENY("system auth deny"),
    ERROR_UNKNOWN("unknown error"),
    ERROR_INTERNAL_ERROR("internal error"),
    ERROR_APP_BACKGROUND("app in background"),
    ERROR_FEATURE_NOT_SUPPORTED("feature is not supported in app"),
    ERROR_NATIVE_EXCEPTION("native exception"),
    ERROR_CUSTOM("custom error");

    private final String desc;

    ResultType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
