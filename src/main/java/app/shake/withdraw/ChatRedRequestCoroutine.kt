/*
 * Runs a chat-red request on the calling thread, then switches to the main thread to deliver the
 * outcome. A successful response goes through chatRedLoadCoroutine, a non-success status through
 * chatRedNullBlock, and any thrown exception through chatRedErrorBlock.
 */
package app.shake.withdraw

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.garmelio.jaguar.guar.bean.ChatRedBean
import com.garmelio.jaguar.guar.bean.request.RequestChatRedBean

suspend fun chatRedRequestCoroutine(
    requestBean: RequestChatRedBean,
    callback: (List<ChatRedBean>?) -> Unit
) {
    try {
        // Retrofit's execute() runs the call synchronously on the current thread.
        val response = ApiClient.service.getRedpackContent(requestBean).execute()
        val body = response.body()
        // For a non-2xx response, Retrofit's body() is null.
        if (!response.isSuccessful) {
            withContext(Dispatchers.Main, chatRedNullBlock(callback))
            return
        }
        withContext(Dispatchers.Main) {
            chatRedLoadCoroutine(body, callback)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main, chatRedErrorBlock(callback, e))
    }
}
