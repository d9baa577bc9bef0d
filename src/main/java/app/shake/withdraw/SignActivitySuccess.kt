/*
 * Calls the callback with true and the bean's detail list, on the caller's thread.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.SignActivityBean

suspend fun signActivitySuccess(callback: (Boolean, List<SignActivityBean>?) -> Unit,data: BaseBean<List<SignActivityBean>>) {
        callback(true, data.detail)
}
