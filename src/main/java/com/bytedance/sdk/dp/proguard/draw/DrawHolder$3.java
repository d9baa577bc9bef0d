/*
 * Forwards a click to the holder's item listener with the current item, and does nothing when no
 * listener is set.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

public class DrawHolder$3 implements View.OnClickListener {
    public final DrawHolder holder;

    public DrawHolder$3(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public void onClick(View v) {
        if (DrawHolder.getItemListener(this.holder) != null) {
            DrawHolder.getItemListener(this.holder).onViewClick(v, DrawHolder.getItem(this.holder));
        }
    }
}
