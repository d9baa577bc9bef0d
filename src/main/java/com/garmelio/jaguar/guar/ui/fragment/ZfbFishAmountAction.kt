/*
 * Stores the bean's amount as text in UserConfig.newUserRewardMoney only when the call succeeded
 * and the bean is non-null. Otherwise the stored value stays unchanged.
 */
package com.garmelio.jaguar.guar.ui.fragment

import app.config.UserConfig
import com.garmelio.jaguar.guar.bean.ZfbFishBean

internal object ZfbFishAmountAction : (Boolean, ZfbFishBean?) -> Unit {
    override fun invoke(success: Boolean, bean: ZfbFishBean?) {
        logFishAmount(success, bean)
    }

    fun logFishAmount(success: Boolean, bean: ZfbFishBean?) {
        if (success && bean != null) {
            UserConfig.newUserRewardMoney = bean.amount.toString()
        }
    }
}
