/*
 * Declares the outcomes a sign-in dialog reports back to its caller.
 */
package com.tt.ug.alvenix.game

interface RadicalSigninCallback {
    fun onAdFailed()

    fun onCloseClicked()

    fun onLaterClicked()

    fun onRewardResult(isSuccess: Boolean)
}
