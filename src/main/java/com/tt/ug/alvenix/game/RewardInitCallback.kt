/*
 * Lets RewardInitRequester report either the parsed block flag with its data object or a failure.
 */
package com.tt.ug.alvenix.game

import org.json.JSONException
import org.json.JSONObject

interface RewardInitCallback {

    @Throws(exceptionClasses = [JSONException::class])
    fun onSuccess(isBlock: Boolean, data: JSONObject)

    fun onFailure()
}
