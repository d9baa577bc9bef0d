package app.hybrid.bridge;

import app.hybrid.reward.sdk.core.api.request.ConvertedRequest;
import app.hybrid.reward.sdk.core.api.request.RawRequest;

/**
 * 请求转换接口
 */
public interface RequestConverter {

    /**
     * 将RawRequest转换为ConvertedRequest
     */
    ConvertedRequest convert(RawRequest request);
}
