package ad.gromore.interstitial

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/** The per-format load tasks read a request through these names. */
typealias ImageSizeProvider = AdRequest
typealias ActivityHolder = AdRequest

/**
 * What a caller asks of one ad load: the scene it is shown in (for tracking), the image size in dp (0 leaves a
 * side to the format). The activity is held weakly; formats that need one fail with -5200
 * once it is gone.
 */
class AdRequest private constructor(
    private val activityRef: WeakReference<Activity>?,
    val scene: String,
    private val width: Int,
    private val height: Int
) {
    fun activityRef(): WeakReference<Activity>? = activityRef

    fun getImageSize(): Pair<Int, Int> = width to height

    fun adSize(): Pair<Int, Int> = getImageSize()

    fun getAdCount(): Int = 1

    class Builder(context: Context?) {
        private val activity = context as? Activity
        private var scene = ""
        private var width = 0
        private var height = 0

        fun setScene(scene: String) = apply { this.scene = scene }

        fun setImageSize(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun build() = AdRequest(activity?.let { WeakReference(it) }, scene, width, height)
    }
}
