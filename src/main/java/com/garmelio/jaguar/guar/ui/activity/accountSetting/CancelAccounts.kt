/*
 * Account cancellation screen whose consent is held in the selected state of id.oooQOOOoOO.
 * Confirming while it is selected makes id.OooOOooOoOO0 visible; otherwise a toast asks the user
 * to tick it. Submitting hides that view again, shows a pending-review toast and finishes, while
 * the cancel button only hides it.
 */
package com.garmelio.jaguar.guar.ui.activity.accountSetting

import app.toast.ToastHelper

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.cydato.condition.R
import com.garmelio.jaguar.guar.R.id
import com.garmelio.jaguar.guar.base.App

class CancelAccounts : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancle)
        //确认
        getCachedView(id.Qo00ooo0OO0O)!!.setOnClickListener {
            if (getCachedView(id.oooQOOOoOO)!!.isSelected) {
                getCachedView(id.OooOOooOoOO0)!!.visibility = View.VISIBLE
            } else {
                ToastHelper.makeToast(App.context, "若要注销账号，请确认勾选！").show()
            }
        }
        //关闭
        getCachedView(id.Oo0O)!!.setOnClickListener {
            finish()
        }
        getCachedView(id.oooQOOOoOO)!!.run {
            // Reset to unselected on every onCreate; this listener and the one on id.Q0O000o0OOQ
            // both invert the same flag.
            isSelected = false
            setOnClickListener {
                isSelected = !isSelected
            }
        }
        //勾选
        getCachedView(id.Q0O000o0OOQ)!!.setOnClickListener {
            // Equivalent to negating isSelected, matching the view's own click handler.
            if (getCachedView(id.oooQOOOoOO)!!.isSelected) {
                getCachedView(id.oooQOOOoOO)!!.isSelected = false
            } else {
                getCachedView(id.oooQOOOoOO)!!.isSelected = true
            }
        }
        //提交注销
        getCachedView(id.ooOO000oQoOQO)!!.setOnClickListener {
            getCachedView(id.OooOOooOoOO0)!!.visibility = View.GONE
            ToastHelper.makeToast(App.context, "申请已提交，待审核").show()
            finish()
        }
        //取消提交注销
        getCachedView(id.Qo0000QOQoQ0)!!.setOnClickListener {
            // Leaves the consent selection as it was, so confirming again shows the view straight
            // away.
            getCachedView(id.OooOOooOoOO0)!!.visibility = View.GONE
        }
    }

    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Same per-id cache as in AccountSet; null lookups are not remembered.
     */
    private fun getCachedView(viewId: Int): View? {
        viewCache[viewId] = viewCache[viewId] ?: findViewById<View>(viewId)
        return viewCache[viewId]
    }
}
