/*
 * Opens the item in the full-screen draw play activity, passing the holder's source and the ad
 * ids, scene, listeners and flag from its params.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;

public class DrawHolder$4 implements View.OnClickListener {
    public final DrawHolder holder;

    public DrawHolder$4(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public void onClick(View view) {
        // getParams is dereferenced directly, so the holder must have params before this listener
        // fires.
        DPDrawPlayActivity.start(DrawHolder.getItem(this.holder), DrawHolder.getFrom(this.holder), DrawHolder.getParams(this.holder).mAdCodeId, DrawHolder.getParams(this.holder).mNativeAdCodeId, DrawHolder.getParams(this.holder).mScene, DrawHolder.getParams(this.holder).mListener, DrawHolder.getParams(this.holder).mAdListener, DrawHolder.getParams(this.holder).mDisableLuckView);
    }
}
