/*
 * Lets the description scroll view keep vertical drags when its text is taller than the visible
 * area, by telling every ancestor to stop intercepting touches.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;

public class DrawHolder$29 implements View.OnTouchListener {
    public final DrawHolder holder;

    public DrawHolder$29(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        int textHeight = DrawHolder.getDescTextView(this.holder).getHeight();
        int scrollHeight = DrawHolder.getDescScrollView(this.holder).getHeight();
        // let the description scroll by itself when its text is taller than the scroll view
        if (v.getId() == R.id.ttdp_draw_item_desc_scroll_view && scrollHeight < textHeight) {
            ViewParent parent = v.getParent();
            // Walks the parent chain up to the root. Any DPRefreshLayout on the way also gets
            // setNeedStopIntercept(true), so its own intercept logic stands down as well as the
            // standard disallow flag.
            while (parent != null) {
                if (parent instanceof DPRefreshLayout) {
                    ((DPRefreshLayout) parent).setNeedStopIntercept(true);
                }
                parent.requestDisallowInterceptTouchEvent(true);
                parent = parent.getParent();
            }
        }
        // Always returns false, so the scroll view still receives and handles the event itself.
        return false;
    }
}
