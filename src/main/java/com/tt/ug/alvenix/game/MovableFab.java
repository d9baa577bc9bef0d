/*
 * A FrameLayout that acts as its own touch listener so it can be dragged and clicked. A press
 * records the finger position and its offset from the view. Moves keep the view under the finger,
 * clamped to the parent and margins, and flag a drag once past the touch slop. A release that is
 * short in both time and distance performs a click; any other release computes a snap target at
 * the parent's left plus the left margin, keeps y inside the vertical margins, reports it and
 * animates there. A position set before the first layout is held and applied in onLayout.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 可拖动和点击的 FAB
 */
public class MovableFab extends FrameLayout implements View.OnTouchListener {

    /**
     * A release within 250 ms of the press, with under touchSlop movement on both axes, counts as
     * a click.
     */
    public static final int CLICK_TIMEOUT_MS = 250;

    public interface OnPositionChangedListener {
        void onPositionChanged(View view, float positionX, float positionY);
    }

    /**
     * Zero until setMargins; they bound both dragging and moveTo.
     */
    private float marginLeft;
    private float marginTop;
    private float marginRight;
    private float marginBottom;
    /**
     * Hold a position requested before the first layout, when the parent size needed for clamping
     * is not yet known.
     */
    private float initialX;
    private float initialY;
    private boolean laidOut;

    private long downTime;
    public float downRawX;
    public float downRawY;
    /**
     * View position minus raw finger position at press: with view x 100 and finger at 130 the
     * offset is -30, so a finger at 200 puts the view at 170, keeping the grab point under the
     * finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;

    public float targetX;
    public float targetY;
    public boolean dragged = false;
    public int touchSlop;
    public OnPositionChangedListener positionListener;
    private Context context;

    private static boolean canDrag() {
        return true;
    }

    /**
     * Subclasses can override this to cap x; setX is skipped when the clamped x exceeds it.
     */
    public float getMaxDragX() {
        return Integer.MAX_VALUE;
    }

    public MovableFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MovableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MovableFab(Context context) {
        super(context);
        init(context);
    }

    private static boolean canClick() {
        return true;
    }

    private void attachListener() {
        setOnTouchListener(this);
    }

    private void resetDragged() {
        dragged = false;
    }

    /**
     * 初始化.
     */
    public void init(Context context) {
        this.context = context;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Distance in pixels, scaled for the screen, that a finger must travel before it counts as
        // a drag.
        touchSlop = configuration.getScaledTouchSlop();
        setOnTouchListener(this);
    }

    /**
     * 如果第一次layout, 需要显示初始化一次坐标.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Only the first layout applies the stored position; later layouts leave the view where it
        // is.
        boolean preLaidOut = laidOut;
        laidOut = true;

        if (!preLaidOut) {
            setPositionWhenReady(initialX, initialY);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event == null) {
            return false;
        }

        int action = event.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                View parent = (View) view.getParent();
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();

                // x is held at least at max(0, marginLeft) and then at most at parentWidth - width
                // - marginRight: with parent 1080, view 150 and right margin 20, the largest x is
                // 910. The upper bound wins if the two conflict.
                float x = Math.max(0, Math.max(event.getRawX() + touchOffsetX, marginLeft));
                Logger2.logDebug("lchj_test", parentWidth + "  " + view.getWidth() + "  " + marginRight);
                x = Math.min(x, parentWidth - view.getWidth() - marginRight);
                if ((x <= getMaxDragX())) {
                    setX(x);
                }

                // y is held between max(0, marginTop) and parentHeight - height -
                // getAdditionalHeight(); marginBottom is not applied while dragging, only on
                // release.
                float y = Math.min(
                        Math.max(0, Math.max(event.getRawY() + touchOffsetY, marginTop)),
                        parentHeight - view.getHeight() - getAdditionalHeight());
                setY(y);

                // A drag is flagged once the finger leaves the touchSlop square around the press
                // point on either axis.
                boolean draggingDistanceEnough =
                        Math.abs(downRawX - event.getRawX()) > touchSlop
                                || Math.abs(downRawY - event.getRawY()) > touchSlop;

                if (draggingDistanceEnough) {
                    dragged = true;
                }

                break;

            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downRawX = event.getRawX();
                downRawY = event.getRawY();

                touchOffsetX = getX() - event.getRawX();
                touchOffsetY = getY() - event.getRawY();

                // Stops the parent, such as a scrolling container, from taking the gesture while
                // the view is pressed; this is undone on release.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                dragged = false;

                break;

            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);

                event.getRawX();
                event.getRawY();
                float diffX = event.getRawX() - downRawX;
                float diffY = event.getRawY() - downRawY;

                // Both limits must hold, and performClick runs only then because && stops early;
                // if performClick returns false, the release falls through to snapping.
                boolean diffEnough = Math.abs(diffX) < touchSlop
                        && Math.abs(diffY) < touchSlop;
                boolean timeEnough = System.currentTimeMillis() - downTime < CLICK_TIMEOUT_MS;

                if (diffEnough
                        && timeEnough
                        && performClick()) {
                    return true;
                }


                View parentView = (View) view.getParent();

                float origX = view.getX();
                float origY = view.getY();

                /* Begin calculate final position */
                targetX = parentView.getLeft();

                // targetX is the smaller of the free width and the parent's left, plus marginLeft;
                // with the parent's left at 0 the view snaps to x = marginLeft.
                int widthDiff = parentView.getWidth() - view.getWidth();
                targetX = Math.min(widthDiff, targetX);
                targetX += marginLeft;

                targetY = origY;
                // The top check adds the parent's top offset to the view's y before comparing it
                // with marginTop.
                if (view.getY() + parentView.getTop() < marginTop) {
                    targetY = parentView.getTop() + marginTop;
                }

                // Example: parent bottom 1920, view at y 1800 with height 150 and margin 40 gives
                // 1920 - 1800 - 150 = -30, below 40, so targetY becomes 1920 - 150 - 40 = 1730.
                if (parentView.getBottom()
                        - view.getY() - view.getHeight() - getAdditionalHeight()
                        < marginBottom) {
                    targetY = parentView.getBottom() - view.getHeight()
                            - getAdditionalHeight() - marginBottom;
                }

                // The listener receives the target before the animation starts, not the position
                // reached at its end.
                if (positionListener != null) {
                    positionListener.onPositionChanged(this, targetX, targetY);
                }

                animateToTarget(view);

                Logger2.logDebug("MovableFAB", "ACTION_UP");

                return false;

            default:
                // Other actions, such as cancel, go to the FrameLayout's own touch handling, and
                // its result is returned.
                return super.onTouchEvent(event);
        }
        // Move and down events are consumed.
        return true;
    }

    private void updateDragged(MotionEvent event) {
        if (isDragging(event)) {
            dragged = true;
        }
    }

    /**
     * Repeats the release handling of onTouch: a click ends it, otherwise the same snap target is
     * computed, reported and animated.
     */
    private boolean handleActionUp(View view, MotionEvent event) {
        event.getRawX();
        event.getRawY();
        if (isClick(event)) {
            return true;
        }

        View parentView = (View) view.getParent();

        view.getX();
        float origY = view.getY();

        targetX = parentView.getLeft();
        targetX = Math.min(parentView.getWidth() - view.getWidth(), targetX) + marginLeft;

        targetY = origY;
        if (view.getY() + parentView.getTop() < marginTop) {
            targetY = parentView.getTop() + marginTop;
        }

        if (parentView.getBottom()
                - view.getY() - view.getHeight() - getAdditionalHeight()
                < marginBottom) {
            targetY = parentView.getBottom() - view.getHeight()
                    - getAdditionalHeight() - marginBottom;
        }

        if (positionListener != null) {
            positionListener.onPositionChanged(this, targetX, targetY);
        }

        animateToTarget(view);

        Logger2.logDebug("MovableFAB", "ACTION_UP");

        return false;
    }

    private void animateToTarget(View view) {
        // Moves to the target over 200 ms, slowing toward the end.
        view.animate().x(targetX).y(targetY)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(200)
                .start();
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.positionListener = listener;
    }

    /**
     * Before the first layout, the position is only stored; afterwards it is clamped and applied
     * at once by moveTo.
     */
    public final void setPositionWhenReady(float x, float y) {
        if (!laidOut) {
            this.initialX = x;
            this.initialY = y;
        } else {
            moveTo(x, y);
        }
    }

    private boolean isDragging(MotionEvent event) {
        return Math.abs(downRawX - event.getRawX()) > touchSlop
                || Math.abs(downRawY - event.getRawY()) > touchSlop;
    }

    private boolean isClick(MotionEvent event) {
        float eventRawX = event.getRawX();
        float eventRawY = event.getRawY();
        float diffX = eventRawX - downRawX;
        float diffY = eventRawY - downRawY;

        boolean diffEnough = Math.abs(diffX) < touchSlop
                && Math.abs(diffY) < touchSlop;
        boolean timeEnough = System.currentTimeMillis() - downTime < CLICK_TIMEOUT_MS;

        return diffEnough
                && timeEnough
                && performClick();
    }

    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        // Without a parent there are no bounds to clamp to, so the call does nothing.
        if (parent == null) {
            return;
        }

        // Right clamp: with parent 1080, view 150, margin 20 and x 1000, the space left is -70,
        // below 20, so newX becomes 910. The left clamp that follows overrides this when x is
        // below marginLeft.
        float newX = parent.getWidth() - getWidth() - x < marginRight
                ? (parent.getWidth() - marginRight) - getWidth()
                : x;
        newX = x < marginLeft ? marginLeft : newX;

        // Same scheme vertically: the bottom clamp also subtracts getAdditionalHeight, and the top
        // clamp then overrides it.
        float newY = parent.getHeight() - getHeight() - getAdditionalHeight() - y < marginBottom
                ? parent.getHeight() - marginBottom - getHeight() - getAdditionalHeight()
                : y;
        newY = y < marginTop ? marginTop : newY;

        if (newX <= getMaxDragX()) {
            setX(newX);
        }
        setY(newY);
    }

    /**
     * 获取该控件高度相对于整个屏幕的额外的高度.
     */
    public int getAdditionalHeight() {
        // Zero here; subclasses can return extra height to subtract from every bottom bound.
        return 0;
    }

    public final void setMargins(float left, float top, float right, float bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;

        // Re-clamps the current position at once, so new margins take effect without waiting for a
        // touch.
        moveTo(getX(), getY());
    }
}
