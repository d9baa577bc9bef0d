/*
 * Small view helpers: enlarging a view's touch target through its parent's TouchDelegate,
 * visibility changes, margin updates that can skip sides, and conversions between dp, sp and px.
 * Conversions that take a Context use that context's density; the others use
 * Resources.getSystem(), the whole-device metrics. The margin helpers write layout params back
 * only when some argument differs from the current value.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

public final class ViewUtils {
    /**
     * Marker for margin arguments: a side given as -3 keeps its current margin, so -3 itself
     * cannot be set.
     */
    public static final int IGNORE_MARGIN = -3;

    /**
     * Grows the hit rect by expandSize px on each side: 10 turns 0,0-40,40 into -10,-10-50,50. It
     * reads the current bounds, so it must run after layout, and a parent holds one delegate, so a
     * later call for a sibling replaces this one.
     */
    public static void expandTouchArea(final View bigView, final int expandSize) {
        final Rect hitRect = new Rect();
        bigView.getHitRect(hitRect);
        hitRect.top -= expandSize;
        hitRect.bottom += expandSize;
        hitRect.left -= expandSize;
        hitRect.right += expandSize;


        TouchDelegate touchDelegate = new TouchDelegate(hitRect, bigView);
        ((View) bigView.getParent()).setTouchDelegate(touchDelegate);
    }

    /**
     * Same as above with a separate amount for each side.
     */
    private static void expandTouchArea(final View bigView, final int top, final int bottom, final int left, final int right) {
        final Rect hitRect = new Rect();
        bigView.getHitRect(hitRect);
        hitRect.top -= top;
        hitRect.bottom += bottom;
        hitRect.left -= left;
        hitRect.right += right;

        TouchDelegate touchDelegate = new TouchDelegate(hitRect, bigView);
        ((View) bigView.getParent()).setTouchDelegate(touchDelegate);
    }


    /**
     * Makes a non-null view GONE, skipping the call when it already is.
     */
    public static final void hide(View view, int visibility) {
        if (view != null && view.getVisibility() != View.GONE
                && isValidVisibility(View.GONE)) {
            view.setVisibility(View.GONE);
        }
    }

    /** Sets a valid visibility on a view that is there and shows another. */
    public static void setVisibility(View view, int visibility) {
        app.toast.ViewUtils.setVisibilityIfChanged(view, visibility);
    }

    /**
     * null counts as not visible; INVISIBLE and GONE both give false.
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static boolean isValidVisibility(int visibility) {
        return visibility == View.GONE || visibility == View.VISIBLE
                || visibility == View.INVISIBLE;
    }

    /**
     * Acts only when the params are MarginLayoutParams. Example: (v, IGNORE_MARGIN, 8,
     * IGNORE_MARGIN, IGNORE_MARGIN) changes only topMargin, to 8.
     */
    private static void setMargins(View v, int l, int t, int r, int b) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) layoutParams;
            if (p.leftMargin != l || p.topMargin != t
                    || p.rightMargin != r || p.bottomMargin != b) {
                if (l != IGNORE_MARGIN) {
                    p.leftMargin = l;
                }
                if (t != IGNORE_MARGIN) {
                    p.topMargin = t;
                }
                if (r != IGNORE_MARGIN) {
                    p.rightMargin = r;
                }
                if (b != IGNORE_MARGIN) {
                    p.bottomMargin = b;
                }
                v.setLayoutParams(p);
            }
        }
    }

    /**
     * apply the margins of params to view.
     * if margin of left/top/right/bottom is IGNORE_MARGIN, the value will ignored.
     *
     * @param target the view applied by margins
     * @param params layout params
     * @param l      left margin
     * @param t      top margin
     * @param r      right margin
     * @param b      bottom margin
     */
    private static void applyMargins(View target, ViewGroup.MarginLayoutParams params, int l, int t, int r, int b) {
        // Writes into the given params, not the view's current ones, and then sets them on target.
        if (target == null || params == null) {
            return;
        }
        if (params.leftMargin != l || params.topMargin != t
                || params.rightMargin != r || params.bottomMargin != b) {
            if (l != IGNORE_MARGIN) {
                params.leftMargin = l;
            }
            if (t != IGNORE_MARGIN) {
                params.topMargin = t;
            }
            if (r != IGNORE_MARGIN) {
                params.rightMargin = r;
            }
            if (b != IGNORE_MARGIN) {
                params.bottomMargin = b;
            }
            target.setLayoutParams(params);
        }
    }

    /**
     * Returns 0 when the system dimension is missing, while StatusBarUtils.measureStatusBarHeight
     * falls back to 25 dp.
     */
    public static final int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static float dpToPx(Context mContext, float val) {
        // Adds 0.5 for rounding but returns a float, so callers cast: 25 dp at density 2.75 gives
        // 69.25, cast to 69.
        return val * mContext.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static float pxToDp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // A zero density is treated as 1. The result is rounded to an int, then widened: 100 px at
        // density 3 gives 33.83, so 33.0.
        return (int) (pxValue / (scale == 0 ? 1 : scale) + 0.5f);
    }

    public static int spToPx(float spVal) {
        // scaledDensity includes the user's font scale: 14 sp at 3.3 gives 46.7, truncated to 46.
        return (int) (spVal * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

}
