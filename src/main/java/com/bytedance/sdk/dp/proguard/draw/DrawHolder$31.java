/*
 * Handles a tap on the author's name in four steps. It sends a reporter ping, sends a
 * click_user_name event, notifies the host's listener with a small map, and reports the name click
 * with source and category.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.proguard.category.CategoryUtils;
import com.bytedance.sdk.dp.proguard.model.DrawItem;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

public class DrawHolder$31 implements View.OnClickListener {
    public final DrawHolder holder;
    public final DrawItem item;

    public DrawHolder$31(DrawHolder this$0, DrawItem drawItem) {
        this.holder = this$0;
        this.item = drawItem;
    }

    @Override
    public void onClick(View v) {
        // sendNameClick fires only after the holder has loaded, while the event and report below
        // run on every tap.
        if (DrawHolder.isLoaded(this.holder)) {
            DrawHolder.getReporter(this.holder).sendNameClick(DrawHolder.getItem(this.holder));
        }
        DrawHolder.sendClickEvent(this.holder, "click_user_name", v, this.item);
        // The host callback is skipped when params, its listener or the current item is null.
        // Otherwise the map holds only group_id and a category name derived from the holder's
        // source and category.
        if (!(DrawHolder.getParams(this.holder) == null || DrawHolder.getParams(this.holder).mListener == null || DrawHolder.getItem(this.holder) == null)) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", DrawHolder.getItem(this.holder).getGroupId());
            map.put("category_name", CategoryUtils.getCategoryName(DrawHolder.getFrom(this.holder), DrawHolder.getCategory(this.holder)));
            DrawHolder.getParams(this.holder).mListener.onDPClickAuthorName(map);
            LG.d("DrawHolder", "onDPClickAuthorName map = " + map.toString());
        }
        // Runs whether or not the host callback fired.
        DrawHolder.getReporter(this.holder).reportNameClick(DrawHolder.getItem(this.holder), DrawHolder.getFrom(this.holder), DrawHolder.getCategory(this.holder));
    }
}
