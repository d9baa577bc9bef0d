/*
 * Hosts native views on top of a WebView as a ViewGroup that sizes itself to the WebView's
 * measured size and accepts only PositionLayoutParams, which carry an x/y position next to width
 * and height. Each layout pass may recompute two rectangles: the child area, stretched vertically
 * past the view, and the view's own box. It then detaches every child through the helper.
 * Configuration changes compare the display rotation with the stored one to set rotationChanged.
 * Leaving the window drops any pending boundsCallback from the main handler unless useNewWay is
 * set.
 */
package com.bytedance.bytewebview.nativerender.core.view;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import renderer.webview.nativeview.core.MainThreadUtils;
import renderer.webview.nativeview.core.RenderLog;
import renderer.webview.nativeview.core.adapter.NativeAdapter;

public class NativeViewLayout extends ViewGroup {

    /**
     * Area children may occupy, set in onLayout to extend half the layout height above the top and
     * below the bottom.
     */
    public Rect childBounds = new Rect();
    /**
     * The view's own box at (0,0), refreshed together with childBounds.
     */
    public Rect layoutBounds = new Rect();
    /**
     * Rotation seen at the last configuration change, compared with the display's current rotation
     * to set rotationChanged.
     */
    public int lastRotation;
    /**
     * When null, configuration changes leave rotationChanged false and lastRotation untouched.
     */
    public Display display;
    public boolean rotationChanged;
    /**
     * Runnable that cancelBoundsCallback removes from the main handler's queue.
     */
    public Runnable boundsCallback;
    /**
     * Source of this layout's measured size; with none set, onMeasure reports 0x0.
     */
    public WebView webView;

    public class LayoutHelper {

        public static void attach(LayoutHelper helper) {
            throw null;
        }

        public static void detach(LayoutHelper helper) {
            throw null;
        }
    }

    /**
     * Layout params holding a position (posX, posY) in addition to width and height.
     */
    public static class PositionLayoutParams extends LayoutParams {
        /**
         * Gravity is reset to 0 and the given i and i2 become posX and posY.
         */
        public PositionLayoutParams(int width, int height, int i, int i2) {
            super(width, height);
            this.gravity = 0;
            this.posX = i;
            this.posY = i2;
        }

        @Override
        @NonNull
        public String toString() {
            // For example width and height of -2 at 10,20 print "x=10,y=20,width=-2,height=-2".
            return "x=" + posX + ",y=" + posY + ",width=" + this.width + ",height=" + this.height;
        }

        /**
         * Only the base fields are copied, so posX, posY and gravity keep Java's default of 0.
         */
        public PositionLayoutParams(LayoutParams layoutParams) {
            super(layoutParams);
        }

        public int posX;
        public int posY;
        public int gravity;

    }

    public LayoutHelper helper;

    public NativeAdapter adapter;
    public boolean useNewWay;

    protected NativeViewLayout() {
        super(null);
    }

    public final void log(Object... objs) {
        RenderLog.logInfo("NativeViewLayout", objs);
    }

    /**
     * In new-way mode nothing is removed; otherwise every pending post of boundsCallback on the
     * main handler is dropped so it cannot run later.
     */
    public final void cancelBoundsCallback() {
        if (useNewWay) return;
        log("remove wait ChildBoundsChangedCallBack");
        MainThreadUtils.getMainHandler().removeCallbacks(boundsCallback);
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        // The other addView overloads route to this one, so all of them throw here.
        throw new IllegalArgumentException("can not call addview directly");
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // ViewGroup converts params that fail this check through generateLayoutParams below.
        return p instanceof PositionLayoutParams;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // False so a child shows its pressed state at once instead of waiting to see whether the
        // touch becomes a scroll.
        return false;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT in both directions, placed at position 0,0.
        return new PositionLayoutParams(-2, -2, 0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height survive the conversion; the position starts at 0,0.
        return new PositionLayoutParams(p);
    }

    /**
     * Order: the helper is detached before all children leave the parent, and it is re-attached
     * only when attach is true.
     */
    public final void detachViews(boolean attach) {
        LayoutHelper.detach(helper);
        detachAllViewsFromParent();
        if (attach) {
            LayoutHelper.attach(helper);
        }
        throw null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: lastRotation 0 and the display now at 1 sets rotationChanged true and stores 1;
        // a later change still at 1 sets it false.
        int lastRotation;
        if (display != null) {
            lastRotation = this.lastRotation;
            rotationChanged = lastRotation != display.getRotation();
            this.lastRotation = this.display.getRotation();
        } else {
            rotationChanged = false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window drops any pending bounds callback.
        cancelBoundsCallback();
    }

    @Override
    public void onLayout(boolean probablyChanged, int l, int t, int r, int b) {
        log("onLayout changed=", probablyChanged, "left=", l, "top=", t, "right=", r, "bottom=", b);
        if (probablyChanged) {
            // Example: t=100, b=1100, l=0, r=720 gives height 1000 and childBounds
            // (0,-500,720,1500). Integer division rounds, so a height of 5 gives -2 and 7.
            int height = b - t;
            // child bounds reach half the height above and below the layout
            childBounds.set(0, -(height / 2), r - l, height * 3 / 2);
            layoutBounds.set(0, 0, getWidth(), getHeight());
        }
        // Runs on every layout, and the helper is re-attached only when the bounds may have
        // changed.
        detachViews(probablyChanged);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The size is copied from the WebView, so the WebView must
        // already be measured in this pass.
        if (webView != null) {
            setMeasuredDimension(webView.getMeasuredWidth(), webView.getMeasuredHeight());
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        log("onScrollChanged : ");
    }

    public void setAdapter(NativeAdapter adapter) {
        if (this.adapter != null) {
            throw null;
        }
        throw null;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    /**
     * When true, cancelBoundsCallback does nothing.
     */
    public void setUseNewWay(boolean useNewWay) {
        this.useNewWay = useNewWay;
    }
}
