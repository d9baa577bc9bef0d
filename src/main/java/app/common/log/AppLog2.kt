package app.common.log

import android.util.Log

/** The app's log for failures it catches and goes on from. */
object AppLog2 {
    @JvmStatic
    fun logException(tag: String, e: Throwable) {
        Log.e(tag, e.message, e)
    }
}
