package com.tt.ug.alvenix.game

/** The user's answer to the privacy dialog. */
interface PermissionCallback {
    fun onAgree()
    fun onDisagree()
}
