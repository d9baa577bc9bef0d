/*
 * Lets the user pick Alipay or WeChat as the withdrawal method. Tapping an option updates
 * selectedType and shows that option's check layout while hiding the other. The action button
 * dismisses and passes the current selection to Callback.onTypeSelected, and the close icon
 * dismisses and calls onCancel. An analytics event is logged when the popup is created.
 */
package com.garmelio.jaguar.guar.dialog

import android.app.Activity
import android.view.View
import app.umeng.event.UmengEventTracker
import com.cydato.condition.R

class WithdrawalTypePopup(
    activity: Activity,
    val amount: Double,
    val callback: Callback
) : BaseFullPopup(
    activity
), View.OnClickListener {
    interface Callback {
        fun onCancel()
        fun onTypeSelected(type: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_withdrawal_type
    }

    override fun getPopupName(): String {
        return "withdrawal-type"
    }
    override fun onCreate() {
        super.onCreate()

        val eventMap: HashMap<String, String> = HashMap<String, String>()
        eventMap["withdrawal_type"] = "0"
        UmengEventTracker.trackEvent("popup", eventMap)

        contentView.findViewById<View>(R.id.iv_close).setOnClickListener(this)
        contentView.findViewById<View>(R.id.tv_action).setOnClickListener(this)
        contentView.findViewById<View>(R.id.type_alipay).setOnClickListener(this)
        contentView.findViewById<View>(R.id.type_wechat).setOnClickListener(this)
    }

    /**
     * Defaults to "alipay", so confirming without tapping either option reports "alipay". onCreate
     * does not set the check layouts to match this default.
     */
    private var selectedType: String = "alipay"

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_close -> {
                dismiss()
                callback.onCancel()
            }
            // The value handed over is whatever the last accepted option tap set.
            R.id.tv_action -> {
                dismiss()
                callback.onTypeSelected(selectedType)
            }
            R.id.type_alipay -> {
                selectedType = "alipay"
                contentView.findViewById<View>(R.id.ll_choose_alipay).visibility = View.VISIBLE
                contentView.findViewById<View>(R.id.ll_choose_wechat).visibility = View.GONE
            }
            R.id.type_wechat -> {
                // WeChat cannot be selected below 0.3. With an amount of 0.2, the tap returns
                // early and leaves selectedType and the visible check unchanged, so 0.3 itself is
                // allowed.
                if (amount < 0.3) {
                    return
                }
                selectedType = "wechat"
                contentView.findViewById<View>(R.id.ll_choose_alipay).visibility = View.GONE
                contentView.findViewById<View>(R.id.ll_choose_wechat).visibility = View.VISIBLE
            }
        }
    }

    companion object
}
