/*
 * Reports failure by invoking the callback with false and a null bean.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.ZfbFishBean

/**
 * 失败回调，返回 (false, null)
 */
fun failLambda(callback: (Boolean, ZfbFishBean?) -> Unit) {
    callback(false, null)
}
