// Stand-in for GroMore's (com.bytedance.msdk) load/show error.
package com.bytedance.msdk.api

class AdError(@JvmField val code: Int, @JvmField val message: String?) {
    companion object {
        /** A load was asked for with an empty ad unit (code) id. */
        const val ERROR_CODE_ADSLOT_EMPTY = 40002
        /** A show was asked for with no activity or container to show in. */
        const val ERROR_CODE_SHOW_FAIL = 40003
    }
}
