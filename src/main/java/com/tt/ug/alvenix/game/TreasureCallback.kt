/*
 * Outcome of a treasure task request: detail and reward model on success, code and tips on
 * failure.
 */
package com.tt.ug.alvenix.game

internal interface TreasureCallback {
    fun onSuccess(detail: TreasureDetail, model: CommonDoneModel)
    fun onFailure(code: Int, tips: String)
}
