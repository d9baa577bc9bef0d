/*
 * Handles a tap on the bottom bar. It hides the follow-success layout, sets the bottom layout's
 * top padding, reports the click and opens the author page.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.core.view.DPDrawFollowSuccLayout;
import com.bytedance.sdk.dp.proguard.params.ParamBuilder;

public class DrawHolder$5 implements View.OnClickListener {
    public final DrawHolder holder;

    public DrawHolder$5(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public void onClick(View v) {
        DrawHolder.getFollowSuccessLayout(this.holder).setVisibility(View.GONE);
        // With the success layout gone, the bottom layout gets DPDrawFollowSuccLayout.PADDING_TOP
        // as its top padding.
        DrawHolder.getBottomLayout(this.holder).setPadding(0, DPDrawFollowSuccLayout.PADDING_TOP, 0, 0);
        DrawHolder.getReporter(this.holder).reportBottomBarClick(DrawHolder.getFrom(this.holder), DrawHolder.getItem(this.holder), DrawHolder.getCategory(this.holder));
        // Builds params of type 1 with click source click_bottom_bar. It passes the holder's
        // follow source, enter source and activity flag with the item and its author.
        DPAuthor2Activity.start(DrawHolder.getItem(this.holder), DrawHolder.getItem(this.holder).getAuthor(), DrawHolder.getFollowSource(this.holder), DrawHolder.getEnterFrom(this.holder), ParamBuilder.create().setType(1).setParams(DrawHolder.getParams(this.holder)).setClickSource("click_bottom_bar"), DrawHolder.getActivityFlag(this.holder));
    }
}
