/*
 * Lays a transparent TextureView over the whole activity window and hands it to a
 * RedPacketAnimator, which draws the falling packets. A running flag lets only one rain exist at a
 * time. The animator's start and end callbacks are moved onto the UI thread, and the end callback
 * removes the view and clears the state so that start can succeed again. Touches on the view go
 * back to the animator for hit testing, and hits are reported to the listener.
 */
package app.redpacket.effect

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

class RedPacketView constructor(private val mActivity: Activity?) {

    private var running = false
    private var textureView: TextureView? = null
    private var animator: RedPacketAnimator? = null
    private var listener: Listener? = null
    private var prizeIndex = 0

    fun start(
        prizeIndex: Int,
        boxInfoList: List<RedPacketInfo.RedPacketItem>,
        listener: Listener?
    ): Boolean {
        // A refused call returns false before the listener is stored or called.
        if (running || boxInfoList.isEmpty()) {
            return false
        }
        // Set before the view is built, so a second start during a rain is refused until onEnd
        // clears it.
        running = true
        this.prizeIndex = prizeIndex
        this.listener = listener
        listener?.onPrepare()
        startRain(boxInfoList)
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun startRain(items: List<RedPacketInfo.RedPacketItem>) {
        textureView = TextureView(mActivity!!).apply {
            setOnTouchListener { view, event -> handleTouch(view, event) }
            isOpaque = false
        }
        // Added to the decor view, so the overlay covers the whole window, including areas outside
        // the content view.
        val rootView = mActivity.window.decorView as ViewGroup
        rootView.addView(textureView)
        // The animator receives only the number of items, not their contents.
        animator = RedPacketAnimator(mActivity.resources, items.size).apply {
            setListener(object : RedPacketAnimator.Listener {
                override fun onStart() {
                    // These callbacks may arrive off the UI thread, so view and listener work is
                    // posted with runOnUiThread.
                    if (textureView == null || mActivity == null || mActivity.isFinishing) return
                    mActivity.runOnUiThread {
                        textureView?.visibility = View.VISIBLE
                        listener?.onRainStart()
                    }
                }

                override fun onEnd() {
                    if (mActivity == null || mActivity.isFinishing) return
                    mActivity.runOnUiThread {
                        listener?.onRainEnd()
                        // Teardown runs only while a view exists, and running is cleared only
                        // here.
                        if (textureView != null) {
                            textureView?.visibility = View.GONE
                            textureView?.surfaceTextureListener = null
                            rootView.removeView(textureView)
                            textureView = null
                            animator = null
                            running = false
                        }
                    }
                }
            })
            // The animator receives the surface callbacks of the new view, and it is wired before
            // start is called.
            textureView?.surfaceTextureListener = this
            start()
        }
    }

    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are passed, and a negative index means a miss. When the
                // animator is null, the default 0 reaches onPacketHit, which then returns early.
                val index = animator?.findHitIndex(event.rawX.toInt(), event.rawY.toInt()) ?: 0
                if (index >= 0) {
                    onPacketHit(index)
                    true // 消耗事件
                } else {
                    false // 没点中红包，透传事件
                }
            }
            else -> true // 其他事件不处理也不透传
        }
    }

    /**
     * The listener always gets null hit info here, after the animator has marked the packet.
     */
    private fun onPacketHit(index: Int) {
        if (animator == null) return
        animator?.hitPacket(index)
        listener?.onPacketHit(null)
    }

    /**
     * This only asks the animator to stop; the view is removed later, in onEnd.
     */
    fun stopRain() {
        animator?.stopAnimation()
    }

    /**
     * Within one rain, the calls come in this order: onPrepare, then onRainStart, then onPacketHit
     * once for each hit, then onRainEnd.
     */
    interface Listener {

        fun onPrepare()

        fun onRainStart()

        fun onPacketHit(hitInfo: RedPacketInfo.HitInfo?)

        fun onRainEnd()
    }

    companion object
}
