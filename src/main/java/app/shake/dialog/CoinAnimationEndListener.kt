/*
 * Removes a flying coin image from its container when that coin's animation ends, so landed coins
 * do not pile up in the layout.
 */
package app.shake.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import android.widget.RelativeLayout

class CoinAnimationEndListener(private val rlCoinAnim: RelativeLayout, private val coin: ImageView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // 移除硬币视图
        rlCoinAnim?.removeView(coin)
    }
}
