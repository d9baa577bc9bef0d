package app.shake.withdraw

import QOOoQ00O0OQQ.oOO0.Oo0O
import QOOoQ00O0OQQ.oOO0.Oo0OOQoQO0Q
import com.garmelio.jaguar.guar.bean.ChatRedBean
import com.garmelio.jaguar.guar.bean.request.RequestChatRedBean

suspend fun chatRedRequestCoroutine(
    requestBean: RequestChatRedBean,
    callback: (List<ChatRedBean>?) -> Unit
) {
    try {
        // execute() is a blocking call; any exception it throws is caught below.
        val response = ApiClient.service.fetchChatRed(requestBean).execute()
        val body = response.body()
        // A non-success status reports through the null handler, not the error handler.
        if (!response.isSuccessful) {
            Oo0O(Oo0OOQoQO0Q.Oo0O()) {
                chatRedNullLambda(callback)
            }
            return
        }
        Oo0O(Oo0OOQoQO0Q.Oo0O()) {
            chatRedLoadCoroutine(body, callback)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Oo0O(Oo0OOQoQO0Q.Oo0O()) {
            chatRedErrorLambda(callback, e)
        }
    }
}
