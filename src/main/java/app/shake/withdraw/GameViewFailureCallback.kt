/*
 * Reports a failed game-view load by passing null to the callback.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.GameViewBean

internal fun gameViewFailureCallback(callback: (bean: GameViewBean?) -> Unit) {
    return callback(null)
}
