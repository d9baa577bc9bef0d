package app.common.core.base.shake.callback

/** The withdraw form's callback under the name WechatCashPopup imports. */
typealias WithdrawCallback = app.shake.callback.WithdrawCallback
