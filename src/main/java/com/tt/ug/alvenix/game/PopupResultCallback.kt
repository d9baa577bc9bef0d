package com.tt.ug.alvenix.game

/** The answer of the red-packet popup request (task/redpack_popup), on the main thread. */
interface PopupResultCallback {
    fun onResult(model: RedPopupModel)
}
