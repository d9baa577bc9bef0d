// Stand-in for the mini-app runtime's failure to read a package (obfuscated as c8), with its error code.
package com.bytedance.bdp;

public class DecodeException extends Exception {
    private final ErrorCode errorCode;

    public DecodeException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DecodeException(ErrorCode errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
