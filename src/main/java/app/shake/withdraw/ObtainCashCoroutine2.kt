package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends [req] to the coin obtain endpoint and reports the result through [callback] on the main thread.
 * Response codes 0 and 20014 are both handled as success.
 */
suspend fun obtainCash(req: ObtainCashReq, callback: (Int?, ObtainCashResp?) -> Unit) {
  try {
    // execute() blocks the calling thread and nothing here switches dispatcher before it, so
    // callers must already be off the main thread; only the callback is moved to Main.
    val resp = ApiClient.service.obtainCoin(req).execute()
    val content = resp.body()
    if (resp.isSuccessful && content != null && (content.code == 0 || content.code == 20014)) {
      withContext(Dispatchers.Main) {
        obtainCashTask(content, callback, req)
      }
    } else {
      withContext(Dispatchers.Main) {
        // A missing body reports -1, the same code a thrown exception gives.
        callback(content?.code ?: -1, null)
      }
    }
  } catch (e: Exception) {
    e.printStackTrace()
    withContext(Dispatchers.Main) {
      callback(-1, null)
    }
  }
}
