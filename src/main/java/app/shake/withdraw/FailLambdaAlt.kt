/*
 * Same failure report as failLambda: the callback receives false and null.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.ZfbFishBean

/**
 * 另一处失败回调，同样返回 (false, null)
 */
fun failLambdaAlt(callback: (Boolean, ZfbFishBean?) -> Unit) {
    callback(false, null)
}
