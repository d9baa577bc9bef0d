package com.tt.ug.alvenix.game

/** What AdManager.showScreenAd tells its caller about the screen ad. */
interface ScreenAdCallback {
    fun onShow()
    fun onClick()
    fun onClose()
    fun onError(errorCode: Int, message: String)
}
