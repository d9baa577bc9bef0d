// Stands in for the Pangrowth mini-game SDK (com.bytedance.pangolin.game, vendor, not served). The app turns it off
// (SDKIncludeUtils answers "not included"), so nothing reaches it; it holds the user it is given.
package com.bytedance.pangolin.game

import com.bytedance.pangolin.game.user.UserInfo

object PangrowthGameSDK {
    var userInfo: UserInfo? = null

    @JvmStatic
    fun updateUserInfo(info: UserInfo?) {
        userInfo = info
    }
}
