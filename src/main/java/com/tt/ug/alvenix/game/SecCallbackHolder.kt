/*
 * Holds one ReportCallback. reportScene forwards each scene to it and does nothing until
 * setSecCallback has been called.
 */
package com.tt.ug.alvenix.game

import api.reward.callback.ReportCallback

object SecCallbackHolder {
    private var secCallback: ReportCallback? = null
    
    @JvmStatic
    fun setSecCallback(callback: ReportCallback) {
        secCallback = callback
    }
    
    @JvmStatic
    fun reportScene(scene: String) {
        secCallback?.report(scene)
    }
}
