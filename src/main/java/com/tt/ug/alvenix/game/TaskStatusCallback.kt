/*
 * Receives either a status string or an error code with its message.
 */
package com.tt.ug.alvenix.game

interface TaskStatusCallback {
    fun onStatus(status: String)
    fun onError(errNo: Int, errTips: String)
}
