/*
 * Shows a centered XPopup dialog whose body comes from the popup_loading layout.
 */
package com.garmelio.jaguar.guar.web.popup

import android.content.Context
import com.cydato.condition.R
import com.lxj.xpopup.core.CenterPopupView

class LoadingPopup(context: Context):CenterPopupView(context) {
    /**
     * XPopup inflates the layout returned here inside its centered container.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_loading
    }
}
