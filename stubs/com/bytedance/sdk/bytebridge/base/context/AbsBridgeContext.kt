// Stands in for ByteBridge's call context (com.bytedance.sdk.bytebridge, vendor, not served): one call from a page,
// by method name, and the way its answer goes back to that page.
package com.bytedance.sdk.bytebridge.base.context

import com.bytedance.sdk.bytebridge.base.result.BridgeSyncResult

abstract class AbsBridgeContext(val name: String) {
    abstract fun monitorAndCallback(result: BridgeSyncResult)
}
