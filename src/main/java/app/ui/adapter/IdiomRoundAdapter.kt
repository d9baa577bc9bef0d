/*
 * Renders idiom rounds, styling each row by comparing its itemLevel with the level stored in
 * selectedIndex. Levels below it are dimmed to half opacity, with the normal background and no red
 * dot. The equal level gets the select background, and higher levels show at full opacity with the
 * red dot only when isRed is set. setSelectedIndex only stores the value, so the caller has to
 * refresh the adapter before rows restyle.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydato.condition.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmelio.jaguar.guar.bean.idiom.IdiomTaskBean

class IdiomRoundAdapter(data: MutableList<IdiomTaskBean>) :
    BaseQuickAdapter<IdiomTaskBean, BaseViewHolder>(
        R.layout.adapter_idiom_round,
        data
    ) {
    /**
     * -1 means nothing is selected: every level of 0 or more takes the full-opacity branch, and
     * none matches.
     */
    private var selectedIndex = -1
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: IdiomTaskBean) {
        val redDot = holder.getView<ImageView>(R.id.iv_adapter_idiom_round_red)
        val indexText = holder.getView<TextView>(R.id.tv_adapter_idiom_round_index)
        if (item.itemLevel < selectedIndex) {
            redDot.visibility = View.GONE
            indexText.text = item.itemLevel.toString()
            holder.itemView.alpha = 0.5f
            holder.getView<ConstraintLayout>(R.id.csl_adapter_idiom_round).background =
                context.resources.getDrawable(R.mipmap.adapter_idiom_round_normal)
        } else {
            // Alpha is set in both branches because a recycled holder keeps the previous row's
            // alpha.
            holder.itemView.alpha = 1f
            if (item.isRed) {
                redDot.visibility = View.VISIBLE
            } else {
                redDot.visibility = View.GONE
            }
            indexText.text = item.itemLevel.toString()
            val roundLayout = holder.getView<ConstraintLayout>(R.id.csl_adapter_idiom_round)
            if (item.itemLevel == selectedIndex) {
                roundLayout.background =
                    context.resources.getDrawable(R.mipmap.adapter_idiom_round_select)
            } else {
                roundLayout.background =
                    context.resources.getDrawable(R.mipmap.adapter_idiom_round_normal)
            }
        }
    }

    fun setSelectedIndex(i: Int) {
        selectedIndex = i
    }
}
