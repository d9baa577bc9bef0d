/*
 * Accepts URLs ending in page-frame.js, except the bare name itself.
 */
package app.webview.filter

val pageFrameJsFilter = { url: String ->
    url != "page-frame.js" && url.endsWith("page-frame.js")
}
