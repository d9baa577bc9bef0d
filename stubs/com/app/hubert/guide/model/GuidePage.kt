// Stand-in for NewbieGuide's guide page (see com.app.hubert.guide.NewbieGuide): the page's layout, its background
// and whether a tap anywhere moves on.
package com.app.hubert.guide.model

import android.view.View
import com.app.hubert.guide.listener.OnLayoutInflatedListener

class GuidePage {
    internal var layoutRes = 0
    internal var backgroundColor = 0x99000000.toInt()
    internal var everywhereCancelable = true
    internal var onLayoutInflatedListener: OnLayoutInflatedListener? = null

    /** The page is laid over the whole activity; the view it points at is not cut out of it. */
    @JvmOverloads
    fun addHighLight(view: View, shape: HighLight.Shape? = null) = this

    fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

    fun setEverywhereCancelable(cancelable: Boolean) = apply { everywhereCancelable = cancelable }

    fun setLayoutRes(layoutRes: Int) = apply { this.layoutRes = layoutRes }

    fun setOnLayoutInflatedListener(listener: OnLayoutInflatedListener) = apply { onLayoutInflatedListener = listener }

    companion object {
        @JvmStatic
        fun newInstance() = GuidePage()
    }
}
