package shared.app.lib.common.ad.splash

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd

/**
 * Keeps the splash ad and its view when the launcher hands on to the main screen, so the ad can go on as a
 * small window there: the splash view shrinks into the bottom-right corner of the new screen.
 */
class SplashMinWindowManager private constructor() {
    interface AnimationCallback {
        fun onAnimationStart(animationTime: Int)
        fun onAnimationEnd()
    }

    var splashAd: GMSplashAd? = null
        private set
    private var splashView: View? = null
    private var minWindowStarted = false

    fun setMinWindowStarted(started: Boolean) {
        minWindowStarted = started
    }

    fun saveSplashInfo(splashAd: GMSplashAd, splashView: View, decorView: View) {
        this.splashAd = splashAd
        this.splashView = splashView
    }

    /** Shows the kept splash view as a small window over [decorView]; null when the splash ad asked for none. */
    fun showMinWindow(decorView: ViewGroup, content: ViewGroup?, callback: AnimationCallback): View? {
        val view = splashView ?: return null
        if (!minWindowStarted) return null
        startMinWindowAnimation(splashAd, view, decorView, content, callback)
        return view
    }

    fun startMinWindowAnimation(splashAd: GMSplashAd?, splashView: View, decorView: ViewGroup, content: ViewGroup?, callback: AnimationCallback) {
        if (splashView.parent !== decorView) {
            (splashView.parent as? ViewGroup)?.removeView(splashView)
            decorView.addView(splashView, FrameLayout.LayoutParams(decorView.width, decorView.height))
        }
        callback.onAnimationStart(ANIMATION_MILLIS.toInt())
        splashView.pivotX = decorView.width.toFloat()
        splashView.pivotY = decorView.height.toFloat()
        splashView.animate().scaleX(MIN_SCALE).scaleY(MIN_SCALE).setDuration(ANIMATION_MILLIS)
            .withEndAction { callback.onAnimationEnd() }.start()
    }

    fun clear() {
        splashAd = null
        splashView = null
        minWindowStarted = false
    }

    companion object {
        private const val ANIMATION_MILLIS = 300L
        private const val MIN_SCALE = 0.3f
        private val instance = SplashMinWindowManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
