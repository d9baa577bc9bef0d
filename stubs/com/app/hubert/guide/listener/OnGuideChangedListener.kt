// Stand-in for NewbieGuide's guide listener (see com.app.hubert.guide.NewbieGuide).
package com.app.hubert.guide.listener

import com.app.hubert.guide.core.Controller

interface OnGuideChangedListener {
    fun onShowed(controller: Controller)
    fun onRemoved(controller: Controller)
}
