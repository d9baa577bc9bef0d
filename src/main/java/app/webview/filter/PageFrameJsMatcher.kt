/*
 * Accepts only the exact URL page-frame.js, not any prefixed path.
 */
package app.webview.filter

val pageFrameJsMatcher = { url: String ->
    url == "page-frame.js"
}
