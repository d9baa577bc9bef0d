package com.tt.ug.alvenix.game

/** A full-screen ad's load and show, as the ad loaders (AdProvider) report them. */
interface AdCallback {
    fun onLoaded()
    fun onShow()
    fun onClose()
    fun onFail(code: Int, msg: String)
}
