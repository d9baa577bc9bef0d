package com.garmelio.jaguar.guar.reward.ui

import android.content.Context
import android.view.View
import com.cydato.condition.R
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import com.lxj.xpopup.impl.FullScreenPopupView

class WechatLoginPopup(
    context: Context
) : FullScreenPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_wechat_login
    }

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.ll_login).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.run {
            when (v.id) {
                R.id.ll_login -> {
                    WechatLoginUtil.getInstance().login(WechatLoginEventRelay())
                    dismiss()
                }
                R.id.tv_cancel -> {
                    dismiss()
                }
                else -> {}
            }
        }
    }

}
