/*
 * Invokes the given callback directly, just as the done path does.
 */
package app.shake.withdraw

fun CloudConfigFailCallback(callback: () -> Unit) {
    callback.invoke()
}
