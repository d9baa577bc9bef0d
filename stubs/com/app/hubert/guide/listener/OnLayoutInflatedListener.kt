// Stand-in for NewbieGuide's page-inflated listener (see com.app.hubert.guide.NewbieGuide): called with a page's
// view once it is laid over the activity.
package com.app.hubert.guide.listener

import android.view.View
import com.app.hubert.guide.core.Controller

fun interface OnLayoutInflatedListener {
    fun onLayoutInflated(view: View, controller: Controller)
}
