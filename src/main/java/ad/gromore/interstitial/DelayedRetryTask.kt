package ad.gromore.interstitial

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * The flag is a mutable reference, so every holder sees one shared state.
 */
class DelayedRetryTask(
    private val flag: Ref.BooleanRef,
    private val callback: (Boolean) -> Unit
) {
    // Waits five seconds, then reports failure unless already finished.
    suspend fun runAfterDelay() {
        delay(5_000)
        GromoreSplashLoader.finishIfPending(flag, callback, false)
    }
}
