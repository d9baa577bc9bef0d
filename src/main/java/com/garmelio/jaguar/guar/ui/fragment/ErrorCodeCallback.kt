/*
 * On cancel of the error prompt, the next popup is chosen by error code: the three listed codes
 * show the progress popup, 8001 shows the cash popup, and other codes show nothing.
 */
package com.garmelio.jaguar.guar.ui.fragment

import app.shake.callback.ConfirmCallback

/**
 * 错误提示弹窗的回调：取消时按错误码决定接下来展示的弹窗。
 */
class ErrorCodeCallback(private val errorCode: Int, private val mainFragment: MainFragment) : ConfirmCallback {
    override fun onCancel() {
        if (errorCode == 20013 || errorCode == 20011 || errorCode == 20007) {
            mainFragment.showProgressRedPopup()
        }
        if (errorCode == 8001) {
            mainFragment.showCashPopup()
        }
    }

    override fun onConfirm() {
    }
}
