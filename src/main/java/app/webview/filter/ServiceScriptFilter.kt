/*
 * Matches URLs ending in -service.js, except the exact name app-service.js.
 */
package app.webview.filter

val serviceScriptFilter = { url: String ->
    url.endsWith("-service.js") && url != "app-service.js"
}
