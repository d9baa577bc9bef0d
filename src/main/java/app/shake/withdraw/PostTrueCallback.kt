/*
 * Reports true to the callback whenever ApiClient.postTrue invokes its lambda.
 */
package app.shake.withdraw

fun postTrueCallback(callback: (Boolean) -> Unit) {
    ApiClient.postTrue {
        callback(true)
    }
}
