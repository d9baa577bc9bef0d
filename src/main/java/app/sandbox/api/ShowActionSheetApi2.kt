/*
 * Validates the action sheet item list, shows the sheet through the host UI service on the current
 * activity, and later reports the chosen index or a cancel through the API callback. Errors before
 * showing are dispatched immediately.
 */
package app.sandbox.api

import android.text.TextUtils
import bdp.core.service.host.media.callback.IndexListener

class ShowActionSheetApi2(
    sandboxAppApiRuntime: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : ActionSheetApiBase(sandboxAppApiRuntime, apiInfoEntity) {

    override fun handleInvoke(paramParser: ActionSheetApiBase.ParamParser, apiInvokeInfo: ApiInvokeInfo) {
        val displayList = paramParser.itemList
        val displayArr = ArrayList<String>()
        var i = 0
        val running = displayList.length()
        // Empty entries are dropped, so ["a", "", "b"] yields two items. The host receives this
        // filtered list, so positions can differ from the request's list.
        while (i < running) {
            val disp = displayList.optString(i)
            if (!TextUtils.isEmpty(disp)) {
                displayArr.add(disp)
            }
            ++i
        }
        // Code 20001 is dispatched when no non-empty items remain.
        if (displayArr.size <= 0) {
            return dispatchCallback(
                ApiError.create(
                    apiName(),
                    String.format("Action item list can't be empty, or no valid content."),
                    20001
                ).build()
            )
        }
        // The count applies after filtering. Seven non-empty items give 20002, but six non-empty
        // items plus blanks pass.
        if (displayArr.size > 6) {
            return dispatchCallback(
                ApiError.create(
                    apiName(),
                    String.format("Too much action items"),
                    20002
                ).build()
            )
        }
        val items = displayArr.toTypedArray<String>()
        val apiContextProvider =
            runtime().a(ContextProvider::class.java) as ContextProvider
        val uniqueId = apiInvokeInfo.invokeId().toString()
        val result: OperateResult
        val resultListener: IndexListener = object : IndexListener {
            // A negative index means the sheet was dismissed and reports 21101; any other index is
            // returned as the result.
            override fun onIndexChanged(i: Int) {
                if (i < 0) // user dismiss action sheet.
                    dispatchCallback(ApiError.create(apiName(), String.format("User canceled, nothing choose."), 21101).build())
                else callbackWithData(
                    ActionSheetApiBase.CallbackParamBuilder.create().setIndex(i).build()
                )
            }
        }
        // A missing activity is not thrown; it becomes a failed OperateResult handled below.
        val curActivity = (apiContextProvider.context() as ApiContext)
            .currentActivity
        if (curActivity != null) {
            BdpManager.getInst().getService(HostUiService::class.java)
                .showActionSheet(curActivity, uniqueId, items, resultListener)
            result = OperateResult.success()
        } else {
            result = OperateResult.fail("Activity is null, can't get current activity")
        }
        // dispatch error
        if (!result.isOk()) {
            dispatchCallback(
                buildErrorResult(
                    result
                )
            )
        }
    }
}
