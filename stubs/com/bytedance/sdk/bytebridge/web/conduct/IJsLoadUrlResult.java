// Stands in for ByteBridge's report of one message sent to a page (com.bytedance.sdk.bytebridge, vendor, not
// served): status 1 when the page ran it (value is what its script returned), 0 when it was not sent.
package com.bytedance.sdk.bytebridge.web.conduct;

public interface IJsLoadUrlResult {
    void loadUrlResult(int status, String value);
}
