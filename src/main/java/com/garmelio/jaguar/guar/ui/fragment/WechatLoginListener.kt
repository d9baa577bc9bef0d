/*
 * Adapts the login utility's callback: success calls the supplied action with 0, and failure only
 * shows a retry toast on the app context.
 */
package com.garmelio.jaguar.guar.ui.fragment

import app.toast.ToastHelper
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.login.WechatLoginUtil

internal class WechatLoginListener(
    private val onLoginSuccess: (Int) -> Unit,
) : WechatLoginUtil.Callback2 {
    override fun onSuccess() {
        onLoginSuccess(0)
    }

    override fun onFailure() {
        ToastHelper.makeText(App.context, "微信登陆失败,请重试").show()
    }
}
