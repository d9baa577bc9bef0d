/*
 * Shows the expand button when the expandable description reports a successful text update, and
 * sets it to GONE otherwise, so it takes no space; the line count is not used.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.host.core.view.DPExpandableTextView;

public class DrawHolder$28 implements DPExpandableTextView.OnTextUpdateListener {
    public final DrawHolder holder;

    public DrawHolder$28(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public void onTextUpdated(int lines, boolean updateTextSuccess) {
        if (updateTextSuccess) {
            DrawHolder.getExpandButton(this.holder).setVisibility(View.VISIBLE);
        } else {
            DrawHolder.getExpandButton(this.holder).setVisibility(View.GONE);
        }
    }
}
