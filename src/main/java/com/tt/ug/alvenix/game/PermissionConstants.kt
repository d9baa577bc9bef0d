/*
 * Holds permission status strings and maps a key to Android permission names.
 */
package com.tt.ug.alvenix.game

import android.Manifest

object PermissionConstants {
    val GRANTED = "permitted"
    val DENIED = "denied"

    val permissionMap = hashMapOf(
        "activity_recognition" to arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)
    )
}
