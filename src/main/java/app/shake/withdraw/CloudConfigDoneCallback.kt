/*
 * Runs the given callback right away on the caller's thread, passing nothing.
 */
package app.shake.withdraw

fun CloudConfigDoneCallback(callback: () -> Unit) {
    callback.invoke()
}
