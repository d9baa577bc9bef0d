// Stand-in for XPopup (com.github.li-xiaojun:XPopup, served only on JitPack): own code written from the app's callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup is a layer over the whole activity: show() adds it to android.R.id.content (or to the
 * decor view, over the status bar, when hasStatusBar is off), builds the content the first time
 * (getImplLayoutId() inflated) and runs the created hooks, then onShow(); dismiss() takes it off
 * and runs onDismiss(). onDestroy() runs on dismiss when isDestroyOnDismiss is set (the next show
 * builds the content anew), else when the host activity is destroyed. A tap on the shadow around
 * the content or the back key dismiss it unless the options say no. One popup overrides Oo0O0(),
 * a created hook under an obfuscated name.
 */
public abstract class BasePopupView extends FrameLayout {
    // Options, set by XPopup.Builder before show().
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean isDarkTheme = false;
    public boolean hasStatusBar = true;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;

    private View contentView;
    private boolean created;
    private boolean showing;
    private boolean observingHost;
    private final Runnable dismissTask = this::dismiss;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content: the popup's layout by default. */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Where the content sits in the layer: centred, at the layout's own size. */
    protected LayoutParams contentParams(View content) {
        ViewGroup.LayoutParams given = content.getLayoutParams();
        LayoutParams params = given instanceof LayoutParams ? (LayoutParams) given
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    public View getContentView() {
        return contentView;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Created hook: runs once the content is built, before the first onShow(). */
    protected void onCreate() {
    }

    /** The created hook under the obfuscated name one popup overrides; runs after onCreate(). */
    protected void Oo0O0() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup host = hasStatusBar ? decor.findViewById(android.R.id.content) : decor;
        setBackgroundColor(hasShadowBg ? XPopup.getShadowBgColor() : Color.TRANSPARENT);
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) create(activity);
        requestFocus();
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) animator.animateShow();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        removeCallbacks(dismissTask);
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (isDestroyOnDismiss) destroy();
    }

    public boolean isShow() {
        return showing;
    }

    public void delayDismiss(long delayMillis) {
        postDelayed(dismissTask, delayMillis);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) dismiss();
        return true;
    }

    private void create(Activity activity) {
        removeAllViews();
        contentView = createContent();
        // Taps on the content stay there; only taps on the shadow around it reach this layer.
        contentView.setClickable(true);
        addView(contentView, contentParams(contentView));
        created = true;
        if (!observingHost && activity instanceof LifecycleOwner) {
            observingHost = true;
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event != Lifecycle.Event.ON_DESTROY) return;
                showing = false;
                destroy();
            });
        }
        onCreate();
        Oo0O0();
    }

    private void destroy() {
        if (!created) return;
        created = false;
        onDestroy();
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) throw new IllegalStateException("a popup is shown over an activity");
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
