// Stand-in for the mini-app runtime's package-loading errors (obfuscated as k6); a_2 is a loader that can't start:
// the root it concerns, the error code and why.
package com.bytedance.bdp;

public final class k6 {
    public static class a_2 extends Exception {
        public final String root;
        public final ErrorCode errorCode;

        public a_2(String root, ErrorCode errorCode, String message) {
            super(message);
            this.root = root;
            this.errorCode = errorCode;
        }
    }
}
