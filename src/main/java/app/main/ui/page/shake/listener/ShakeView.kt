/*
 * Callbacks a shake screen implements for load failure and cash display.
 */
package app.main.ui.page.shake.listener

interface ShakeView {
    fun showLoadFailed()
    fun showCash(cash: Int)
}
