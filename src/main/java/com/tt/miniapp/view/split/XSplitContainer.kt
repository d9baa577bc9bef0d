/*
 * Hosts one child and slides it vertically by scrolling the container itself, keeping scrollY
 * between -height (content fully hidden below) and 0 (fully shown), with a split stop in between
 * set by contentSplitShowLocation. Direct touches go through onInterceptTouchEvent and
 * onTouchEvent, and scrolls started by the child go through the NestedScrollingParent2 callbacks;
 * a finished gesture on either path can be passed to flingAndSettle, which chooses expand,
 * collapse or the split position. That target is animated with the Scroller, and computeScroll
 * advances the Scroller one frame at a time. touchState is shared by all these paths: Down before
 * the slop is passed, Drag while the content follows the finger, Scrolling during an animation,
 * and Idle otherwise. Each scroll change reports a shown ratio to scrollChangeListener and posts
 * visibility changes to visibleStateListener.
 */
package com.tt.miniapp.view.split

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.ViewCompat
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

class XSplitContainer : FrameLayout, NestedScrollingParent2 {

    /**
     * Called from onScrollChanged with the new scroll offsets and a shown ratio, where 1 means
     * fully expanded and 0 means fully hidden.
     */
    var scrollChangeListener: ((view: View, scrollX: Int, scrollY: Int, scrollRatio: Float) -> Unit)? =
        null

    /**
     * fraction of the height that is shown when settled at the split position
     */
    var contentSplitShowLocation: Float = 1.0f

    /**
     * Duration in milliseconds of every animated move started by collapse, expand and
     * settleToSplit.
     */
    private val scrollDuration = 300

    private val scroller = Scroller(context)

    enum class TouchState {
        Idle, Down, Drag, Fling, Scrolling
    }

    private var touchState = TouchState.Idle
    private var velocityTracker: VelocityTracker? = null
    /**
     * Placeholder that each constructor replaces with the device's scaled maximum fling velocity;
     * it also caps the tracked velocity and bounds the fling simulations.
     */
    private var maxFlingVelocity: Int = 3000
    private var touchSlop: Int = 0
    /**
     * Pointer whose coordinates drive dragging; it is reset on each down and pointer change.
     */
    private var activePointerId = -1

    private var lastX = 0f
    private var lastY = 0f
    /**
     * downX and downY hold where the active pointer went down and are used for the slop test;
     * lastX and lastY hold the previous move and are used for the incremental drag delta.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * The view is made focusable so that it can take focus in onAttachedToWindow and receive the
     * back key in onKeyUp.
     */
    constructor(context: Context) : super(context) {
        isFocusableInTouchMode = true
        isFocusable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            defaultFocusHighlightEnabled = false
        }
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        ViewConfiguration.get(context).scaledMinimumFlingVelocity
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusableInTouchMode = true
        isFocusable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            defaultFocusHighlightEnabled = false
        }
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        ViewConfiguration.get(context).scaledMinimumFlingVelocity
    }

    /**
     * Animates to -height, which moves the child fully out of view; nothing starts if it is
     * already there.
     */
    fun collapse() {
        val screenUpY = -height
        val distance = screenUpY - scrollY
        if (distance != 0) {
            scroller.startScroll(scrollX, scrollY, 0, distance, scrollDuration)
            invalidate()
            touchState = TouchState.Scrolling
        }
    }

    /**
     * Animates to scrollY 0, the fully shown position.
     */
    fun expand() {
        val distance = 0 - scrollY
        if (distance != 0) {
            scroller.startScroll(scrollX, scrollY, 0, distance, scrollDuration)
            invalidate()
            touchState = TouchState.Scrolling
        }
    }

    /**
     * Aborts any running animation first, so the collapse starts from the current scroll position.
     */
    fun stopAndCollapse() {
        stopScroll()
        collapse()
    }

    fun stopScroll() {
        if (!scroller.isFinished) {
            scroller.abortAnimation()
        }
    }

    /**
     * Only a single child is allowed, because canScrollVertically checks are made on getChildAt(0)
     * alone.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (childCount > 0) {
            throw IllegalStateException("XSplitContainer can host only one direct child")
        }
        super.addView(child, index, params)
    }

    /**
     * Each frame copies the Scroller position into scrollY and posts another invalidate until the
     * Scroller finishes, then returns a Fling or Scrolling state to Idle.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val curY = scroller.currY
            val curX = scroller.currX
            // A Fling is never allowed past 0. One that began above the split and crosses it stops
            // exactly at the split instead of continuing down.
            if (touchState == TouchState.Fling && curY > 0) {
                stopScroll()
                scrollTo(curX, 0)
                touchState = TouchState.Idle
            } else if (
                touchState == TouchState.Fling
                && scroller.startY > computeSplitScrollY()
                && curY < computeSplitScrollY()
            ) {
                stopScroll()
                scrollTo(curX, computeSplitScrollY())
                touchState = TouchState.Idle
            } else {
                scrollTo(curX, curY)
            }
            postInvalidate()
        } else if (touchState == TouchState.Fling || touchState == TouchState.Scrolling) {
            touchState = TouchState.Idle
        }
    }

    private var pendingInitialScroll = false

    /**
     * Before the first layout the split position cannot be computed because height is 0, so the
     * request is flagged and replayed from onSizeChanged.
     */
    fun settleWhenReady() {
        if (height == 0 || width == 0) {
            pendingInitialScroll = true
            return
        }
        pendingInitialScroll = false
        stopScroll()
        settleToSplit()
    }

    /**
     * Focus is requested so that back key events reach onKeyUp.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestFocus()
        requestFocusFromTouch()
    }

    /**
     * When the content is fully hidden and idle, touches pass through untouched. Otherwise this
     * tracks the gesture and steals it once touchState becomes Drag, and the child then receives a
     * cancel.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isExpanded() && touchState == TouchState.Idle) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.actionMasked) {
            // Touching during an animation stops the animation and goes straight to Drag, so the
            // finger catches the moving content without a slop check.
            MotionEvent.ACTION_DOWN -> {
                stopScroll()
                val scroller = touchState == TouchState.Fling || touchState == TouchState.Scrolling
                touchState = if (scroller) {
                    initVelocityTracker()
                    TouchState.Drag
                } else {
                    TouchState.Down
                }
                activePointerId = ev.getPointerId(ev.actionIndex)
                val y = ev.getY(ev.actionIndex)
                lastY = y
                val x = ev.getX(ev.actionIndex)
                lastX = x
                downX = x
                downY = y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchState == TouchState.Down) {
                    touchState = TouchState.Idle
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                var y: Float
                var x: Float
                activePointerId = ev.getPointerId(ev.actionIndex)
                y = ev.getY(ev.actionIndex)
                lastY = y
                x = ev.getX(ev.actionIndex)
                lastX = x
                downX = x
                downY = y
            }

            // If the lifted pointer was the active one, tracking moves to the pointer at index
            // pointerCount - 2.
            MotionEvent.ACTION_POINTER_UP -> {
                var y: Float
                var x: Float
                if (ev.getPointerId(ev.actionIndex) == activePointerId) {
                    y = ev.getY(ev.pointerCount - 2)
                    lastY = y
                    x = ev.getX(ev.pointerCount - 2)
                    lastX = x
                    activePointerId = ev.getPointerId(ev.pointerCount - 2)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                var y: Float
                var x: Float
                // Falls back to the event's first pointer when the active pointer is no longer in
                // the event.
                y = if (ev.findPointerIndex(activePointerId) < 0) {
                    ev.y
                } else {
                    ev.getY(ev.findPointerIndex(activePointerId))
                }
                x = if (ev.findPointerIndex(activePointerId) < 0) {
                    ev.x
                } else {
                    ev.getX(ev.findPointerIndex(activePointerId))
                }
                if (touchState == TouchState.Down) {
                    val dy = downY - y
                    val dx = downX - x
                    // Interception starts only while the content is partly shown or scrolled below
                    // 0 and the move passes the slop. The first scroll uses the whole distance
                    // from the down point, so the content jumps to match the finger.
                    if (isExpanded() && isBeyondTouchSlop(dx.toInt(), dy.toInt()) && scrollY < 0) {
                        initVelocityTracker()
                        touchState = TouchState.Drag
                        scrollBy(0, clampScrollDelta(dy.toInt()))
                    }
                }
                lastY = y
                lastX = x
            }
        }

        return touchState == TouchState.Drag || super.onInterceptTouchEvent(ev)
    }

    /**
     * Compares squared lengths, which avoids a square root. Example: dx 6 and dy 8 give 100, which
     * is greater than 64 for a slop of 8, so the slop is passed.
     */
    fun isBeyondTouchSlop(dx: Int, dy: Int): Boolean {
        return (
            dx.absoluteValue * dx.absoluteValue
                + dy.absoluteValue * dy.absoluteValue
            ) > touchSlop * touchSlop
    }

    /**
     * Returns true for every event while visible or animating, so this view keeps the whole
     * gesture once it reaches here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isExpanded() && touchState == TouchState.Idle) {
            return super.onTouchEvent(event)
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                stopScroll()
                val scroller = touchState == TouchState.Fling || touchState == TouchState.Scrolling
                touchState = if (scroller) {
                    initVelocityTracker()
                    TouchState.Drag
                } else {
                    TouchState.Down
                }
                activePointerId = event.getPointerId(event.actionIndex)
                val y = event.getY(event.actionIndex)
                lastY = y
                val x = event.getX(event.actionIndex)
                lastX = x
                downX = x
                downY = y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Velocity is computed in pixels per second and capped at maxFlingVelocity. Its
                // sign is flipped when passed on, because a finger moving up has a negative
                // yVelocity but raises scrollY toward 0.
                velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())

                if (touchState == TouchState.Drag) {
                    flingAndSettle(-(velocityTracker?.yVelocity?.toInt() ?: 0))
                } else {
                    touchState = TouchState.Idle
                }
                // The tracker is recycled at the end of every gesture; initVelocityTracker obtains
                // a new one when the next drag starts.
                if (velocityTracker != null) {
                    velocityTracker?.recycle()
                    velocityTracker = null
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                var y: Float
                var x: Float
                activePointerId = event.getPointerId(event.actionIndex)
                y = event.getY(event.actionIndex)
                lastY = y
                x = event.getX(event.actionIndex)
                lastX = x
                downX = x
                downY = y
            }

            MotionEvent.ACTION_POINTER_UP -> {
                var y: Float
                var x: Float
                if (event.getPointerId(event.actionIndex) == activePointerId) {
                    y = event.getY(event.pointerCount - 2)
                    lastY = y
                    x = event.getX(event.pointerCount - 2)
                    lastX = x
                    activePointerId = event.getPointerId(event.pointerCount - 2)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                var y: Float
                var x: Float
                y = if (event.findPointerIndex(activePointerId) < 0) {
                    event.y
                } else {
                    event.getY(event.findPointerIndex(activePointerId))
                }
                x = if (event.findPointerIndex(activePointerId) < 0) {
                    event.x
                } else {
                    event.getX(event.findPointerIndex(activePointerId))
                }
                if (touchState == TouchState.Down) {
                    val dy = (downY - y).toInt()
                    val dx = (downX - x).toInt()
                    if (isExpanded() && isBeyondTouchSlop(dx, dy)) {
                        // An upward finger movement (dy > 0) starts a drag toward the expanded
                        // position, but only while scrollY is still below 0.
                        if (scrollY < 0 && dy > 0) {
                            initVelocityTracker()
                            touchState = TouchState.Drag
                            scrollBy(0, clampScrollDelta(dy))
                        } else if (dy < 0 && getChildAt(0)?.canScrollVertically(dy) != true) {
                            // dragging down only starts once the child can no longer scroll that way
                            initVelocityTracker()
                            touchState = TouchState.Drag
                            scrollBy(0, clampScrollDelta(dy))
                        }
                    }
                } else if (touchState == TouchState.Drag) {
                    // While dragging, the container scrolls by the change since the last move,
                    // clamped to its range.
                    velocityTracker?.addMovement(event)
                    val dy = lastY - y
                    scrollBy(0, clampScrollDelta(dy.toInt()))
                }
                lastY = y
                lastX = x
            }
        }

        return true
    }

    /**
     * Reuses the existing tracker after clearing it, so velocity from an earlier drag is not
     * carried into the new one.
     */
    fun initVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        } else {
            velocityTracker!!.clear()
        }
    }

    /**
     * Acts only on the first real size. The content starts fully hidden, and a settle requested
     * before layout is posted so that it runs after this layout pass.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        when {
            oldh == 0 || oldw == 0 -> {
                // 首次测量完成后，直接设置初始位置（完全隐藏）
                scrollTo(0, -height)
                if (pendingInitialScroll) {
                    post { settleWhenReady() }
                }
            }
        }
    }

    /**
     * Trims dy so that scrollY + dy stays in [-height, 0]. Example with height 1000: at scrollY
     * -50, a dy of 80 becomes 50; at scrollY -980, a dy of -40 becomes -20.
     */
    fun clampScrollDelta(dy: Int): Int {
        return when {
            scrollY + dy > 0 -> {
                // 滚动中不允许下拉超过0
                0 - scrollY
            }

            scrollY + dy < -height -> {
                // 滚动中不允许上拉超过(-height)
                -height - scrollY
            }

            else -> {
                dy
            }
        }
    }

    /**
     * Animates from the current position to computeSplitScrollY.
     */
    fun settleToSplit() {
        val distance = computeSplitScrollY() - scrollY
        if (distance != 0) {
            scroller.startScroll(scrollX, scrollY, 0, distance, scrollDuration)
            invalidate()
            touchState = TouchState.Scrolling
        }
    }

    /**
     * Runs the Scroller's fling only to read finalY, aborts it, and then starts an animation to
     * one of three stops. Example with height 1000 and split -400: above the split, the content
     * expands if finalY >= 0, or if finalY is above the split and scrollY is at least 133 px above
     * it. Otherwise, it collapses if finalY is below the split and either finalY reaches -1000 or
     * scrollY is at least 333 px below the split. Every other case returns to the split.
     */
    fun flingAndSettle(velocityY: Int) {
        if (scrollY > computeSplitScrollY()) {
            val totalDistance = 0 - computeSplitScrollY()
            scroller.fling(
                scrollX,
                scrollY,
                0,
                velocityY,
                0,
                0,
                -maxFlingVelocity / 2,
                maxFlingVelocity / 2,
            )
            stopScroll()
            if (scroller.finalY >= 0 || (scroller.finalY > computeSplitScrollY() && scrollY - computeSplitScrollY() >= totalDistance / 3)) {
                expand()
                return
            }
        } else {
            val totalDistance = 0 - (-height)
            scroller.fling(scrollX, scrollY, 0, velocityY, 0, 0, -maxFlingVelocity / 2, maxFlingVelocity / 2)
            stopScroll()
            if (scroller.finalY < computeSplitScrollY() && (scroller.finalY <= -height || computeSplitScrollY() - scrollY >= totalDistance / 3)) {
                collapse()
                return
            }
        }
        settleToSplit()
    }

    /**
     * Maps the shown fraction onto scrollY. Example: height 1000 with contentSplitShowLocation 0.6
     * gives -1000 + 600 = -400, and the default of 1.0 gives 0, the same as fully expanded.
     */
    fun computeSplitScrollY(): Int {
        return -height + ((0 - (-height)) * contentSplitShowLocation).toInt()
    }

    /**
     * True whenever any part of the content is on screen, not only when scrollY is 0.
     */
    fun isExpanded(): Boolean {
        return scrollY > -height
    }

    /**
     * Back collapses the content when any of it is visible and consumes the key; otherwise the key
     * is handled by the superclass.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && isExpanded()) {
            collapse()
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    private var visibilityState: VisibleStateListener.VisibilityState = VisibleStateListener.VisibilityState.Hide

    var visibleStateListener: VisibleStateListener? = null

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
    }

    private var scrolledInNestedScroll = false
    private var lastNestedDy = 0
    private var nestedPreFlung = false

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Only touch-driven nested scrolls are accepted, so the child's own non-touch fling
        // scrolling does not move the container.
        return type == ViewCompat.TYPE_TOUCH
    }

    /**
     * Marks the gesture as flung, which stops onStopNestedScroll from settling a second time.
     * While scrollY is below 0, a downward fling (velocityY <= 0) is always consumed and settled.
     * An upward fling is consumed and settled only if the simulated finalY does not go past 0; if
     * it does, the child flings.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        nestedPreFlung = true
        if (scrollY < 0) {
            if (velocityY > 0) {
                scroller.fling(
                    scrollX,
                    scrollY,
                    0,
                    velocityY.toInt(),
                    0,
                    0,
                    -maxFlingVelocity / 2,
                    maxFlingVelocity / 2,
                )
                // 判断fling结果是没有到0的位置或者是已经超过了0的位置，
                if (scroller.finalY <= 0) {
                    scroller.abortAnimation()
                    flingAndSettle(velocityY.toInt())
                    return true
                } else {
                    scroller.abortAnimation()
                }
            } else {
                flingAndSettle(velocityY.toInt())
                return true
            }
        }
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        // The estimate is used only if the child consumed some scrolling during the gesture and no
        // pre-fling arrived.
        if (scrolledInNestedScroll && !nestedPreFlung && type == ViewCompat.TYPE_TOUCH) {
            // No fling followed this touch scroll, so a velocity is estimated from the last
            // pre-scroll step, taken as one frame at 60 frames per second. A dy of 10 gives 600.
            flingAndSettle(lastNestedDy * 60)
        }
        // The flags are reset on every stop, so each nested gesture starts clean.
        scrolledInNestedScroll = false
        lastNestedDy = 0
        nestedPreFlung = false
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        // Records that the child itself scrolled during this gesture, which onStopNestedScroll
        // checks.
        if (dyConsumed != 0) {
            scrolledInNestedScroll = true
        }

        // dyUnconsumed < 0 代表手指下拉时嵌套滚动的子View不能再滚的过度滑动距离，
        // 当前View跟着向下滚动，最多到分割位置（分割位置为0时到完全隐藏）
        if (dyUnconsumed < 0 && scrollY > -height && type == ViewCompat.TYPE_TOUCH) {
            // The floor is the split position, or -height when the split is 0. Example with height
            // 1000 and split -400: at scrollY -350 with dyUnconsumed -80, the target of -430
            // passes the floor, so the scroll is by -50.
            val t = (if (computeSplitScrollY() == 0) -height else computeSplitScrollY())
            scrollBy(0,
                if ((scrollY + dyUnconsumed) < t)
                    t - scrollY
                else dyUnconsumed)
        }
    }

    /**
     * lastNestedDy is stored on every step for the stop-time velocity estimate. When the child is
     * about to scroll its content up while the container is below 0, the container takes the
     * distance first, up to reaching 0. Example: at scrollY -100, a dy of 30 is consumed fully,
     * while a dy of 150 is consumed as 100.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        lastNestedDy = dy
        if (dy > 0 && scrollY < 0) {
            val distance = if ((scrollY + dy > 0)) 0 - scrollY else dy
            consumed[1] = distance
            scrollBy(0, distance)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Visibility is Show whenever any part lies above -height. The ratio is 1 - clamp(-t /
        // height, 0, 1); for example, t -250 with height 1000 gives 0.75. A zero height reports 0.
        val newVisibility = if (t > -height) {
            VisibleStateListener.VisibilityState.Show
        } else {
            VisibleStateListener.VisibilityState.Hide
        }
        val range = 0 - (-height)
        scrollChangeListener?.invoke(
            this,
            l,
            t,
            if (range != 0) 1 - min(1.0f, max(0f, (-t) / range.toFloat())) else 0f,
        )
        // The listener is notified only when the state changes, and through post, so it runs after
        // the current scroll pass.
        if (visibilityState != newVisibility) {
            visibilityState = newVisibility
            if (visibleStateListener != null) {
                post { visibleStateListener?.onVisibilityStateChanged(newVisibility) }
            }
        }
    }
}
