package appkit.core.main.feature.util

/**
 * Keeps the two listeners the home activity hands over when it starts.
 */
object ListenerHub {
    private var primaryListener: (() -> Unit)? = null
    private var secondaryListener: (() -> Unit)? = null

    fun setPrimaryListener(listener: () -> Unit) {
        primaryListener = listener
    }

    fun setSecondaryListener(listener: () -> Unit) {
        secondaryListener = listener
    }
}
