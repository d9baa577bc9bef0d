/*
 * Fetches the idiom game list and hands the body to a callback on the main thread, passing null on
 * an unsuccessful HTTP status or any exception.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.IdiomBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchIdioms(callback: (BaseBean<List<IdiomBean>>?) -> Unit) {
    try {
        val api = ApiClient.service
        // execute() blocks until the response arrives; only the callback is moved to the main
        // dispatcher.
        val response = api.getIdiomGame().execute()
        val data = response.body()

        if (response.isSuccessful) {
            withContext(Dispatchers.Main) {
                callback(data)
            }
            return
        }

        withContext(Dispatchers.Main) {
            callback(null)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        withContext(Dispatchers.Main) {
            callback(null)
        }
    }
}
