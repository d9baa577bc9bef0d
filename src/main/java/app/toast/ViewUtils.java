/*
 * View helpers: a two-colour pressed/normal state list, margin updates, detaching a view, dp/px
 * conversion and screen width. Also finds a view's Activity, normalises colour strings to #RRGGBB
 * or #AARRGGBB, and changes visibility only when it differs.
 */
package app.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.common.log.AppLog2;

public class ViewUtils {
    public static ColorStateList createColorStateList(@ColorInt int normal, @ColorInt int pressed) {
        // The first matching state set wins. Pressed and enabled, or enabled and focused, gives
        // pressed. Enabled alone gives normal. Focused while disabled gives pressed.
        // Window-focused or the empty catch-all gives normal.
        int[] colors = new int[] { pressed, pressed, normal, pressed, normal, normal };
        int[][] states = new int[6][];
        states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
        states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused };
        states[2] = new int[] { android.R.attr.state_enabled };
        states[3] = new int[] { android.R.attr.state_focused };
        states[4] = new int[] { android.R.attr.state_window_focused };
        states[5] = new int[] {};
        return new ColorStateList(states, colors);
    }

    public static void setMargins(View view, final int left, final int top, final int right, final int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params, or whose params carry no margins, is left unchanged.
        if (params == null) {
            return;
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            boolean b = (((ViewGroup.MarginLayoutParams) params).leftMargin != left ||
                    ((ViewGroup.MarginLayoutParams) params).topMargin != top ||
                    ((ViewGroup.MarginLayoutParams) params).rightMargin != right ||
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin != bottom);
            // setLayoutParams, which requests layout, is called only when some argument differs
            // from the current margin.
            if (b) {
                // The value -3 keeps that side's current margin, so setMargins(v, -3, 10, -3, -3)
                // changes only the top margin.
                if (left != -3) {
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = left;
                }
                if (top != -3) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = top;
                }
                if (right != -3) {
                    ((ViewGroup.MarginLayoutParams) params).rightMargin = right;
                }
                if (bottom != -3) {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottom;
                }
                view.setLayoutParams(params);
            }
        }
    }

    /****
     * 将view 从父view中移除
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }

        try {
            ViewParent parentView = view.getParent();
            // Only a ViewGroup parent can remove children. Any exception during removal is logged
            // rather than thrown.
            if (parentView != null && parentView instanceof ViewGroup) {
                ((ViewGroup) parentView).removeView(view);
            }
        } catch (Exception e) {
            AppLog2.logException("UIUtils", e);
        }
    }

    /***
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up: 45px at density 2.0 is 22.5 + 0.5, which truncates to 23dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /***
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest whole pixel: 10dp at density 2.0 returns 20f.
        return (float) Math.round(dpValue * scale);
    }

    public static int cachedScreenWidth = -1;

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            // The width is re-read on every call. cachedScreenWidth only supplies the last value
            // when no WindowManager is available, and it stays -1 if none ever was.
            cachedScreenWidth = size.x;
        }
        return cachedScreenWidth;
    }

    public static @Nullable Activity findActivity(View view) {
        // Recurses up the parent chain until some view's own context object is an Activity.
        // Reaching a non-View parent or the root returns null.
        if(view.getContext() instanceof Activity)
            return (Activity) view.getContext();
        else if(view.getParent() != null && view.getParent() instanceof View)
            return findActivity((View)view.getParent());
        else
            return null;
    }

    /**
     * 标准化字符串为RGB24/ARGB32 #RRGGBB/#AARRGGBB，如果不能处理，返回默认值
     */
    public static String normalizeColor(String color, String fallback) {
        if(color == null)
            return fallback;

        int len = color.length();
        StringBuilder sb = new StringBuilder("#");
        // A seven-character string starting with # is returned as given, without checking that its
        // digits are hex.
        if(len == 7 && color.charAt(0) == '#')
        {
            // #RRGGBB
            return color;
        }
        else if(len == 9 && color.charAt(0) == '#')
        {
            // #RRGGBBAA -> #AARRGGBB
            sb.append(color.substring(7,9));
            // Alpha moves to the front: "#11223380" becomes "#80112233".
            sb.append(color.substring(1,7));
        }
        else if((len == 5 || len == 4) && color.charAt(0) == '#')
        {
            // #RGBA/#RGB
            if(len == 5)
            {
                // Each short digit is doubled, alpha first when present: "#abc" gives "#aabbcc"
                // and "#abcd" gives "#ddaabbcc".
                sb.append(color.charAt(4));sb.append(color.charAt(4));
            }
            sb.append(color.charAt(1) );sb.append(color.charAt(1) );
            sb.append(color.charAt(2) );sb.append(color.charAt(2) );
            sb.append(color.charAt(3) );sb.append(color.charAt(3) );
        }
        else
        {
            // Any other length, or a string not starting with #, yields fallback, which may itself
            // be null.
            return fallback;
        }
        return sb.toString();
    }

    /** set visibility, return if change happened */
    public static final boolean setVisibilityIfChanged(View v, int visibility) {
        if(v == null || v.getVisibility() == visibility)
            return false;

        boolean shouldSet = false;
        // Only VISIBLE, INVISIBLE and GONE are applied. Any other int is ignored and reports
        // false, as do null views and unchanged values.
        switch (visibility) {
            case View.VISIBLE:
            case View.GONE:
            case View.INVISIBLE:
                shouldSet = true;
                break;
        }
        if (shouldSet) {
            v.setVisibility(visibility);
            return true;
        } else {
            return false;
        }
    }
}
