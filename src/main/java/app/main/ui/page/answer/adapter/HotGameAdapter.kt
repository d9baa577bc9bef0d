/*
 * Binds each HomeGameConfig.Config into an item_hot_game cell by loading its img into the entry
 * ImageView with Glide. Because getViewOrNull is used, a layout without img_game_enter skips the
 * load without error.
 */
package app.main.ui.page.answer.adapter

import android.widget.ImageView

import com.cydato.condition.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garmelio.jaguar.guar.bean.config.HomeGameConfig

import com.bumptech.glide.Glide

class HotGameAdapter(data: MutableList<HomeGameConfig.Config>) : BaseQuickAdapter<HomeGameConfig.Config,BaseViewHolder>(R.layout.item_hot_game,data) {

    override fun convert(holder: BaseViewHolder, item: HomeGameConfig.Config) {
        holder.getViewOrNull<ImageView>(R.id.img_game_enter)?.let {
            // 加载游戏入口图片
            Glide.with(context)
                    .load(item.img)
                    .into(it)
        }
    }
}
