// Stand-in for the mini-app runtime's reasons opening another app fails (the vendor runtime is not here), in the
// order LaunchResultCallback maps them.
package com.bytedance.bdp;

public enum ga {
    LAUNCH_FAILED("launch app failed"),
    USER_CANCEL("user cancel"),
    NEED_UPDATE("app need update"),
    NO_SUCH_APP("app not installed");

    public final String message;

    ga(String message) {
        this.message = message;
    }
}
