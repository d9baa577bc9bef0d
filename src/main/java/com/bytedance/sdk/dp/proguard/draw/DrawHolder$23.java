/*
 * Opens the item's link in the in-app browser on tap, reporting the link click first, and does
 * both only once the holder reports itself loaded.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.host.act.DPBrowserActivity;

public class DrawHolder$23 implements View.OnClickListener {
    public final DrawHolder holder;

    public DrawHolder$23(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public void onClick(View view) {
        if (DrawHolder.isLoaded(this.holder)) {
            DrawHolder.getReporter(this.holder).sendLinkClick(DrawHolder.getItem(this.holder));
        }
        // A loaded item without link info is still reported but opens nothing.
        if (DrawHolder.isLoaded(this.holder) && DrawHolder.getItem(this.holder).getLinkInfo() != null) {
            DPBrowserActivity.start(DrawHolder.getItem(this.holder).getLinkInfo().getUrl());
        }
    }
}
