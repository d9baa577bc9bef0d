/*
 * Handles a tap on the author's avatar in the same steps as the name tap, with avatar events. It
 * sends a reporter ping when loaded, a click_user_avatar event, the host's onDPClickAvatar
 * callback, then reportAvatarClick.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.proguard.category.CategoryUtils;
import com.bytedance.sdk.dp.proguard.model.DrawItem;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

public class DrawHolder$33 implements View.OnClickListener {
    public final DrawHolder holder;
    public final DrawItem item;

    public DrawHolder$33(DrawHolder this$0, DrawItem drawItem) {
        this.holder = this$0;
        this.item = drawItem;
    }

    @Override
    public void onClick(View v) {
        // sendAvatarClick is gated on the loaded flag; the event and final report below are not.
        if (DrawHolder.isLoaded(this.holder)) {
            DrawHolder.getReporter(this.holder).sendAvatarClick(DrawHolder.getItem(this.holder));
        }
        DrawHolder.sendClickEvent(this.holder, "click_user_avatar", v, this.item);
        // The host callback needs non-null params, listener and item. Its map carries just
        // group_id and the category name built from the holder's source and category.
        if (!(DrawHolder.getParams(this.holder) == null || DrawHolder.getParams(this.holder).mListener == null || DrawHolder.getItem(this.holder) == null)) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", DrawHolder.getItem(this.holder).getGroupId());
            map.put("category_name", CategoryUtils.getCategoryName(DrawHolder.getFrom(this.holder), DrawHolder.getCategory(this.holder)));
            DrawHolder.getParams(this.holder).mListener.onDPClickAvatar(map);
            LG.d("DrawHolder", "onDPClickAvatar: map = " + map.toString());
        }
        // Runs whether or not the host callback fired.
        DrawHolder.getReporter(this.holder).reportAvatarClick(DrawHolder.getItem(this.holder), DrawHolder.getFrom(this.holder), DrawHolder.getCategory(this.holder));
    }
}
