/*
 * Applies status bar styling to one activity from a StatusBarConfig: background color, icon mode,
 * laying content under the bar, and top padding for the content. The constructor copies the config
 * into fields and sets the shared static enabled switch; apply() then colors the window and sets
 * flags, and applyContentPadding() pads the last child of the content view by the bar height.
 * Static helpers read the same switch and return early when it is off. Window changes need API 21,
 * and the icon mode needs API 23.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.bytedance.ug.luckycat_pangle_sdk.R;

public final class StatusBarUtils {
    /**
     * Shared by every instance and read by the static helpers as well. A config with enabled set
     * turns it on for all of them, one with it cleared turns it off.
     */
    public static boolean enabled = true;

    private static void enableStatusBar() {
        enabled = true;
    }

    public Activity activity;
    public int statusBarColor;
    public boolean fullScreen;
    public boolean addPadding;
    public boolean lightStatusBar;
    public boolean autoLight;
    /**
     * Set by applyContentPadding to the last child of android.R.id.content; it receives the top
     * padding.
     */
    public View contentChild;
    /**
     * Pixels; 0 means not measured yet, and getCachedStatusBarHeight fills it on first use.
     */
    public int statusBarHeight;

    private int getCachedStatusBarHeight() {
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        statusBarHeight = measureStatusBarHeight(this.activity, true);

        return statusBarHeight;
    }

    /**
     * Runs only with autoLight: four listed colors clear the light-status-bar flag, one other sets
     * it, and any other color leaves the flags unchanged. The comparison is on resolved color
     * ints.
     */
    private void updateStatusBarMode() {
        if (!autoLight) {
            return;
        }

        @ColorInt int colorRes = statusBarColor;
        Resources res = activity.getResources();

        if (colorRes == res.getColor(R.color.Oo0O)
                || colorRes == res.getColor(R.color.Qo00ooo0OO0O) || colorRes == res.getColor(R.color.Qo0000QOQoQ0) || colorRes == res.getColor(R.color.oQ0oOQOO)) {
            updateLightStatusBar(false);
        } else if (colorRes == res.getColor(R.color.o0OoooOO0Q0Q0)) {
            updateLightStatusBar(true);
        }

    }

    public StatusBarUtils(Activity act, StatusBarConfig config) {
        this.activity = act;
        // The config already holds a resolved color int, not a resource id.
        statusBarColor = StatusBarConfig.getColor2(config);
        fullScreen = StatusBarConfig.isFullScreen(config);
        addPadding = StatusBarConfig.isAddPadding(config);
        lightStatusBar = StatusBarConfig.isLightStatusBar(config);
        autoLight = StatusBarConfig.isAutoLight(config);
        if (StatusBarConfig.isEnabled(config)) {
            StatusBarUtils.enableStatusBar();
        } else {
            enabled = false;
        }
    }

    public final boolean isLightStatusBar() {
        return lightStatusBar;
    }

    /**
     * Below API 21 nothing happens. With autoLight the icon mode comes from the color inside
     * setStatusBarColor2, so lightStatusBar is applied only when autoLight is off.
     */
    public final void apply() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (enabled) {
                setStatusBarColor2(statusBarColor);
                if (!autoLight) {
                    updateLightStatusBar(lightStatusBar);
                }
                if (fullScreen) {
                    // 1024 is SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, which lays content out under the
                    // status bar. It is added to the flags already set.
                    View decor = activity.getWindow().getDecorView();
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | 1024);
                }
            } else {
                // Clearing this flag means the window no longer draws the status bar background
                // itself, so a color set earlier stops showing.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }

    /**
     * Acts only in full screen, where content lies under the bar; it picks the last child present
     * at call time, so it must run after the content view is populated.
     */
    public final void applyContentPadding() {
        if (fullScreen) {
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (contentView != null) {
                // With no children, getChildAt(-1) returns null and setContentPadding then does
                // nothing.
                contentChild = contentView.getChildAt(contentView.getChildCount() - 1);
                setContentPadding(addPadding);
            }
        }
    }

    /**
     * formPx true returns pixels, false returns dp. If the system dimension is missing or 0, falls
     * back to 25 dp: at density 3, dpToPx gives 75.5, cast to 75 px.
     */
    public static int measureStatusBarHeight(Context context, boolean formPx) {
        Resources res = context.getResources();
        if (res == null) {
            return 0;
        }
        int h = 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            // The dp path divides the dimension by density and truncates: 72 px at density 3 gives
            // 24.
            h = formPx ? context.getResources().getDimensionPixelSize(id) :
                    (int) (context.getResources().getDimension(id) / context.getResources().getDisplayMetrics().density);
        }

        int def = formPx ? (int) ViewUtils.dpToPx(context, 25) : 25;
        return h == 0 ? def : h;
    }

    /**
     * Sets or clears only View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view and keeps the
     * other flags; true sets it, which gives dark icons. Does nothing below API 23 or when
     * disabled.
     */
    public static void setLightStatusBar(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!enabled) {
                return;
            }

            int flags = window.getDecorView().getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            if (MiuiUtils.isMiui()) {
                MiuiUtils.setStatusBarDarkMode(dark, window);
            }
        }
    }

    /**
     * addPadding false resets the top padding to 0; left, right and bottom are always set to 0,
     * replacing any padding the child had.
     */
    private void setContentPadding(boolean addPadding) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (!enabled) {
                return;
            }
            if (contentChild != null) {
                int top = addPadding ? getCachedStatusBarHeight() : 0;
                contentChild.setPadding(0, top, 0, 0);
            }
        }
    }

    /**
     * The color is stored before updateStatusBarMode so the auto-light check reads the new value,
     * then it is set on the window.
     */
    private void setStatusBarColor2(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (!enabled) {
                return;
            }
            statusBarColor = color;
            updateStatusBarMode();

            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Static variant for any activity; unlike setStatusBarColor2 it leaves the icon mode alone.
     */
    public static void setStatusBarColor3(Activity act, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (!enabled) {
                return;
            }
            act.getWindow().setStatusBarColor(color);
        }
    }

    public final void updateLightStatusBar(boolean dark) {
        Window window = activity.getWindow();
        setLightStatusBar(window, dark);
    }

    /**
     * Fluent config whose defaults are: not full screen, no padding, no light icons, no
     * auto-light, enabled. Only color, lightStatusBar and fullScreen have setters; the other
     * fields are assigned directly.
     */
    public static final class StatusBarConfig {

        /**
         * Resolved through the application held by AlveNixConfigManager, which must already be
         * set when a config is created.
         */
        public int color = AlveNixConfigManager.getInstance().application.getResources().getColor(R.color.o0OoooOO0Q0Q0);
        public boolean fullScreen = false;
        public boolean addPadding = false;
        public boolean lightStatusBar = false;
        public boolean autoLight = false;
        public boolean enabled = true;

        /**
         * These static getters read a config's fields, so a null config throws
         * NullPointerException.
         */
        public static int getColor2(StatusBarConfig config) {
            return config.color;
        }

        public static boolean isFullScreen(StatusBarConfig config) {
            return config.fullScreen;
        }

        public static boolean isAddPadding(StatusBarConfig config) {
            return config.addPadding;
        }

        public static boolean isLightStatusBar(StatusBarConfig config) {
            return config.lightStatusBar;
        }

        public static boolean isAutoLight(StatusBarConfig config) {
            return config.autoLight;
        }

        public static boolean isEnabled(StatusBarConfig config) {
            return config.enabled;
        }


        /**
         * Takes a color resource id, not a color value, and stores the resolved int.
         */
        public final StatusBarConfig setColor(@ColorRes int color) {
            this.color = AlveNixConfigManager.getInstance().application.getResources().getColor(color);
            return this;
        }

        public final StatusBarConfig setLightStatusBar(boolean light) {
            this.lightStatusBar = light;
            return this;
        }

        public final StatusBarConfig setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }
    }
}
