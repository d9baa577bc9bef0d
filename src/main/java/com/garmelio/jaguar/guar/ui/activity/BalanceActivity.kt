/*
 * Shows the stored coin balance with an approximate cash value, plus three selectable option
 * cards. onCreate fills in the balance texts from StepperCache once, then attaches the listeners.
 * The cards restyle themselves through selectTab, the withdraw button only shows a toast, and the
 * rules link opens WithdrawRulesActivity. Views are reached through synthetic properties generated
 * from activity_balance, so setContentView must run before either binding method. No card is
 * restyled in code until the first tap, so the layout's own styling shows at start.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cydato.condition.R
import com.blankj.utilcode.util.ToastUtils
import com.garmelio.jaguar.guar.base.App
import kotlinx.android.synthetic.main.activity_balance.*
import app.ad.segment.CoinFormatter
import app.config.StepperCache

class BalanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance)
        bindBalance()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        cl_option_first.setOnClickListener { selectTab(0) }
        cl_option_second.setOnClickListener { selectTab(1) }
        cl_option_third.setOnClickListener { selectTab(2) }
        // Every tap shows the same fixed toast saying the balance is not enough. It does not read
        // the balance first.
        tv_withdraw.setOnClickListener {
            ToastUtils.showShort("当前余额不足，做任务赚钱更多的金币吧")
        }
        tv_withdraw_rules.setOnClickListener {
            // The intent is built from the application context, but it is started through this
            // activity's startActivity.
            startActivity(
                Intent(
                    App.context,
                    WithdrawRulesActivity::class.java
                )
            )
        }
        iv_back.setOnClickListener { finish() }

    }

    /**
     * Restyles all three cards on every call, so exactly one is highlighted. The chosen card gets
     * the highlight tint and its three labels get the accent text color, while the other two cards
     * get the plain tint and dark text. For example, selectTab(1) highlights the second card and
     * resets the first and third. Any index other than 0, 1 or 2 matches no branch and changes
     * nothing.
     */
    private fun selectTab(index: Int) {
        when (index) {
            0 -> {
                cl_option_first.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFDF9C"))
                tv_option_first_1.setTextColor(Color.parseColor("#C46D31"))
                tv_option_first_2.setTextColor(Color.parseColor("#C46D31"))
                tv_option_first_3.setTextColor(Color.parseColor("#C46D31"))
                cl_option_second.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                tv_option_second_1.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_second_2.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_second_3.setTextColor(Color.parseColor("#3A3A3A"))
                cl_option_third.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                tv_option_third_1.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_third_2.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_third_3.setTextColor(Color.parseColor("#3A3A3A"))
            }
            1 -> {
                cl_option_first.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                tv_option_first_1.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_first_2.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_first_3.setTextColor(Color.parseColor("#3A3A3A"))
                cl_option_second.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFDF9C"))
                tv_option_second_1.setTextColor(Color.parseColor("#C46D31"))
                tv_option_second_2.setTextColor(Color.parseColor("#C46D31"))
                tv_option_second_3.setTextColor(Color.parseColor("#C46D31"))
                cl_option_third.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                tv_option_third_1.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_third_2.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_third_3.setTextColor(Color.parseColor("#3A3A3A"))
            }
            2 -> {
                cl_option_first.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                tv_option_first_1.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_first_2.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_first_3.setTextColor(Color.parseColor("#3A3A3A"))
                cl_option_second.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                tv_option_second_1.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_second_2.setTextColor(Color.parseColor("#3A3A3A"))
                tv_option_second_3.setTextColor(Color.parseColor("#3A3A3A"))
                cl_option_third.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFDF9C"))
                tv_option_third_1.setTextColor(Color.parseColor("#C46D31"))
                tv_option_third_2.setTextColor(Color.parseColor("#C46D31"))
                tv_option_third_3.setTextColor(Color.parseColor("#C46D31"))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindBalance() {
        // Both texts come from the same cashBean value, read once here at creation. They do not
        // refresh if the cache changes while the screen is open. The second text wraps
        // CoinFormatter's result in padding spaces, with "约" in front and "元" after it.
        tv_coin_balance.text = StepperCache.cashBean.toString()
        tv_cash_amount.text = "  约" + CoinFormatter.format(StepperCache.cashBean, 10000.0f) + "元  "
    }
}
