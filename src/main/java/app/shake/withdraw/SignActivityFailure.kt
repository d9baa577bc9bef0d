/*
 * Reports failure by calling the callback once with false and null.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.SignActivityBean

suspend fun signActivityFailure(callback: (Boolean, MutableList<SignActivityBean>?) -> Unit) {
        callback(false, null)
}
