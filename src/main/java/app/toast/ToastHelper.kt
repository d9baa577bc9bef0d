package app.toast

import android.content.Context
import android.os.Handler
import android.os.Looper

object ToastHelper {
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    fun showToast(context: Context, message: String, duration: Int) {
        // Toasts must be shown on the main thread, so calls from any other thread are posted to
        // its looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.value.post {
                ToastUtils2.makeToast(context, message, duration).show()
            }
        } else {
            ToastUtils2.makeToast(context, message, duration).show()
        }
    }
}
