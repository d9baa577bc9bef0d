/*
 * Holds the log tag that the bridge methods share.
 */
package com.tt.ug.alvenix.game

object JsBridgeConstants {

    const val jsBridgeTag = "js-bridge"
}
