/*
 * Single-method listener whose onGrant is invoked to signal that a coin grant occurred.
 */
package app.shake.dialog

interface CoinGrantListener {
    fun onGrant()
}
