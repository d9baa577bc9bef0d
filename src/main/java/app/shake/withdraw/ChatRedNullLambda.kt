package app.shake.withdraw

import android.util.Log
import com.garmelio.jaguar.guar.bean.ChatRedBean
import kotlinx.coroutines.CoroutineScope

/**
 * Block run when the chat red request was not successful: reports no data and logs it.
 */
internal fun chatRedNullBlock(callback: (List<ChatRedBean>?) -> Unit): suspend CoroutineScope.() -> Int = {
    callback(null)
    Log.i("HttpManager", "getChatRedData: response.isSuccessful->false")
}
