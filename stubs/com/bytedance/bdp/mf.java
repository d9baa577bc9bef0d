// Stand-in for the mini-app runtime's results of a shortcut install (the vendor runtime is not here), in the order
// the install chain groups them by ordinal: 4 to 6 are successes, the others failures.
package com.bytedance.bdp;

public enum mf {
    PERMISSION_DENY("permission deny"),
    PERMISSION_UNKNOWN("permission unknown"),
    USER_CANCEL("user cancel"),
    FEATURE_UNSUPPORTED("feature unsupported"),
    ALREADY_EXISTS("shortcut exists"),
    UPDATE_SUCCESS("update success"),
    INSTALL_SUCCESS("install success"),
    ICON_FAIL("icon load fail"),
    NATIVE_EXCEPTION("native exception"),
    TIME_OUT("time out"),
    INSTALL_FAIL("install fail"),
    PARAMS_INVALID("params invalid");

    private final String message;

    mf(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
