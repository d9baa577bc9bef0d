package com.garmelio.jaguar.guar.reward.ui

import app.event.EventMessage
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import org.greenrobot.eventbus.EventBus

class WechatLoginEventRelay() : WechatLoginUtil.Callback2 {
    override fun onSuccess() {
        EventBus.getDefault().post(EventMessage("wechat_on_login_success", null))
    }

    override fun onFailure() {
        EventBus.getDefault().post(EventMessage("wechat_on_login_fail", null))
    }
}
