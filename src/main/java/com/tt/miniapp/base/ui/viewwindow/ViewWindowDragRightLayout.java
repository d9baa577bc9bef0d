/*
 * Lets this overlay be dragged sideways from one screen edge by moving the view itself with setX,
 * while a dimming mask and a gradient edge shadow are added to the parent beside it.
 * dispatchTouchEvent sees every event before the children do. A DOWN near the edge arms a drag,
 * MOVE events past the touch thresholds position the view and mask, and UP or CANCEL hands the
 * final offset to a SettleRunnable. That runnable steps a Scroller once per frame toward either a
 * closed position or back to 0, then removes the mask views and reports the outcome to
 * DragFinishListener. Drags only start after setDragEnable(true) has let initConfig set the pixel
 * thresholds.
 */
package com.tt.miniapp.base.ui.viewwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;

import app.sandbox.api.ScreenUtil;
import app.sandbox.api.LocaleChangeListener;
import app.sandbox.api.ThreadUtils;
import app.sandbox.api.LocaleManager;
import app.sandbox.api.UIUtils;
import app.window.lifecycle.DragRightClickListener;

/**
 * 覆盖在viewwindow上, 处理向右拖动viewwindow
 *
 */
public class ViewWindowDragRightLayout extends FrameLayout implements LocaleChangeListener {
    /**
     * Must be true together with dragEnabled for any drag; canDrag and isDragAllowed both check
     * it.
     */
    public volatile boolean swipeEnabled = true;
    // 滚动时最大速度
    public int maxVelocity = 3000;
    // 边缘区域宽度
    public int edgeSize = 100;
    // 触发改变页面的距离
    public int snapDistance = 100;
    // 标记触摸点在边缘区域
    public boolean startedAtEdge = false;
    // 初始化界面
    public boolean initialized = false;
    // view最小滑动速度
    public int minFlingVelocity;
    // 触摸点手势最小距离
    public int touchSlop;
    // 触摸点滑动最大偏移
    public int maxVerticalDrift;
    // 阴影宽度
    public int shadowWidth;
    // 为true时从左侧边缘向右拖动
    public boolean isRtl = false;
    // 是否允许拖动
    public boolean dragEnabled;
    // 是否正在拖动
    public boolean isDragging;
    /**
     * Raw screen coordinates at DOWN; MOVE offsets are measured from here, so moving this view
     * with setX does not shift the reference point.
     */
    public float touchStartX;
    public float touchStartY;
    /**
     * Obtained on DOWN only when a drag is allowed, and recycled on UP or CANCEL after the settle
     * animation has read its velocity.
     */
    public VelocityTracker velocityTracker;
    public SettleRunnable flingRunnable;
    /**
     * Container that receives the mask and shadow views as siblings of this layout; cached on
     * DOWN.
     */
    public ViewGroup parentView;

    public DragFinishListener dragFinishListener;

    // 遮罩和阴影
    public View maskView;
    /**
     * Always created and removed together with maskView, so null checks on maskView cover both.
     */
    public View edgeShadowView;
    public OnClickListener maskClickListener;

    // 拖动结束的接口
    public interface DragFinishListener {
        /**
         * Called once per gesture, on the first MOVE that passes the slop and drift checks.
         */
        void onDragStart();

        /**
         * isClose is the settle's shouldClose, true when the released offset exceeded
         * snapDistance.
         */
        void onDragFinished(boolean isClose);
    }

    public ViewWindowDragRightLayout(@NonNull Context context) {
        super(context);
        swipeEnabled = true;
        isRtl = !UIUtils.isRtl();

        UIUtils.applyLayoutDirection(this);
        LocaleManager.getInstance().addLangChangeListener(this);
    }

    @Override
    public void onLanguageChange() {
        ThreadUtils.runOnMainThread(new app.launch.ui.window.drag.action.RefreshRunnable(this), true);
    }

    public boolean canDrag() {
        return dragEnabled && swipeEnabled;
    }

    /**
     * Returns false here; a subclass can override it to block drags without touching the enable
     * flags.
     */
    public boolean isSwipeLocked() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once a drag is underway, intercepting takes the rest of the gesture from child views.
        if (isDragging) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only touches that begin inside the edge strip can drag; e.g. with width 1080 and
                // edgeSize 240, the non-isRtl case needs rawX above 840.
                startedAtEdge = isRtl ? ev.getRawX() < edgeSize :
                        ev.getRawX() > getWidth() - edgeSize;
                touchStartX = ev.getRawX();
                touchStartY = ev.getRawY();
                if (isDragAllowed()) {
                    if (getParent() != null) {
                        parentView = (ViewGroup) getParent();
                    }
                    // A new touch stops a running settle, so its next run sees the Scroller
                    // finished, removes the mask and reports onDragFinished.
                    if (flingRunnable != null && !flingRunnable.isFinished()) {
                        flingRunnable.forceStop();
                    }
                    velocityTracker = VelocityTracker.obtain();
                    addRawMovement(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragAllowed() || parentView == null) {
                    break;
                }

                addRawMovement(ev);
                final float x = ev.getRawX() - touchStartX;
                final float y = ev.getRawY() - touchStartY;

                // Ignores movement toward the wrong side, and before a drag starts also needs |x|
                // of at least touchSlop and |y| no more than maxVerticalDrift.
                if ((isRtl ? x < 0 : x > 0)
                        || (!isDragging && (Math.abs(x) < touchSlop || Math.abs(y) > maxVerticalDrift))) {
                    break;
                }

                // Built lazily and reused across drags until removeMaskViews clears it, so the
                // shadow orientation follows isRtl at creation time.
                if (maskView == null) {
                    maskView = new View(getContext());
                    maskView.setBackgroundColor(Color.parseColor("#4f000000"));
                    if (maskClickListener == null) {
                        maskClickListener = new DragRightClickListener(this);
                    }
                    maskView.setOnClickListener(maskClickListener);

                    edgeShadowView = new View(getContext());
                    GradientDrawable shadowDrawable = new GradientDrawable();
                    // The gradient runs from transparent to dark, oriented so that the dark end
                    // touches this view's edge.
                    shadowDrawable.setColors(new int[]{0, 0x4D000000});
                    shadowDrawable.setShape(GradientDrawable.RECTANGLE);
                    shadowDrawable.setOrientation(isRtl ? GradientDrawable.Orientation.LEFT_RIGHT
                            : GradientDrawable.Orientation.RIGHT_LEFT);
                    edgeShadowView.setBackground(shadowDrawable);
                }

                // Added once per drag; setDragFrameByLeft then places both views beside this
                // layout rather than over it.
                if (maskView.getParent() == null) {
                    parentView.addView(maskView, new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    parentView.addView(edgeShadowView, new LayoutParams(shadowWidth,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                }

                if (isRtl) {
                    if (x < 0) {
                        setDragFrameByLeft(0);
                    } else {
                        setDragFrameByLeft(x);
                    }
                } else {
                    // Limits the leftward offset to one full width.
                    setDragFrameByLeft(x < -getWidth() ? -getWidth() : x);
                }

                if (!isDragging && dragFinishListener != null) {
                    dragFinishListener.onDragStart();
                }

                isDragging = true;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (isDragAllowed()) {
                    if (isDragging) {
                        flingRunnable = new SettleRunnable(getContext());
                        // Runs before the tracker is recycled below, because animateTo reads its
                        // velocity synchronously.
                        flingRunnable.animateTo(0, (int) getX());
                        post(flingRunnable);
                    }
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    isDragging = false;
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Unlike canDrag, this also requires that the gesture began in the edge strip.
     */
    private boolean isDragAllowed() {
        return dragEnabled && startedAtEdge && !isSwipeLocked() && swipeEnabled;
    }

    private void addRawMovement(MotionEvent ev) {
        if (velocityTracker == null) {
            return;
        }
        // The tracker gets raw screen coordinates on a copy, so velocity is not distorted by the
        // view moving under the finger.
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setLocation(ev.getRawX(), ev.getRawY());
        velocityTracker.addMovement(copy);
        copy.recycle();
    }

    public void initConfig() {
        // Runs at most once; later enable toggles keep the first computed values.
        if (!dragEnabled || !swipeEnabled || initialized) {
            return;
        }
        initialized = true;
        ViewConfiguration velocityConfig = ViewConfiguration.get(getContext());
        // 最小滑动速度
        minFlingVelocity = (int) (velocityConfig.getScaledMinimumFlingVelocity() *
                ScreenUtil.getDensity(getContext()));
        // The fling threshold is floored at 100.
        minFlingVelocity = Math.max(minFlingVelocity, 100);
        // 最小距离
        touchSlop = velocityConfig.getScaledTouchSlop();
        // A drag is refused if the finger drifts vertically more than four slops before it starts.
        maxVerticalDrift = touchSlop * 4;

        // 设置边缘阴影宽度
        shadowWidth = ScreenUtil.dpToPx(getContext(), 11);
        edgeSize = ScreenUtil.dpToPx(getContext(), 80);
        // Releasing farther than the edge width from 0 closes; otherwise the view springs back.
        snapDistance = edgeSize;
    }

    /**
     * Needs maskView and edgeShadowView to exist. The mask fades as the view leaves; e.g. width
     * 1000 and fromX 250 gives alpha 0.75.
     */
    private void setDragFrameByLeft(float fromX) {
        setX(fromX);
        if (isRtl) {
            edgeShadowView.setX(fromX - shadowWidth);
            maskView.setX(fromX - getWidth());
            maskView.setAlpha(1 - fromX / getWidth());
        } else {
            edgeShadowView.setX(getWidth() + fromX);
            maskView.setX(getWidth() + fromX);
            maskView.setAlpha(1 - Math.abs(fromX) / getWidth());
        }
    }

    /**
     * Can be called repeatedly; it returns early when nothing was created.
     */
    public final void removeMaskViews() {
        if (parentView == null || maskView == null) {
            return;
        }
        if (maskView.getParent() != null) {
            parentView.removeView(maskView);
        }
        maskView.setOnClickListener(null);
        if (edgeShadowView.getParent() != null) {
            parentView.removeView(edgeShadowView);
        }

        // Nulling forces fresh views on the next drag.
        maskClickListener = null;
        maskView = null;
        edgeShadowView = null;
    }

    public void setDragEnable(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
        // Enabling triggers the one-time threshold setup.
        initConfig();
    }

    public void setDragFinishListener(DragFinishListener dragFinishListener) {
        this.dragFinishListener = dragFinishListener;
    }

    /**
     * Disables dragging, drops the listener and detaches the mask views.
     */
    public void release() {
        setDragEnable(false);
        setDragFinishListener(null);
        removeMaskViews();
    }

    /**
     * Animates the view from its released offset to a final position, reposting itself each frame
     * until the Scroller finishes.
     */
    public class SettleRunnable implements Runnable {
        public int scrollDuration = 300;
        public int settleDistance;
        public boolean shouldClose;
        public final Scroller scroller;
        public boolean animating;

        public SettleRunnable(Context context) {
            scroller = new Scroller(context, new DecelerateInterpolator());
            ScreenUtil.getLongSide(context);
            // Distance to the right-hand closed position, taken as the screen's short side.
            settleDistance = ScreenUtil.getShortSide(context);
        }

        public void animateTo(int from, int to) {
            animating = true;
            // With nothing to animate the Scroller is never started, so the first run finishes at
            // once with shouldClose false.
            if (from == to) {
                return;
            }
            if (velocityTracker != null) {
                // Velocity is in pixels per second, capped at maxVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                int velocity = (int) velocityTracker.getXVelocity();
                if (velocity > maxVelocity) {
                    velocity = maxVelocity;
                }
                int CLOSE_MAX_DURATION = 350;
                // Faster rightward flings close quicker: velocity 3000 with maxVelocity 3000 gives
                // 350 - 150 = 200 ms, while leftward velocity keeps 350 ms.
                scrollDuration = velocity >= 0 ? CLOSE_MAX_DURATION - velocity * 150 / maxVelocity
                        : CLOSE_MAX_DURATION;
            }

            // Compared against snapDistance.
            shouldClose = Math.abs(to - from) > snapDistance;
            if (shouldClose) {
                if (to > from) {
                    // Closing scrolls right to settleDistance, or left to minus the full width.
                    scroller.startScroll(to, 0, settleDistance - to, 0, scrollDuration);
                } else {
                    scroller.startScroll(to, 0, -getWidth() - to, 0, scrollDuration);
                }
            } else {
                int dx = from - to;
                // Spring-back time grows with distance; e.g. 60 px on a 1080 short side gives
                // 60*1800/1080 + 100 = 200 ms, capped at 400.
                int springFlingDuration = Math.abs(dx) * 1800 / settleDistance + 100;
                springFlingDuration = Math.min(springFlingDuration, 400);
                scroller.startScroll(to, 0, dx, 0, springFlingDuration);
            }
        }

        public boolean isFinished() {
            return scroller.isFinished();
        }

        public void forceStop() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            try {
                // When the scroll is done, cleanup and the close report happen exactly here.
                if (ViewWindowDragRightLayout.this == null || !scroller.computeScrollOffset()) {
                    removeMaskViews();
                    if (dragFinishListener != null) {
                        dragFinishListener.onDragFinished(shouldClose);
                    }
                    return;
                }
                if (animating) {
                    final int currX = scroller.getCurrX();
                    setDragFrameByLeft(currX);
                }

                // postOnAnimation syncs with the display frame; older versions fall back to a 16
                // ms delay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    postOnAnimation(this);
                } else {
                    postDelayed(this, 16L);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
