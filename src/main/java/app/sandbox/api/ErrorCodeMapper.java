package app.sandbox.api;

import com.bytedance.bdp.ErrorCode;
import com.bytedance.bdp.ErrorModule;

/**
 * The error code of a failure in a part of the runtime.
 */
public final class ErrorCodeMapper {
    public static ErrorCode map(ErrorModule module, String errMsg) {
        return module == ErrorModule.Download ? ErrorCode.ErrorType.DOWNLOAD_FAIL : ErrorCode.ErrorType.PKG_FORMAT_ERROR;
    }
}
