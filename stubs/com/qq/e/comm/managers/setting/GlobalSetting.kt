// Stand-in for the GDT (Tencent) ad SDK's global settings (com.qq.e, not on Maven Central).
package com.qq.e.comm.managers.setting

object GlobalSetting {
    private var state = 0
    @JvmStatic fun setPersonalizedState(state: Int) {
        this.state = state
    }
}
