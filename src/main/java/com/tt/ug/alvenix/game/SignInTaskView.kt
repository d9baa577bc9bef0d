/*
 * Drives the sign-in task row. On bind, and after each page opened from a schema, it asks
 * checkTaskReward for "sign_in" and keeps any non-empty schema it returns. A tap opens that schema
 * as a fallback URL if one is known, and otherwise calls startTask. A busy flag, cleared in either
 * completion callback, blocks overlapping taps.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.bytedance.ug.luckycat_pangle_sdk.R
import alvenix.sdk.init.AlveNixSdk
import api.reward.callback.AdCallback
import app.reward.model.CheckRewardResult
import app.reward.model.PageUrlBuilder

class SignInTaskView(context: Context): BaseTaskView(context) {
    private var busy = false
    private lateinit var containerView: View
    override fun getLayoutId(): Int = R.layout.task_sign_in_view
    /**
     * Only ever overwritten with a non-empty value and never cleared, so an empty or failed later
     * check keeps the previous schema.
     */
    private var signSchema: String? = null
    private fun requestSignIn(){
        AlveNixSdk.checkTaskReward("sign_in", object : AdCallback {
            override fun onSuccess(checkRewardResult: CheckRewardResult) {
                if (!TextUtils.isEmpty(checkRewardResult.schema)) {
                    signSchema = checkRewardResult.schema
                }
            }

            // Failures are ignored and any earlier schema stays in use.
            override fun onFail(code: Int, msg: String?) {

            }
        })
    }
    override fun onBindView(view: View) {
        this.containerView = findViewById(R.id.container)
        containerView.setOnClickListener {
            if (isTaskDisabled()) {
                return@setOnClickListener
            }
            if (busy) {
                return@setOnClickListener
            }
            busy = true
            // Taps that arrive before the first check returns a schema take the startTask path.
            if (!TextUtils.isEmpty(signSchema)) {
                openSchema(PageUrlBuilder.Builder().fallbackUrl(signSchema).build()){
                    busy = false
                    // Fetches again after the page flow ends, so the next tap uses a fresh schema.
                    requestSignIn()
                }
            }else{
                startTask("sign_in") {
                    busy = false
                }
            }
            EventLogger.logEvent("do_task_click", "task_name" to "sign_in")
        }
        requestSignIn()
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Same lazy id-to-view cache as the other task views; a null result is stored and looked up
     * again on the next call.
     */
    override fun findCachedViewById(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view :View? = viewCache!![i]
        if (view == null) {
            view = findViewById(i)
            viewCache!![i] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
