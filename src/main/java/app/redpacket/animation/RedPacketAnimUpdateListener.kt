/*
 * Drives the red packet dialog's reflection layer: on every animator frame it copies the animated
 * value into the view's progress and redraws it.
 */
package app.redpacket.animation

import android.animation.ValueAnimator
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity
import com.bytedance.ug.sdk.alvenix.impl.widget.RedReflectView

class RedPacketAnimUpdateListener(
    private val mView: RedPacketDialogActivity
) :
    ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 获取当前进度动画的值，并更新反光层的进度
        val view = mView.findViewById<RedReflectView>(R.id.Oo00oo0Qoooo)
        // The cast requires an animator that yields Float values, and a missing view is skipped.
        view?.progres = animation.animatedValue as Float
        // 绘制反光层
        mView.findViewById<RedReflectView>(R.id.Oo00oo0Qoooo)?.invalidate()
    }

}
