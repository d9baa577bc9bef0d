/*
 * Builds toasts for a Context; only showToast also displays one, and it does so on the main
 * thread.
 */
package app.toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastHelper {
    /**
     * The handler is created only on the first call made off the main thread.
     */
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    fun showToast(context: Context, message: String, duration: Int) {
        // On a thread without a Looper, myLooper() is null, which also takes the posting path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.value.post {
                makeToast(context, message, duration).show()
            }
        } else {
            makeToast(context, message, duration).show()
        }
    }

    fun makeToast(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)

    // The same toast under the names the screens call it by.
    fun makeText(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
        makeToast(context, message, duration)

    /**
     * These return the Toast without calling show(), so the caller must show it.
     */
    fun normal(context: Context, message: CharSequence) = makeToast(context, message)

    @JvmStatic
    fun showNormal(context: Context, message: CharSequence) = makeToast(context, message)

    @JvmStatic
    fun showError(context: Context, message: CharSequence) = makeToast(context, message)
}
