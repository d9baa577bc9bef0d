package app.shake.withdraw

import android.util.Log
import com.garmelio.jaguar.guar.bean.ChatRedBean
import kotlinx.coroutines.CoroutineScope

/**
 * Block run when the chat red request failed with an exception: reports no data and logs the message.
 */
internal fun chatRedErrorBlock(
    callback: (List<ChatRedBean>?) -> Unit,
    e: Exception
): suspend CoroutineScope.() -> Int = {
    callback(null)
    Log.i("HttpManager", e.message ?: "")
}
