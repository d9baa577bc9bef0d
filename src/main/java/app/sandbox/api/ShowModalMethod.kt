/*
 * Handles showModal by checking the parsed params, choosing the confirm-button text and posting a
 * task that shows the dialog through the ToastDialogUi service. The dialog's callbacks turn a
 * confirm, a cancel or a failure into the result sent back to the caller.
 */
package app.sandbox.api

import android.text.TextUtils
import com.bytedance.sdk.bdlynx.module.R

class ShowModalMethod(
    apiRuntime: ApiRuntime,
    apiInfoEntity: ApiInfoEntity
): ApiHandlerBase2(apiRuntime, apiInfoEntity) {

    override fun showModal(
        paramParser: ApiHandlerBase2.ApiParamParser,
        apiInvokeInfo: ApiInvokeInfo
    ) {
        var okText: String? = paramParser.okText

        // 确定按钮是否需要显示
        val showOkBtnVal = paramParser.enabled
        // Only the Int 1 or true shows the button; any other Int, or false, hides it. Any other
        // type, null included, shows it.
        val showOkBtn: Boolean = when (showOkBtnVal) {
            is Int -> showOkBtnVal == 1
            is Boolean -> showOkBtnVal
            else -> true
        }

        // A modal with neither a title nor content is rejected with an error result before any UI
        // work.
        if (TextUtils.isEmpty(paramParser.title) && TextUtils.isEmpty(paramParser.content)) {
            invokeCallback(ApiError.Companion.create(getCategory(), "require title or content", 0).toResult())
            return
        }

        if (showOkBtn) {
            if (TextUtils.isEmpty(okText)) {
                okText = apiContext.getContext().resources.getString(R.string.QQ0ooooOo0o0)
            }
        } else {
            // A hidden confirm button is passed on as an empty okText.
            okText = ""
        }

        val dialogUi = apiContext.getService(ToastDialogUi::class.java)

        val finalOkText: String? = okText
        TaskRunner.post(object : Runnable {
            override fun run() {
                dialogUi.show(
                    paramParser.content,
                    paramParser.title,
                    finalOkText,
                    paramParser.iconType,
                    paramParser.duration, paramParser.position,
                    object : ToastDialogUi.ToastDialogCallback {
                        // A confirm reports success true and cancelled false; a cancel reports the
                        // reverse.
                        override fun onSuccess() {
                            sendResult(ApiHandlerBase2.ApiResultBuilder.create().success(true).cancelled(false).build())
                        }

                        override fun onFail(msg: String?) {
                            sendError(msg)
                        }

                        override fun onCancel() {
                            sendResult(ApiHandlerBase2.ApiResultBuilder.create().success(false).cancelled(true).build())
                        }
                    }
                )
            }
        })
    }
}
