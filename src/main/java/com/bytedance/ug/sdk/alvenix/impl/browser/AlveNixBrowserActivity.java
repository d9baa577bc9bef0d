/*
 * Hosts a web page in a fragment under a custom title bar, configured from Intent extras. onCreate
 * styles the status bar before the window content exists, inflates the layout and applies the back
 * button's icon, tint, position and visibility. Then, only for a URL that UrlUtils2.isHttpUrl
 * accepts, it adds the browser fragment under a fixed tag; otherwise it finishes. onContentChanged
 * pads the content for a full-screen status bar, and onResume looks the fragment up again by that
 * tag. Back presses and back-button clicks end in finishIfAlive, and finish plays the exit
 * animation.
 */
package com.bytedance.ug.sdk.alvenix.impl.browser;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.tt.ug.alvenix.game.CompatDelegateFragment;
import com.tt.ug.alvenix.game.ActivityHolder;
import com.tt.ug.alvenix.game.BrowserFragment;
import com.tt.ug.alvenix.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.StatusBarUtils;
import com.tt.ug.alvenix.game.Logger2;
import com.tt.ug.alvenix.game.ViewUtils;
import com.tt.ug.alvenix.game.UrlUtils2;

import alvenix.browser.listener.BrowserCloseListener;
import app.hybrid.bridge.PermissionService;

public class AlveNixBrowserActivity extends AppCompatActivity {

    public View rootLayoutView;
    public TextView backTextView;
    public ImageView backIconView;
    public ViewGroup titleBar;
    public TextView closeTextView;
    public TextView titleTextView;
    public TextView rightTextView;
    public ProgressBar progressBar;
    /**
     * Filled in onResume from the fragment found under "browser_fragment_tag". It stays null until
     * then, or if that lookup fails.
     */
    public ActivityHolder browserFragment;
    /**
     * True only when the "hide_status_bar" extra is set and the device runs API 23 or higher. It
     * also forces the title bar to be hidden.
     */
    public boolean hideStatusBar;
    public String statusBarTextColor;
    public String statusBarBgColor;
    public String backButtonColor;
    public String backButtonIcon;
    public boolean hideMore;
    public boolean hideBackButton;
    /**
     * Built in onCreate before super.onCreate. It is read again in onContentChanged, which uses
     * its full-screen flag and cached status bar height.
     */
    public StatusBarUtils statusBarHelper;
    /**
     * When true, back presses finish at once without the delayed re-show of the back icon. The
     * "close" and "down_arrow" icon styles also force it to true.
     */
    public boolean disableHistory;

    /**
     * Mutable statics shared by every instance. Reassigning them changes the transitions of every
     * browser opened or closed afterwards: opening uses enterAnim with backAnim, and finishing
     * uses backAnim with exitAnim.
     */
    public static int enterAnim = R.anim.alvenix_browser_enter;
    public static int exitAnim = R.anim.alvenix_browser_exit;
    public static int backAnim = R.anim.alvenix_browser_hold;

    /**
     * Guards against a second finish() call, for example from a back press and a click in quick
     * succession, which would replay the exit transition.
     */
    public void finishIfAlive() {
        if (isFinishing()) {
            return;
        }
        finish();
    }

    /**
     * Unknown element types are ignored. "back_btn" hides only the text back button, not
     * backIconView.
     */
    public final void hideElement(String elementType) {
        if (TextUtils.equals("back_btn", elementType)) {
            ViewUtils.hide(backTextView, View.GONE);
        } else if (TextUtils.equals("title", elementType)) {
            ViewUtils.hide(titleTextView, View.GONE);
        } else if (TextUtils.equals("title_bar", elementType)) {
            ViewUtils.hide(titleBar, View.GONE);
        } else if (TextUtils.equals("right_text", elementType)) {
            ViewUtils.hide(rightTextView, View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the close transition replaces the default one for this
        // activity.
        overridePendingTransition(backAnim, exitAnim);
    }

    @Override
    public void onBackPressed() {
        if (disableHistory) {
            finishIfAlive();
            return;
        }
        // The icon is only queued to reappear 300 ms later, and only for the "back_arrow" style.
        // The activity still finishes immediately on the next line.
        if (backIconView.getVisibility() != View.VISIBLE) {
            backIconView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("back_arrow".equals(backButtonIcon)) {
                        backIconView.setVisibility(View.VISIBLE);
                    }
                }
            }, 300);
        }
        finishIfAlive();
    }

    /**
     * Runs after setContentView. It pads the last child of the content frame by the status bar
     * height when the helper is full-screen and asked to add padding; otherwise the top padding is
     * reset to 0.
     */
    public void onContentChanged() {
        super.onContentChanged();
        StatusBarUtils helper = statusBarHelper;
        if (helper != null && helper.fullScreen) {
            ViewGroup contentParent = (ViewGroup) helper.activity.findViewById(android.R.id.content);
            if (contentParent != null) {
                View contentView = contentParent.getChildAt(contentParent.getChildCount() - 1);
                helper.contentChild = contentView;
                boolean paddingStatusBar = helper.addPadding;
                if (Build.VERSION.SDK_INT >= 21 && StatusBarUtils.enabled && contentView != null) {
                    // Keep the content below the status bar when it is drawn over by the window
                    int topPadding;
                    if (paddingStatusBar) {
                        topPadding = helper.statusBarHeight;
                        // A cached height of 0 means it has not been measured yet. For example, a
                        // first measurement of 63 px is stored, so later content changes reuse 63
                        // without measuring again.
                        if (topPadding == 0) {
                            topPadding = StatusBarUtils.measureStatusBarHeight(helper.activity, true);
                            helper.statusBarHeight = topPadding;
                        }
                    } else {
                        topPadding = 0;
                    }
                    contentView.setPadding(0, topPadding, 0, 0);
                }
            }
        }
    }

    /**
     * The status bar setup sits in a try block, so a failure there is only printed and does not
     * stop the activity from starting.
     */
    public void onCreate(Bundle savedInstanceState) {
        boolean hideBar = false;
        Intent intent = getIntent();
        // Extras are read before super.onCreate because the window feature and status bar style
        // must be set before any content is created.
        hideStatusBar = (intent.getBooleanExtra("hide_status_bar", false) && Build.VERSION.SDK_INT >= 23);
        statusBarTextColor = getIntent().getStringExtra("status_bar_text_color");
        statusBarBgColor = getIntent().getStringExtra("status_bar_bg_color");
        requestWindowFeature(10);
        try {
            StatusBarUtils.StatusBarConfig statusBarConfig = new StatusBarUtils.StatusBarConfig();
            // Full-screen and the default color are exclusive here: a hidden status bar gets the
            // full-screen color, and a shown one gets the default color.
            if (hideStatusBar) {
                statusBarConfig.fullScreen = true;
                statusBarConfig.setColor(R.color.alvenix_status_bar_fullscreen);
            }
            // Only "black" and "white" change the text style, and only on API 23 or higher. Any
            // other value keeps the config's default.
            if (!TextUtils.isEmpty(statusBarTextColor) && Build.VERSION.SDK_INT >= 23) {
                if ("black".equals(statusBarTextColor)) {
                    statusBarConfig.lightStatusBar = true;
                } else if ("white".equals(statusBarTextColor)) {
                    statusBarConfig.lightStatusBar = false;
                }
            }
            if (!hideStatusBar) {
                statusBarConfig.setColor(R.color.alvenix_status_bar_default);
            }
            // Apply the status bar style before the window content is created
            statusBarHelper = new StatusBarUtils(this, statusBarConfig);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 21) {
                if (StatusBarUtils.enabled) {
                    int statusBarColor = statusBarHelper.statusBarColor;
                    // In auto-light mode, the dark colors and the full-screen color force light
                    // icons off, and the default color forces them on. Any other color leaves the
                    // current setting as it is.
                    if (statusBarHelper.autoLight) {
                        if (statusBarColor != R.color.alvenix_status_bar_dark
                                && statusBarColor != R.color.alvenix_status_bar_dark_alt
                                && statusBarColor != R.color.alvenix_status_bar_dark_extra
                                && statusBarColor != R.color.alvenix_status_bar_fullscreen) {
                            if (statusBarColor == R.color.alvenix_status_bar_default) {
                                statusBarHelper.updateLightStatusBar(true);
                            }
                        } else {
                            statusBarHelper.updateLightStatusBar(false);
                        }
                    }
                    statusBarHelper.activity.getWindow().setStatusBarColor(statusBarColor);
                    if (!statusBarHelper.autoLight) {
                        statusBarHelper.updateLightStatusBar(statusBarHelper.lightStatusBar);
                    }
                    if (statusBarHelper.fullScreen) {
                        statusBarHelper.activity.getWindow().getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    statusBarHelper.activity.getWindow()
                            .clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            }
            // Applied once more outside the API-21 branch, so the configured light flag wins over
            // the automatic choice above.
            StatusBarUtils.setLightStatusBar(getWindow(), statusBarHelper.lightStatusBar);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Only after the window styling is done does the normal activity setup run.
        super.onCreate(savedInstanceState);

        overridePendingTransition(enterAnim, backAnim);
        setContentView(R.layout.alvenix_activity_browser);
        backTextView = (TextView) findViewById(R.id.alvenix_back_text);
        backTextView.setOnClickListener(onClickListener);
        backIconView = findViewById(R.id.alvenix_back_icon);
        backIconView.setOnClickListener(onClickListener);

        String url = null;
        boolean userWebviewTitle = false;
        String backButtonPosition = null;
        Intent intent1 = getIntent();
        if (intent1 != null) {
            url = intent1.getDataString();
            this.backButtonColor = intent1.getStringExtra("back_button_color");
            // Missing extras fall back to a black back-arrow button. The styling below therefore
            // always runs when an Intent is present.
            if (TextUtils.isEmpty(this.backButtonColor)) {
                this.backButtonColor = "black";
            }
            this.backButtonIcon = intent1.getStringExtra("back_button_icon");
            if (TextUtils.isEmpty(this.backButtonIcon)) {
                this.backButtonIcon = "back_arrow";
            }
            backButtonPosition = intent1.getStringExtra("back_button_position");
            userWebviewTitle = intent1.getBooleanExtra("bundle_user_webview_title", false);
            this.hideMore = intent1.getBooleanExtra("hide_more", false);
            this.hideBackButton = intent1.getBooleanExtra("hide_back_button", false);
            this.disableHistory = intent1.getBooleanExtra("disableHistory", false);
            hideBar = intent1.getBooleanExtra("hide_bar", false);
        }

        rootLayoutView = findViewById(R.id.alvenix_root_layout);
        titleBar = (ViewGroup) findViewById(R.id.alvenix_title_bar);
        if (titleBar != null) {
            closeTextView = (TextView) titleBar.findViewById(R.id.alvenix_close_text);
            rightTextView = (TextView) titleBar.findViewById(R.id.alvenix_right_text);
            titleTextView = (TextView) titleBar.findViewById(R.id.alvenix_title);
            progressBar = (ProgressBar) titleBar.findViewById(R.id.alvenix_progress_bar);
        }

        if (closeTextView != null) {
            closeTextView.setOnClickListener(new BrowserCloseListener(this));
        }
        String styleBackButtonIcon = this.backButtonIcon;
        if (!TextUtils.isEmpty(styleBackButtonIcon)) {
            if ("back_arrow".equals(styleBackButtonIcon)) {
                backTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alvenix_back_arrow, 0, 0, 0);
            } else if ("close".equals(styleBackButtonIcon)) {
                backTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alvenix_close, 0, 0, 0);
                // The close and down-arrow styles act as a plain dismiss: back skips the history
                // handling, and the separate icon button is removed.
                this.disableHistory = true;
                ViewUtils.hide(backIconView, View.GONE);
            } else if ("down_arrow".equals(styleBackButtonIcon)) {
                backTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alvenix_down_arrow, 0, 0, 0);
                this.disableHistory = true;
                ViewUtils.hide(backIconView, View.GONE);
            }
        }
        String styleBackButtonColor = this.backButtonColor;
        if (!TextUtils.isEmpty(styleBackButtonColor)) {
            // Index 0 is the left compound drawable that was just set by the icon style. The same
            // drawable object is tinted in place and then set again so the view picks up the
            // filter.
            Drawable textLeftDrawable = backTextView.getCompoundDrawables()[0];
            if (textLeftDrawable != null) {
                if ("white".equals(styleBackButtonColor)) {
                    textLeftDrawable.setColorFilter(getResources().getColor(R.color.alvenix_back_text_white), PorterDuff.Mode.SRC_IN);
                } else if ("black".equals(styleBackButtonColor)) {
                    textLeftDrawable.setColorFilter(getResources().getColor(R.color.alvenix_back_black), PorterDuff.Mode.SRC_IN);
                }
                backTextView.setCompoundDrawablesWithIntrinsicBounds(textLeftDrawable, null, null, null);
            }
            Drawable imageDrawable = backIconView.getDrawable();
            if (imageDrawable != null) {
                if ("white".equals(styleBackButtonColor)) {
                    imageDrawable.setColorFilter(getResources().getColor(R.color.alvenix_back_icon_white), PorterDuff.Mode.SRC_IN);
                } else if ("black".equals(styleBackButtonColor)) {
                    imageDrawable.setColorFilter(getResources().getColor(R.color.alvenix_back_black), PorterDuff.Mode.SRC_IN);
                }
                backIconView.setImageDrawable(imageDrawable);
            }
        }
        // Verbs 9 to 12 are RelativeLayout's ALIGN_PARENT_LEFT, TOP, RIGHT and BOTTOM. Each
        // position sets two anchors and clears the opposite two with addRule(verb, 0), so a corner
        // set in XML cannot conflict with the new one.
        if (!TextUtils.isEmpty(backButtonPosition)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backTextView.getLayoutParams();
            if ("top_left".equals(backButtonPosition)) {
                layoutParams.addRule(9);
                layoutParams.addRule(10);
                layoutParams.addRule(11, 0);
                layoutParams.addRule(12, 0);
            } else if ("top_right".equals(backButtonPosition)) {
                layoutParams.addRule(11);
                layoutParams.addRule(10);
                layoutParams.addRule(9, 0);
                layoutParams.addRule(12, 0);
            } else if ("bottom_left".equals(backButtonPosition)) {
                layoutParams.addRule(9);
                layoutParams.addRule(12);
                layoutParams.addRule(11, 0);
                layoutParams.addRule(10, 0);
            } else if ("bottom_right".equals(backButtonPosition)) {
                layoutParams.addRule(11);
                layoutParams.addRule(12);
                layoutParams.addRule(9, 0);
                layoutParams.addRule(10, 0);
            }
            backTextView.setLayoutParams(layoutParams);
        }
        // With the status bar hidden, the content is drawn under the system bar, so the back
        // button is pushed down by the system "status_bar_height" dimension. If that resource is
        // missing, the margin is 0.
        if (hideStatusBar) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) backTextView.getLayoutParams();
            int statusBarHeightResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarDimensionPixelSize = 0;
            if (statusBarHeightResId > 0) {
                statusBarDimensionPixelSize = getResources().getDimensionPixelSize(statusBarHeightResId);
            }
            marginLayoutParams.topMargin = statusBarDimensionPixelSize;
            backTextView.requestLayout();
            hideBar = true;
        }
        if (hideBar) {
            ViewUtils.hide(titleBar, View.GONE);
        }

        String title = "";
        if (intent1 != null) {
            title = intent1.getStringExtra("title");
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.alvenix_browser_default_title);
        }
        // A null or empty "title" extra falls back to the default title string.
        titleTextView.setText(title);
        rightTextView.setOnClickListener(onClickListener);
        // A URL that is not accepted finishes the activity without adding any fragment. The soft
        // input mode below is still set afterwards.
        if (!UrlUtils2.isHttpUrl(url)) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_url", url);
            bundle.putBoolean("bundle_user_webview_title", userWebviewTitle);
            String bgColor = intent1.getStringExtra("webview_bg_color");
            if (!TextUtils.isEmpty(bgColor)) {
                bundle.putString("webview_bg_color", bgColor);
            }
            String textZoom = intent1.getStringExtra("webview_text_zoom");
            if (!TextUtils.isEmpty(textZoom)) {
                bundle.putString("webview_text_zoom", textZoom);
            }

            Fragment browserFragment = new BrowserFragment().getFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTrasaction = supportFragmentManager.beginTransaction();
            if (browserFragment != null) {
                browserFragment.setArguments(bundle);
                String tag = "browser_fragment_tag";
                // After the activity is recreated, the FragmentManager may already hold a fragment
                // under this tag. In that case replace is used, so the container never holds two
                // browser fragments.
                if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
                    fragmentTrasaction.add(R.id.alvenix_fragment_container, browserFragment, tag);
                } else {
                    fragmentTrasaction.replace(R.id.alvenix_fragment_container, browserFragment, tag);
                }
            }
            fragmentTrasaction.commit();
            if (hideMore) {
                rightTextView.setVisibility(View.INVISIBLE);
            }
            if (hideBackButton) {
                backTextView.setVisibility(View.GONE);
            }
            if (!hideStatusBar && !TextUtils.isEmpty(statusBarBgColor)) {
                // Only applied when the status bar is shown; a value Color.parseColor cannot parse
                // keeps the color set above.
                try {
                    StatusBarUtils.setStatusBarColor3(this, Color.parseColor(statusBarBgColor));
                } catch (IllegalArgumentException e) {
                    Logger2.logErrorDefault(e.getMessage());
                }
            }
        }
        //设置一下输入框的东西，就不需要处理软键盘了
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are only forwarded when a PermissionService has been set on the shared config;
        // otherwise nothing beyond the default handling happens.
        PermissionService permissionService = AlveNixConfigManager.getInstance().permissionService;
        if (permissionService != null) {
            permissionService.onRequestPermissionsResult(this, permissions, grantResults, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any failure here is only logged and leaves browserFragment unchanged. That covers a
        // missing fragment, which fails when delegate is read, and a fragment of another type,
        // which fails in the casts.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("browser_fragment_tag");
        try {
            assert fragment != null;
            browserFragment = (BrowserFragment) ((CompatDelegateFragment) fragment).delegate;
        } catch (Throwable t) {
            Logger2.logErrorDefault(t.getMessage());
        }

    }

    @Override
    public void setTitle(CharSequence title) {
        // Before the layout is inflated the title view is null, so the call is ignored. The title
        // is also never passed to the default setTitle.
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    /**
     * Clicks on the right text are ignored. The back text goes through onBackPressed and its
     * history rules, while the back icon finishes directly.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            int id = v.getId();
            if (id != R.id.alvenix_right_text) {
                if (id == R.id.alvenix_back_text) {
                    AlveNixBrowserActivity.this.onBackPressed();
                } else if (id == R.id.alvenix_back_icon) {
                    finishIfAlive();
                }
            }
        }
    };
}
