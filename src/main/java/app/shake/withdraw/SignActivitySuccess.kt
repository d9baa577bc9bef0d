package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.SignActivityBean

suspend fun signActivitySuccess(callback: (Boolean, MutableList<SignActivityBean>?) -> Unit,data: BaseBean<MutableList<SignActivityBean>>) {
        // Passes data.detail on the caller's thread, without switching dispatchers.
        callback(true, data.detail)
}
