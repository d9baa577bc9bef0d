/*
 * Handles a chat-red list response: it hands the first inner list to the callback, or on code
 * 20024 resets paging to page 1 and requests again.
 */
package app.shake.withdraw

import android.util.Log
import app.config.AppConfig
import app.config.UserConfig
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.ChatRedBean
import com.garmelio.jaguar.guar.bean.request.RequestChatRedBean

suspend fun chatRedLoadCoroutine(
    body: BaseBean<List<List<ChatRedBean>>>?,
    callback: (List<ChatRedBean>?) -> Unit
) {
    // A null body also takes this branch, so the callback receives null.
    if (body?.code != 20024) {
        val result = body?.detail?.get(0)
        callback(result)
        Log.i("HttpManager", "getChatRedData: ok")
        return
    }
    // Code 20024: reset the page to 1 and request the data again.
    AppConfig.chatRedPage = 1
    // The retry's result reaches the original callback through ChatRedListCallback, and
    // chatRedPage is set first because the request reads it.
    ApiClient.getChatRedList(
        RequestChatRedBean(UserConfig.wechatOpenId, AppConfig.chatRedPage),
        ChatRedListCallback(callback),
    )
}
