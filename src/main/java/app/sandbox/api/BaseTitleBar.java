/*
 * Drives a mini-app title bar and its capsule of action buttons, all found in a supplied container
 * layout. The constructor runs initViews to bind every child view and click listener, then
 * registers for locale changes and binds itself to CapsuleViewManager. Callers then shape the bar
 * through setTitle, setTitleBarMode, setBarColor and applyTheme. Fields such as barStyle,
 * titleBarMode, alpha and darkMode are shared state that later calls read. Custom style ("custom"
 * in barStyle) keeps the background transparent and makes mode, scroll-fade and loading calls do
 * nothing.
 */
package app.sandbox.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AnyThread;
import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.tt.miniapp.R;

import app.log.Log2;

/**
 * 导航栏
 */
public class BaseTitleBar implements TitleBarController, LocaleChangeListener {

    /**
     * Placeholder controller: asking it to click the more button always throws, while visibility
     * changes still reach CapsuleViewManager.
     */
    public static final TitleBarController disabledCallback = new TitleBarController() {
        @Override
        public void clickMoreButton() {
            throw new IllegalStateException("disable to do this action when Fragment not render");
        }

        @Override
        public void onVisibilityChanged(boolean isVis) {
            CapsuleViewManager.getInstance().setVisible(isVis);
        }
    };
    // 视觉元素
    public final ViewGroup container;
    /**
     * Holds the style string given to setTitle; only the value "custom" changes behaviour, through
     * isCustomStyle.
     */
    public String barStyle;
    public String titleText;
    public boolean fullscreen = false;
    public int textColor;
    public boolean darkMode = true;
    public Activity activity;
    public View rootView;
    /**
     * Background alpha from 0 (transparent) to 255 (opaque), reapplied by setBarColor and changed
     * by setTitleBarMode and updateAlphaOnScroll.
     */
    public int alpha = 0;
    /**
     * Set once attachToLayout runs; isTouchInBar then hit-tests the holder instead of the bar
     * itself.
     */
    public boolean attached = false;
    public String titleBarMode;
    public View iconView;
    public ImageView backButton;
    public LoadingDrawable loadingDrawable;
    public LinearLayout leftContainer;
    public ImageView secondaryButton;
    public View titleLayout;
    public TextView titleView;
    public LinearLayout actionContainer;
    public View divider;
    public ImageView homeButton;
    public View separatorLine;
    public ImageView closeButton;
    public ImageView moreButton;
    public Context context;
    public boolean centered = false;
    /**
     * Suppresses the capsule divider lines while true; applyTheme sets it and clears it again
     * before any visibility check reads it.
     */
    public boolean updatingDrawables = false;

    /**
     * Stays null until setMoreIcon records its red-dot flag here, so callers can tell "never set"
     * from false.
     */
    public Boolean moreVisible = null;

    /**
     * initViews must run first because the listener and CapsuleViewManager bindings that follow
     * may use the looked-up views.
     */
    public BaseTitleBar(Context context, @NonNull ViewGroup container) {
        this.container = container;
        this.context = context;
        initViews(container);
        LocaleManager.getInstance().addLangChangeListener(this);
        Log2.info("tma_BaseTitleBar", UIUtils.getLayoutDirectionDesc());
        UIUtils.applyLayoutDirection(container);
        CapsuleViewManager.getInstance().bindTitleBar(this);
    }

    /**
     * The bar is removed from its current parent first, since Android rejects adding a view that
     * already has a parent.
     */
    private void attachToLayout() {
        attached = true;
        UIUtils.removeFromParent(rootView);
        ((RelativeLayout) container.findViewById(R.id.title_bar_holder))
                .addView(rootView);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onVisibilityChanged(boolean isVis) {
        CapsuleViewManager.getInstance().setVisible(isVis);
    }

    @Override
    public void onLanguageChange() {
        Log2.info("tma_BaseTitleBar", "onLanguageChange:RTL:" + LocaleManager.getInstance().isRtl());
        UIUtils.applyLayoutDirection(container);
    }

    public ImageView getMoreButton() {
        return moreButton;
    }

    @Override
    public void clickMoreButton() {
        // The lookup and click run on the main thread because view clicks must happen there; the
        // click fires whatever listener the found view carries.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                View capsuleMoreButton = container.findViewById(R.id.title_bar_more);
                if (capsuleMoreButton != null) {
                    capsuleMoreButton.performClick();
                } else {
                    Log2.warn("tma_BaseTitleBar", "capsuleMoreButton is null");
                }
            }
        },true);
    }

    /**
     * Accepts only "always", "auto" or "none"; any other value, including null, is ignored and
     * leaves the previous mode. For a non-custom bar, "none" makes the background opaque without
     * moving the bar, while "always" and "auto" attach it to the holder fully transparent, so
     * "auto" can fade it in on scroll. This relies on the bar already having a background
     * drawable.
     */
    public void setTitleBarMode(String titleBarMode) {
        final String[] modes = {"always", "auto", "none"};
        boolean inArray = false;
        for (String mode : modes) {
            if (mode.equals(titleBarMode)) {
                inArray = true;
                break;
            }
        }
        if (inArray) {
            this.titleBarMode = titleBarMode;
            if (!isCustomStyle()) {
                if ("none".equals(this.titleBarMode)) {
                    this.alpha = 255;
                } else {
                    attachToLayout();
                    this.alpha = 0;
                }
                rootView.getBackground().setAlpha(this.alpha);
            }
        }
    }

    /**
     * Returns the dark spinner image in dark mode and the light one otherwise; a null context
     * yields null.
     */
    public final Drawable loadBackIcon(Context context) {
        if (context != null) {
            return context.getResources().getDrawable(darkMode ? R.drawable.ic_loading_dark : R.drawable.ic_loading_light);
        }
        return null;
    }


    /**
     * Looks up every bar view under the container's title_bar view, which must exist or the first
     * lookup fails. The loading drawable starts with transparent content and a square bounds of
     * 16dp, for example 32px at density 2, so the title keeps room for the spinner before it is
     * shown.
     */
    public final void initViews(@NonNull ViewGroup container) {
        rootView = container.findViewById(R.id.title_bar);
        iconView = rootView.findViewById(R.id.title_bar_left);
        backButton = rootView.findViewById(R.id.title_bar_back);
        leftContainer = rootView.findViewById(R.id.title_bar_left_container);
        secondaryButton = rootView.findViewById(R.id.title_bar_secondary);
        titleLayout = rootView.findViewById(R.id.title_bar_title_layout);
        titleView = rootView.findViewById(R.id.title_bar_title);
        loadingDrawable = new LoadingDrawable(titleView, new ColorDrawable(Color.TRANSPARENT));
        int size = ScreenUtil.dpToPx(titleView.getContext(), 16.0F);
        loadingDrawable.setBounds(0, 0, size, size);
        actionContainer = rootView.findViewById(R.id.title_bar_capsule);
        homeButton = rootView.findViewById(R.id.title_bar_home);
        divider = rootView.findViewById(R.id.title_bar_home_divider);
        moreButton = rootView.findViewById(R.id.title_bar_more);
        separatorLine = rootView.findViewById(R.id.title_bar_more_divider);
        closeButton = rootView.findViewById(R.id.title_bar_close);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonClick();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit reason, close type and long-press flag are written before branching, so
                // both the confirm dialog and the direct close see them.
                AppHolder.getInstance().setExitReason("click_close_btn");
                ExitInfo.closeType = "btn";
                ExitInfo.capsuleLongPress = false;
                if (CloseInterceptor.shouldIntercept()) {
                    ExitConfirmManager.getInstance().showDialog(false, new ExitConfirmCallback(BaseTitleBar.this));
                } else {
                    onBackClick();
                }
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeClick();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick();
            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecondaryClick();
            }
        });
    }

    /**
     * The close itself is wrapped in a runnable and handed to BeforeExitHelper, which decides when
     * it runs.
     */
    public void onBackClick() {
        Runnable backBlock = new Runnable() {
            @Override
            public void run() {
                AppCloser.close(getActivity(), 2);
            }
        };
        BeforeExitHelper.handle(getActivity(), backBlock);
    }

    /**
     * Empty here, so home and secondary clicks do nothing unless a subclass overrides these hooks.
     */
    public void onHomeClick() {}

    public void onMoreClick() {
        // The click event is reported only when app info is loaded.
        if (AppHolder.getInstance().getAppInfo() != null) {
            new AppEvent("mp_more_btn_click").report();
        }
    }

    public void onSecondaryClick() {}

    /**
     * An activity given through setActivity wins; otherwise the current activity from AppHolder is
     * used, which may be null.
     */
    public Activity getActivity() {
        if (activity != null) {
            return activity;
        }
        return AppHolder.getInstance().getCurrentActivity();
    }

    public void onBackButtonClick() {
        // Back clicks are forwarded to the current JS context; with none, the click does nothing.
        final JsContext jsContext = JsRuntimeManager.getInstance().getCurrentJsContext();
        if (jsContext != null) {
            jsContext.onBackPressed();
        }
    }

    @MainThread
    public void updateStatusBar() {
        // Light status bar mode follows darkMode, but fullscreen always forces it off.
        boolean isLightMode = this.darkMode;
        if (fullscreen) {
            isLightMode = false;
        }
        if (getActivity() != null) {
            StatusBarHelper.setLightMode(getActivity().getWindow(), isLightMode);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isCustomStyle() {
        return "custom".equals(barStyle);
    }

    /**
     * Hides the back button and title text. Only the custom style attaches the bar to the holder.
     * The bar is then painted transparent in custom style, or with the stored backgroundColor
     * otherwise.
     */
    public void setTitle(String title) {
        barStyle = title;
        setBackButtonVisible(false);
        titleView.setVisibility(View.GONE);
        if (isCustomStyle()) {
            attachToLayout();
        }
        setBarColor(isCustomStyle() ? Color.TRANSPARENT : backgroundColor);
    }

    /**
     * With refreshText false only the displayed text changes and the cached titleText stays, so
     * getTitle(true) and getTitle(false) can differ. A null title is shown as empty text.
     */
    public void setTitleText(@Nullable final String title, final boolean refreshText) {
        if (!isCustomStyle()) {
            UIUtils.setViewVisibility(titleView,View.VISIBLE);
        }
        if (refreshText) {
            titleText = title;
        }
        titleView.setText(title == null ? "" : title);
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public void setMoreButtonVisible(boolean visibility) {
        moreButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        // The separator beside the more button shows only when the button does and no drawable
        // update is under way.
        separatorLine.setVisibility(
                !visibility || updatingDrawables ? View.GONE : View.VISIBLE);
    }

    public void setLeftVisible(boolean visible) {
        leftContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public String getTitle(boolean cached) {
        if (cached) {
            return titleText;
        } else {
            return titleView.getText().toString();
        }
    }


    @AnyThread
    public boolean isTouchInBar(@NonNull MotionEvent event) {
        View view = rootView;
        final ViewParent parent = view.getParent();
        if (attached && parent instanceof View) {
            view = (View) parent;
        }
        return UIUtils.isTouchInView(view, event);
    }

    /**
     * Keeps the current background colour by turning a ColorDrawable into a GradientDrawable of
     * that colour; an existing GradientDrawable is reused and changed in place. A later
     * setBarColor swaps this for a plain colour drawable, because View.setBackgroundColor only
     * recolours an existing ColorDrawable.
     */
    public void setCornerRadius(float radiusLT, float radiusTR, float radiusRB, float radiusBL) {
        Drawable backgroundDrawable = rootView.getBackground();
        // 根据背景图颜色 生成 GradientDrawable
        GradientDrawable drawable;
        if (backgroundDrawable == null) {
            drawable = new GradientDrawable();
        } else if (backgroundDrawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) backgroundDrawable).getColor();
            drawable = new GradientDrawable();
            drawable.setColor(color);
        } else if (backgroundDrawable instanceof GradientDrawable) {
            drawable = (GradientDrawable) backgroundDrawable;
        } else {
            drawable = new GradientDrawable();
        }
        // 设置边角
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes an x,y radius pair per corner in the order top-left, top-right,
        // bottom-right, bottom-left.
        drawable.setCornerRadii(new float[]{
                radiusLT, radiusLT,
                radiusTR, radiusTR,
                radiusRB, radiusRB,
                radiusBL, radiusBL
        });
        rootView.setBackground(drawable);
    }

    @UiThread
    public void setStatusBarInsets(boolean statusBarInsets) {
        // Padding is applied at once and again on every insets dispatch, replacing any earlier
        // insets listener, so later inset changes keep the chosen state.
        if (statusBarInsets) {
            UIUtils.addStatusBarPadding(context, rootView);
            rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    UIUtils.addStatusBarPadding(context, rootView);
                    // Passing insets on to the view's default handling keeps normal inset
                    // processing going after the padding change.
                    return v.onApplyWindowInsets(insets);
                }
            });
        } else {
            UIUtils.removeStatusBarPadding(context, rootView);
            rootView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    UIUtils.removeStatusBarPadding(context, rootView);
                    return v.onApplyWindowInsets(insets);
                }
            });
        }
    }

    @MainThread
    public void setFullscreen(boolean fullscreen) {
        // An unchanged value returns early so the status bar is not restyled for nothing.
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        updateStatusBar();
    }

    @UiThread
    public void setActionVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the capsule's space, so the title layout anchored to it
        // does not shift.
        actionContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @ColorInt
    public int backgroundColor;

    /**
     * In custom style the colour is neither stored nor shown, so the stored backgroundColor
     * survives for setTitle to reapply later. Otherwise the current alpha is reapplied, because
     * the new colour drawable would start opaque.
     */
    public void setBarColor(@ColorInt int bgColor) {
        if (!isCustomStyle()) {
            this.backgroundColor = bgColor;
            rootView.setBackgroundColor(bgColor);
            rootView.getBackground().setAlpha(alpha);
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void applyTheme(int color) {
        this.textColor = color;
        titleView.setTextColor(color);
        // Any colour other than opaque white selects dark mode; for example a text colour of
        // 0xff000000 gives darkMode true, dark capsule backgrounds and 0xff222222 icons.
        this.darkMode = textColor != Color.WHITE;

        // 主题改变
        ThemeConfig.getInstance();
        final int bg = this.darkMode ? R.drawable.capsule_bg_dark : R.drawable.capsule_bg_light;
        updatingDrawables = true;
        // Each view gets its own drawable fetch rather than sharing one instance.
        final Drawable backgroundLeft = ContextCompat.getDrawable(context, bg);
        updatingDrawables = false;
        final Drawable backgroundRight = ContextCompat.getDrawable(context, bg);
        actionContainer.setBackground(backgroundLeft);
        secondaryButton.setBackground(backgroundRight);
        final Drawable iconMore = ContextCompat.getDrawable(context, R.drawable.ic_capsule_more);
        final int tintMore = this.darkMode ? 0xff222222 : 0xffffffff;
        moreButton.setImageDrawable(iconMore);
        moreButton.setColorFilter(tintMore);
        // [布局] 关闭按钮
        final Drawable iconClose = ContextCompat.getDrawable(context, R.drawable.ic_capsule_close);
        final int tintClose = this.darkMode ? 0xff222222 : 0xffffffff;
        closeButton.setImageDrawable(iconClose);
        closeButton.setColorFilter(tintClose);
        // By this point updatingDrawables is false again, so each divider simply follows its
        // button's visibility.
        separatorLine.setVisibility(
                moreButton.getVisibility() == View.VISIBLE && !updatingDrawables ? View.VISIBLE : View.GONE);
        divider.setVisibility(
                homeButton.getVisibility() == View.VISIBLE && !updatingDrawables ? View.VISIBLE : View.GONE);
        // 按钮分隔线
        final int dividerColor = context.getResources().getColor(
                this.darkMode ? R.color.capsule_divider_dark : R.color.capsule_divider_light
        );
        separatorLine.setBackgroundColor(dividerColor);
        divider.setBackgroundColor(dividerColor);
        if (!isCustomStyle()) {
            final Drawable iconSecondary = ContextCompat.getDrawable(context, R.drawable.ic_title_bar_secondary);
            final int secondaryColor = this.darkMode ? 0xff222222 : 0xffffffff;
            secondaryButton.setImageDrawable(iconSecondary);
            secondaryButton.setColorFilter(secondaryColor);
        }
        // --------> 此处修改 文字/图标 颜色
        backButton.setColorFilter(darkMode ? 0xff222222 : 0xffffffff);
        // This replaces the colour set at the top of the method, so the title is always black or
        // white to match the mode.
        titleView.setTextColor(darkMode ? 0xff000000 : 0xffffffff);
        homeButton.setColorFilter(darkMode ? 0xff222222 : 0xffffffff);
        moreButton.setColorFilter(darkMode ? 0xff222222 : 0xffffffff);
        closeButton.setColorFilter(darkMode ? 0xff222222 : 0xffffffff);
        // 刷新动画图片
        if (loadingDrawable.isAnimating()) {
            loadingDrawable.setDrawable(loadBackIcon(titleView.getContext()));
        }
        // The status bar is restyled last so it matches the darkMode just computed.
        updateStatusBar();
    }

    public boolean isHomeVisible() {
        return homeButton.getVisibility() == View.VISIBLE;
    }

    public void setHomeButtonVisible(boolean visible) {
        homeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The home divider follows the same rule as the more separator: visible only with its
        // button and outside a drawable update.
        divider.setVisibility(
                visible && !updatingDrawables ? View.VISIBLE : View.GONE);
    }

    public void setBackButtonVisible(boolean visibility) {
        backButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * When on is true, the title layout is anchored between the left icon area and the capsule and
     * loses its horizontal centering, with the spinner at the text end. When false, both layout
     * and text are centered, the spinner sits at the start, and the end padding equals the
     * drawable width plus the drawable padding. For a 32px drawable with 4px padding that is 36px,
     * balancing the spinner so the text stays centered.
     */
    public void setCenterTitle(boolean on) {
        centered = on;
        if (titleView != null) {
            if (on) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.END_OF, iconView.getId());
                params.addRule(RelativeLayout.START_OF, actionContainer.getId());
                params.setMarginEnd(0);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                titleParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                titleView.setCompoundDrawablesRelative(null, null, loadingDrawable, null);
                titleView.setPaddingRelative(0, 0, ScreenUtil.dpToPx(titleView.getContext(), 8.0F), 0);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                params.removeRule(RelativeLayout.END_OF);
                params.removeRule(RelativeLayout.START_OF);
                params.setMarginEnd(
                        context.getResources().getDimensionPixelSize(R.dimen.title_margin_end));
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                titleView.setCompoundDrawablesRelative(loadingDrawable, null, null, null);
                int compoundDrawablePadding =
                        loadingDrawable.getBounds().right - loadingDrawable.getBounds().left + titleView.getCompoundDrawablePadding();
                titleView.setPaddingRelative(0, 0, compoundDrawablePadding, 0);
            }
        }
    }

    public boolean isMoreButtonVisible() {
        return moreButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Custom style never shows the spinner. Stopping also swaps in transparent content and
     * invalidates, so the last frame disappears while the title keeps the spinner's space.
     */
    public void setLoading(boolean loading) {
        if (isCustomStyle()) {
            return;
        }
        if (loading) {
            loadingDrawable.setDrawable(loadBackIcon(titleView.getContext()));
            // Rotates the spinner image from 0 to 360 degrees over 1000 ms.
            loadingDrawable.startRotation(0.0F, 360.0F, 1000L, 1, -1);
        } else {
            loadingDrawable.stopAnimation();
            loadingDrawable.setDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDrawable.invalidateSelf();
        }
    }

    @Nullable
    public Boolean getMoreVisible() {
        return moreVisible;
    }

    /**
     * The red-dot flag picks the home button's image and is also recorded for getMoreVisible.
     */
    public void setMoreIcon(boolean hasRedDot) {
        this.moreVisible = hasRedDot;
        homeButton.setImageDrawable(context.getDrawable(hasRedDot ?
                R.drawable.ic_home_red_dot : R.drawable.ic_home));
    }

    public String getTitleBarMode() {
        return titleBarMode;
    }

    /**
     * Only non-custom bars in "auto" mode fade, reaching full opacity after scrolling twice the
     * bar height. For a 100px bar, targetY is 200, so scrollY 50 gives 50*255/200 = 63 with
     * integer division, and any scrollY of 200 or more gives 255. The height check skips
     * unmeasured bars and also prevents division by zero.
     */
    public void updateAlphaOnScroll(int scrollY) {
        if (!isCustomStyle()) {
            if (TextUtils.equals(titleBarMode, "auto")) {

                if (getBarHeight() > 0) {
                    Log2.info("tma_BaseTitleBar", scrollY);
                    int targetY = getBarHeight() * 2;
                    if (scrollY < targetY) {
                        alpha = scrollY * 255 / targetY;
                    } else {
                        alpha = 255;
                    }
                    rootView.getBackground().setAlpha(alpha);
                }
            }
        }
    }

    public int getBarHeight() {
        // Reports 0 in custom style, which also turns off the scroll fade; before layout the
        // measured height is 0 as well.
        return isCustomStyle() ? 0 : rootView.getMeasuredHeight();
    }
}
