/*
 * Single-method listener through which a caller is told that an action happened.
 */
package app.shake.dialog

interface ActionListener {
    fun onAction()
}
