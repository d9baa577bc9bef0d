// Stand-in for NewbieGuide's controller (see com.app.hubert.guide.NewbieGuide): lays the guide's pages, one at a
// time, over the activity's content in a full-size layer that takes every touch; a tap on a cancelable page goes
// to the next page, or removes the guide after the last one. How often a label was shown is kept in
// SharedPreferences.
package com.app.hubert.guide.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

class Controller internal constructor(private val builder: Builder) {
    private var layer: FrameLayout? = null
    private var index = 0

    val isShowing: Boolean get() = layer != null

    fun show() {
        val activity = builder.fragment.activity ?: return
        val prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE)
        val shown = prefs.getInt(builder.label, 0)
        if (layer != null || builder.pages.isEmpty() || shown >= builder.showCounts) return
        prefs.edit().putInt(builder.label, shown + 1).apply()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        layer = FrameLayout(activity).also {
            content.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        showPage(0)
        builder.listener?.onShowed(this)
    }

    fun remove() {
        val layer = layer ?: return
        (layer.parent as? ViewGroup)?.removeView(layer)
        this.layer = null
        builder.listener?.onRemoved(this)
    }

    private fun showPage(i: Int) {
        val layer = layer ?: return
        index = i
        val page = builder.pages[i]
        layer.removeAllViews()
        layer.setBackgroundColor(page.backgroundColor)
        val view = LayoutInflater.from(layer.context).inflate(page.layoutRes, layer, false)
        layer.addView(view)
        layer.setOnClickListener {
            if (page.everywhereCancelable) {
                if (index + 1 < builder.pages.size) showPage(index + 1) else remove()
            }
        }
        page.onLayoutInflatedListener?.onLayoutInflated(view, this)
    }
}
