/*
 * Declares one callback for a load result: either an error code and message, or a SigninModel.
 */
package com.tt.ug.alvenix.game

interface AdLoadCallback {
    fun onLoadFailed(errorCode: Int, errorMsg: String?)

    fun onLoadSuccess(model: SigninModel)
}
