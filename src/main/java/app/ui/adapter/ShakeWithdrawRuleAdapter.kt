/*
 * Binds withdraw-rule rows, each with a day label, the rule text and an action view whose
 * background shows whether the item is enabled.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.cydato.condition.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawCoinBean

class ShakeWithdrawRuleAdapter(data: MutableList<ShakeWithdrawCoinBean>) :
    BaseQuickAdapter<ShakeWithdrawCoinBean, BaseViewHolder>(
        R.layout.item_shake_withdraw_coin_rule,
        data
    ) {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: ShakeWithdrawCoinBean) {
        holder.setText(
            R.id.tv_item_shake_withdraw_rule_days,
            "第${item.withdrawBean.day_type + 1}天"
        )
        holder.setText(R.id.tv_item_shake_withdraw_rule_name, item.withdrawBean.text)
        val view = holder.getView<TextView>(R.id.tv_item_shake_withdraw_rule_action)
        // enable picks the active drawable, and false picks the grey one.
        if (item.enable) {
            view.background = context.resources.getDrawable(R.drawable.shake_withdraw_coin_action)
        } else {
            view.background = context.resources.getDrawable(R.drawable.shake_withdraw_coin_action_gary)
        }
    }
}
