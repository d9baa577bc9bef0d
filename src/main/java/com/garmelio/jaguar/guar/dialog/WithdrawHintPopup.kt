/*
 * Center popup that shows a withdrawal hint from its layout and closes through its close icon.
 */
package com.garmelio.jaguar.guar.dialog

import android.content.Context
import android.widget.ImageView
import com.cydato.condition.R
import com.lxj.xpopup.core.CenterPopupView

class WithdrawHintPopup(mContext: Context) : CenterPopupView(mContext) {

    override fun onCreate() {
        contentView?.findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The override only delegates to the superclass.
     */
    override fun Oo0O0() {
        super.Oo0O0()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.withdraw_hint_popup
    }


}
