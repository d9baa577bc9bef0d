// Stand-in for NewbieGuide's builder (see com.app.hubert.guide.NewbieGuide): collects a guide's label, show count,
// listener and pages.
package com.app.hubert.guide.core

import androidx.fragment.app.Fragment
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage

class Builder(internal val fragment: Fragment) {
    internal var label = ""
    internal var showCounts = 1
    internal var listener: OnGuideChangedListener? = null
    internal val pages = ArrayList<GuidePage>()

    fun setLabel(label: String) = apply { this.label = label }

    fun setShowCounts(count: Int) = apply { showCounts = count }

    fun setOnGuideChangedListener(listener: OnGuideChangedListener) = apply { this.listener = listener }

    fun addGuidePage(page: GuidePage) = apply { pages.add(page) }

    fun show(): Controller = Controller(this).also { it.show() }
}
