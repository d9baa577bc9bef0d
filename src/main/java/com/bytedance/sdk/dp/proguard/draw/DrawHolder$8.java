/*
 * Reloads the video for the captured item. Without an active network it only shows a toast;
 * otherwise it resets the player, sets a URL and marks the holder loaded.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.model.DrawItem;
import com.bytedance.sdk.dp.proguard.util.ToastUtils2;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

public class DrawHolder$8 implements View.OnClickListener {
    public final DrawHolder holder;
    /**
     * The URLs come from this item captured at construction, not from DrawHolder.getItem.
     */
    public final DrawItem item;

    public DrawHolder$8(DrawHolder this$0, DrawItem drawItem) {
        this.holder = this$0;
        this.item = drawItem;
    }

    @Override
    public void onClick(View v) {
        Context cx = InnerManager.getContext();
        if (!NetworkUtils.isActive(cx)) {
            ToastUtils2.show(cx, cx.getString(R.string.ttdp_str_no_network_tip));
            return;
        }
        // The player is reset before the new URL is set on it.
        DrawHolder.getPlayerView(this.holder).reset();
        // The main URL is used whenever it is non-null, even if empty; the backup is used only
        // when it is null.
        if (this.item.getVideoUrl() != null) {
            DrawHolder.getPlayerView(this.holder).setUrl(this.item.getVideoUrl());
        } else {
            DrawHolder.getPlayerView(this.holder).setUrl(this.item.getBackupVideoUrl());
        }
        // Setting the loaded flag turns on the load-gated reporting and link opening in the other
        // listeners.
        DrawHolder.setLoaded(this.holder, true);
    }
}
