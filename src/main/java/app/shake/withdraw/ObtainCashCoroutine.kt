/*
 * Sends the request with a blocking execute() call on whatever dispatcher the caller runs on, so
 * callers should already be off the main thread. The callback then runs once on the main
 * dispatcher with the body, or with null on a failed status or any exception.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun obtainCash(request: ObtainCashReq,callback: (BaseBean<ObtainCashResp>?) -> Unit) {
    try {
        // 访问网络,调用api查询接口,返回数据
        val response = ApiClient.service.obtainCoin(request).execute()
        // The body is read before the status check but is only passed on when the response is
        // successful.
        val data = response.body()
        if (response.isSuccessful){
            withContext(Dispatchers.Main){
                callback(data)
            }
        }else{
            withContext(Dispatchers.Main){
                callback(null)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure still calls the callback once, with null.
        withContext(Dispatchers.Main){
            callback(null)
        }
    }
}
