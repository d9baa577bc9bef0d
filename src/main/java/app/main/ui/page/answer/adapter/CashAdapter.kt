/*
 * Binds each WithdrawBean into a cash-option cell from layout_cash_item. The text is chosen first,
 * in priority order: a random-amount tile at position 0 while SettingsStore.coinCount is 0, then a
 * new-user tile for items whose cash equals 0.3, then the formatted cash amount. After that, the
 * item's isselect flag sets the background and text colours. The adapter only reads isselect, so
 * the caller must update the flag and refresh the list to move the selection.
 */
package app.main.ui.page.answer.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.sdk.analytics.SettingsStore
import app.config.UserConfig
import app.ad.segment.DisplayUtils

import com.cydato.condition.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmelio.jaguar.guar.bean.WithdrawBean

/**
 * 金额选择器适配器
 */
class CashAdapter(data: MutableList<WithdrawBean>) : BaseQuickAdapter<WithdrawBean,BaseViewHolder>(R.layout.layout_cash_item,data) {

    override fun convert(holder: BaseViewHolder, item: WithdrawBean) {
        val csl_root = holder.getView<ConstraintLayout>(R.id.csl_root)
        val tv_money = holder.getView<TextView>(R.id.tv_money)   // 金额（元）
        val tv_tip = holder.getView<TextView>(R.id.tv_tip)
        val tv_yuan = holder.getView<TextView>(R.id.tv_yuan)

        // This branch depends on position and coin count, not on item.cash, so whatever the first
        // item holds is shown as "随机金额". Each branch resets text, size and visibility because
        // recycled holders keep the values from their last bind.
        if (holder.adapterPosition == 0 && SettingsStore.coinCount == 0 ){
            tv_money.text = "随机金额"
            tv_money.textSize = 16f
            tv_tip.text = "最高5元"
            tv_tip.visibility = View.VISIBLE
            tv_yuan.text = ""
            tv_yuan.visibility = View.INVISIBLE
        }else
            if (item.cash == 0.3){
                tv_yuan.text = "元"
                tv_yuan.visibility = View.VISIBLE
                // This shows UserConfig.newUserRewardMoney, not item.cash, so the displayed figure
                // can differ from the value used for matching.
                tv_money.text = UserConfig.newUserRewardMoney.toString()
                tv_money.textSize = 24f
                tv_tip.text = "新人专享"
                tv_tip.visibility = View.VISIBLE
            }else{
                tv_yuan.text = "元"
                tv_yuan.visibility = View.VISIBLE
                tv_money.text = DisplayUtils.formatDecimal(item.cash).toString()
                tv_money.textSize = 24f
                // The tip text is left unchanged here, which works only because the view is
                // hidden.
                tv_tip.visibility = View.GONE
            }
        if (item.isselect){
            //选中状态
            csl_root.setBackgroundResource(R.drawable.cash_selected_bg)
            tv_money.setTextColor(Color.parseColor("#FF5C60"))
            tv_yuan.setTextColor(Color.parseColor("#FF5C60"))
        }else{
            //未选中状态
            csl_root.setBackgroundResource(R.drawable.cash_normal_bg)
            tv_money.setTextColor(Color.parseColor("#464646"))
            tv_yuan.setTextColor(Color.parseColor("#464646"))
        }
    }
}
