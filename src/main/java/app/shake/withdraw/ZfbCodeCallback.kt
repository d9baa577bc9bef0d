/*
 * Always reports failure: callback gets false and no bean, and no request is made.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.ZfbCodeBean

fun ZfbCodeCallback(callback: (Boolean, ZfbCodeBean?) -> Unit) {
    callback(false, null)
}
