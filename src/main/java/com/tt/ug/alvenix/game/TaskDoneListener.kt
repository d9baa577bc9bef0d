/*
 * Receives either a failure code and message or the parsed RewardMoney.
 */
package com.tt.ug.alvenix.game

import app.reward.model.RewardMoney

public interface TaskDoneListener {

    public fun onFailed(errorCode: Int, errorMessage: String)

    public fun onSuccess(score: RewardMoney)
}
