/*
 * Callback interface that receives a single date string through onMessage.
 */
package app.main.ui.page.answer

interface MessageListener {
    fun onMessage(dateString: String)
}
