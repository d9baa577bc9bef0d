// Stand-in for the mini-app runtime's error codes of package loading (obfuscated as v5): a code, its name and its
// number, as the monitors report them.
package com.bytedance.bdp;

public interface ErrorCode {
    String getCode();

    String getName();

    int getValue();

    enum ErrorType implements ErrorCode {
        UNKNOWN(-1),
        REQUEST_TWICE(1001),
        LOADTASK_ROOT_NOT_FOUND(1002),
        GET_LAUNCHCACHE_FILE_LOCK_FAIL(1003),
        NO_DOWNLOAD_URL(1004),
        DOWNLOAD_FAIL(2001),
        PKG_FORMAT_ERROR(3001),
        PKG_MD5_ERROR(3002);

        private final int value;

        ErrorType(int value) {
            this.value = value;
        }

        @Override
        public String getCode() {
            return String.valueOf(value);
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public int getValue() {
            return value;
        }
    }
}
