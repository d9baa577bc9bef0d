// Stands in for the pendant SDK's view API (com.bytedance.ug.product.depend.pendant.view.api, vendor, not served): the
// interfaces the growth SDK's float pendant implements and is handed.
package com.bytedance.ug.product.depend.pendant.view.api

import android.animation.Animator
import android.view.View

/** Names the page a pendant is shown on. */
interface PageProvider {
    fun getPage(): String?
}

/** Hears a click on the pendant: whether the user is logged in, and where the click came from. */
interface FloatViewClickListener {
    fun onFloatViewClick(isLogin: Boolean, from: String)
}

interface IFloatViewWindowFocusListener {
    fun onWindowFocusChanged(hasFocus: Boolean)
}

/** What the pendant shows: its progress, tips, texts and animations. */
interface IFloatPendantView {
    fun getPage(): String?
    fun setVisibility(visibility: Int)
    fun setOnClickListener(listener: View.OnClickListener?)
    fun setFloatListener(listener: FloatViewClickListener)
    fun setWindowFocusChangedListener(listener: IFloatViewWindowFocusListener)
    fun setProgress(progress: Float)
    fun setAdProgress(progress: Float)
    fun setAdBottomText(text: String)
    fun showBottomText(text: String)
    fun hideBottomText()
    fun showTips(text: String, duration: Long)
    fun hideTips()
    fun showAdTips(text: String, duration: Long)
    fun showTreasureTips(text: String, showIcon: Boolean)
    fun hideTreasureTips()
    fun showCompleteView()
    fun showNotActivatedView()
    fun showRepeatPlayTips()
    fun showAdOpenAnimation()
    fun playOpenAnimation(text: String, listener: Animator.AnimatorListener)
    fun playOpenAnimation(text: String, value: Float, listener: Animator.AnimatorListener)
    fun playOpenTreasureBoxAnimation(text: String, listener: Animator.AnimatorListener)
    fun playLoadingTreasureBoxAnimation(listener: Animator.AnimatorListener)
    fun hideLoadingTreasureBoxAnimation()
    fun isPlayingOpenAnimation(): Boolean
    fun isPlayingOpenEggAnimation(): Boolean
}
