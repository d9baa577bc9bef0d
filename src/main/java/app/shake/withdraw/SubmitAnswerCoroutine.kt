/*
 * Sends the three answer values, with the app package name and the stored WeChat open id, to
 * getQaReply, then passes the outcome to callback on the main dispatcher. Only a successful HTTP
 * response with a non-null body whose code is 0 yields callback(0, detail); every other outcome,
 * thrown exceptions included, goes to answerNumberFailureNotifier.
 */
package app.shake.withdraw

import app.config.UserConfig
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.AnswerNumberBean
import com.garmelio.jaguar.guar.bean.request.RequestAnswerBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitAnswer(answer1: Int, answer2: Int, answer3: Int, callback: (Int, AnswerNumberBean?) -> Unit) {
    try {
        val context = App.context
        val packageName = context.packageName
        val openId = UserConfig.wechatOpenId
        val body = RequestAnswerBean(packageName, openId, answer1, answer2, answer3)

        // execute() blocks the coroutine's current thread until the reply arrives.
        val response = ApiClient.service.getQaReply(body).execute()
        val responseBean = response.body()
        if (response.isSuccessful && responseBean != null && responseBean.code == 0) {
            withContext(Dispatchers.Main) {
                callback(0, responseBean.detail)
            }
        } else {
            withContext(Dispatchers.Main) {
                answerNumberFailureNotifier(callback)
            }
        }

    } catch (_: Exception) {
        // Request failures take the failure path.
        withContext(Dispatchers.Main) {
            answerNumberFailureNotifier(callback)
        }
    }
}
