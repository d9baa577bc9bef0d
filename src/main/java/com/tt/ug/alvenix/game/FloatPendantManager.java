/*
 * Tracks every floating pendant view currently attached to a window and relays UI commands to
 * them. createView builds each view with shared margins, position, visibility and click listener,
 * and registers callbacks. Attach and detach callbacks add and remove views from a list guarded by
 * its own lock and refresh the view's state from the login and read-task service. Most commands
 * are marshalled onto the main thread and go only to the current view: the most recently attached
 * one that is visible and focused. Dragging one view records the position and posts it to all the
 * others, so every pendant stays in the same place.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.ug.product.depend.pendant.view.api.FloatViewClickListener;
import com.bytedance.ug.product.depend.pendant.view.api.IFloatPendantView;
import com.bytedance.ug.product.depend.pendant.view.api.IFloatViewWindowFocusListener;
import com.bytedance.ug.product.depend.pendant.view.api.PageProvider;
import com.bytedance.ug.sdk.pandant.view.IFloatPendantService;
import com.bytedance.ug.sdk.pandant.view.PendantViewConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class FloatPendantManager implements IFloatPendantView {
    private static final int INITIAL_X = 0;
    private static final int INITIAL_Y = 0;
    /**
     * Service given at construction, used for state checks and attach/detach notifications.
     * checkAndUpdateViews and the attach callbacks instead look one up from PendantServiceProvider
     * and null-check it.
     */
    private final IFloatPendantService service;
    public static final int DEFAULT_MARGIN_DP = 15;
    public static final int DEFAULT_HEIGHT_DP = 128;
    /**
     * Kept so that views created later, and views reset by updateViewState, receive the same
     * listener.
     */
    public View.OnClickListener clickListener;
    /**
     * The one outside listener for focus changes. Each view's wrapper reads it at event time, so
     * replacing it also affects views that already exist.
     */
    private IFloatViewWindowFocusListener focusListener;
    /**
     * Bound to the main looper. runOnMainThread posts through it, and drag positions are
     * dispatched through it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    public int initialGravity;
    /**
     * topOffset, bottomOffset and marginX are filled once by init and become every new view's
     * margins.
     */
    public float topOffset;
    public float bottomOffset;
    public float marginX;
    /**
     * Last dragged position shared by all views; new views start here and every drag overwrites
     * it.
     */
    public float positionX;
    public float positionY;


    /**
     * Attached views in attach order, so the tail is treated as topmost. Every access synchronizes
     * on the list itself. Only the attach and detach callbacks add or remove entries.
     */
    public final List<FloatPendantView> views = new LinkedList<>();
    /**
     * Set by the first init call so later calls return at once.
     */
    private boolean initialized;
    /**
     * Last visibility requested through setVisibility, applied to views created afterwards.
     */
    public int visibility = View.VISIBLE;

    public FloatPendantManager(IFloatPendantService service) {
        this.service = service;
    }

    /**
     * Runs on the caller's thread and holds the list lock while touching each view.
     */
    public void checkAndUpdateViews() {

        if (views == null) {
            return;
        }

        synchronized (this.views) {
            for (FloatPendantView view : this.views) {
                if (view != null) {
                    // Looked up per view from the provider rather than taken from the field. Views
                    // take the no-login path only when this lookup succeeds and enables progress
                    // without login.
                    IFloatPendantService service = PendantServiceProvider.getService();
                    if (service != null && service.isEnableProgressOnNoLogin()) {
                        service.isShowNotReadyView();
                        updateNoLoginState();
                    } else {
                        updateViewState(view);
                    }
                }
            }
        }
    }

    /**
     * Touches only the current view, unlike setProgress, which updates every attached view.
     */
    private void updateProgress(float progress) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.setProgress(progress);
            }
        });

    }


    /**
     * The current view is resolved inside the runnable, when it actually runs on the main thread,
     * not at call time. If no view is visible and focused by then, the command is silently
     * dropped; the same pattern repeats in the methods below.
     */
    @Override
    public final void hideLoadingTreasureBoxAnimation() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.hideLoadingTreasureBoxAnimation();
            }
        });
    }

    @Override
    public final void showBottomText(final String text) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.showBottomText(text);
            }
        });
    }

    @Override
    public final void hideBottomText() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;

                view.hideBottomText();
            }
        });
    }

    @Override
    public final void playLoadingTreasureBoxAnimation(final Animator.AnimatorListener listener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.playLoadingTreasureBoxAnimation(listener);
            }
        });
    }


    @Override
    public final void showCompleteView() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.showCompleteView();
            }
        });
    }

    /**
     * Updates all attached views, not only the current one, so unfocused or covered pendants show
     * the same progress.
     */
    @Override
    public final void setProgress(final float progress) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                synchronized (views) {
                    for (FloatPendantView view : views) {
                        if (view != null) {
                            view.setProgress(progress);
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void setOnClickListener(@Nullable final View.OnClickListener listener) {
        // Stored before the hop to the main thread so that a view created in between still picks
        // it up in createView.
        this.clickListener = listener;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                synchronized (views) {
                    for (FloatPendantView view : views) {
                        if (view != null) {
                            view.setOnClickListener(listener);
                        }
                    }
                }

            }
        });
    }

    /**
     * On the main thread the work runs inline, before this returns. From any other thread it is
     * queued, so the caller returns first and queued commands run in posting order.
     */
    private void runOnMainThread(Runnable run) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    @Override
    public final void setVisibility(final int visibility) {
        // Stored for views created later, then pushed to existing views on the main thread.
        this.visibility = visibility;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                synchronized (views) {
                    for (FrameLayout view : views) {
                        if (view != null) {
                            view.setVisibility(visibility);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs directly on the caller's thread with no main-thread hop. The same holds for the ad
     * text/progress/tips setters, the animation queries, getContext and getPage.
     */
    @Override
    public final void showAdOpenAnimation() {
        FloatPendantView view = getCurrentView();
        if (view == null) {
            return;
        }
        view.showAdOpenAnimation();
    }

    @Override
    public final void showTips(final String text, final long duration) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.showTips(text, duration);
            }
        });
    }

    @Override
    public final void hideTips() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.hideTips();
            }
        });
    }


    @Override
    public final void showTreasureTips(final String text, final boolean showIcon) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.showTreasureTips(text, showIcon);
            }
        });
    }

    @Override
    public final void hideTreasureTips() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.hideTreasureTips();
            }
        });
    }

    @Override
    public final void setAdBottomText(final String text) {
        FloatPendantView view = getCurrentView();
        if (view == null)
            return;
        view.setAdBottomText(text);
    }

    @Override
    public final void setAdProgress(final float progress) {
        FloatPendantView view = getCurrentView();
        if (view == null)
            return;
        view.setAdProgress(progress);
    }

    /**
     * Null or empty text is ignored before any view lookup. Otherwise the ordinary tip display of
     * the current view is reused.
     */
    @Override
    public final void showAdTips(final String text, final long duration) {
        if (TextUtils.isEmpty(text))
            return;

        FloatPendantView view = getCurrentView();
        if (view == null)
            return;
        view.showTips(text, duration);
    }

    /**
     * Only the current view receives the listener and the manager keeps no copy, so views created
     * or focused later do not get it. Nothing happens when no view is current.
     */
    @Override
    public final void setFloatListener(final FloatViewClickListener floatViewClickListener) {

        Logger2.logDebug("lchj_test", "impl setFloatListener");
        if (getCurrentView() != null) {
            Logger2.logDebug("lchj_test", "impl getCurrentTopView!=null:" + getCurrentView().hashCode());
            FloatPendantView view = getCurrentView();
            view.floatViewClickListener = floatViewClickListener;
        }
    }

    @Override
    public final void showRepeatPlayTips() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.showRepeatPlayTips();
            }
        });
    }

    /**
     * False when no view is current, as is isPlayingOpenEggAnimation.
     */
    @Override
    public final boolean isPlayingOpenAnimation() {
        FloatPendantView view = getCurrentView();
        if (view == null)
            return false;
        return view.isPlayingOpenAnimation();
    }

    @Override
    public final boolean isPlayingOpenEggAnimation() {
        FloatPendantView view = getCurrentView();
        if (view == null)
            return false;
        return view.isPlayingOpenEggAnimation();
    }

    @Override
    public final void playOpenTreasureBoxAnimation(final String data, final Animator.AnimatorListener listener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.playOpenTreasureBoxAnimation(data, listener);
            }
        });

    }

    @Override
    public final void showNotActivatedView() {

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.showNotActivatedView();
            }
        });
    }

    /**
     * Null when no attached view is both visible and focused, as is getPage.
     */
    public final Context getContext() {
        View view = getCurrentView();
        if (view != null) {
            return view.getContext();
        }
        return null;
    }

    @Override
    public final String getPage() {
        FloatPendantView view = getCurrentView();
        if (view != null) {
            return view.getPage();
        }
        return null;
    }

    public final boolean isFromAlvenix() {
        FloatPendantView view = getCurrentView();
        boolean fromInternal = false;
        if (view != null) {
            // True only when the tag is a Map whose "is_from_alvenix" entry is exactly "1". A
            // missing tag, another tag type or any other value gives false.
            fromInternal = (view.getTag() instanceof Map) && !TextUtils.isEmpty(((Map<String, String>) view.getTag()).get("is_from_alvenix")) && "1".contentEquals(((Map<String, String>) view.getTag()).get("is_from_alvenix"));
        }
        return fromInternal;
    }

    /**
     * Null when there is no current view or its tag is not a Map. Also null when the map lacks
     * "task_key".
     */
    public final String getTaskKey() {
        FloatPendantView view = getCurrentView();
        if (view != null && view.getTag() instanceof Map) {
            return ((Map<String, String>) view.getTag()).get("task_key");
        }
        return null;
    }

    @Override
    public final void playOpenAnimation(final String data, final Animator.AnimatorListener listener) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.playOpenAnimation(data, listener);
            }
        });
    }

    /**
     * Same as the two-argument form but also hands the progress to the view's animation.
     */
    @Override
    public final void playOpenAnimation(final String data, final float progress, final Animator.AnimatorListener listener) {

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatPendantView view = getCurrentView();
                if (view == null)
                    return;
                view.playOpenAnimation(data, progress, listener);
            }
        });


    }

    /**
     * Only stored; the per-view wrappers installed by createView forward focus changes to it.
     */
    @Override
    public final void setWindowFocusChangedListener(IFloatViewWindowFocusListener iFloatViewWindowFocusListener) {
        focusListener = iFloatViewWindowFocusListener;
    }

    /**
     * If the pendant is active and the user is logged in, a finished read task shows the complete
     * view and an unfinished one shows getReadTaskPercent as progress. Otherwise, whether the
     * pendant is inactive or the user is logged out, only the stored click listener is reapplied.
     * For example, active, logged in and not done at 0.4 sets progress 0.4.
     */
    public void updateViewState(final FloatPendantView view) {

        if (service.isFloatPendantViewActive()) {
            if (service.isLogin()) {
                if (service.isReadTaskDone()) {
                    view.showCompleteView();
                } else {
                    view.setProgress(service.getReadTaskPercent());
                }
            } else {
                view.setOnClickListener(clickListener);
            }
        } else {

            view.setOnClickListener(clickListener);
        }

    }

    /**
     * Static entry points like this one let the anonymous callbacks in createView reach manager
     * state by passing the manager explicitly.
     */
    public static void updateView(FloatPendantManager floatPendantManager, FloatPendantView floatPendantView) {
        floatPendantManager.updateViewState(floatPendantView);
    }

    /**
     * Returns early when progress without login is off. Otherwise it only queries isLogin and
     * changes no view.
     */
    public void updateNoLoginState() {
        if (!service.isEnableProgressOnNoLogin()) {
            return;
        }
        service.isLogin();
    }

    /**
     * Neither the view nor the flag is passed on; only the manager's updateNoLoginState runs.
     */
    public static void updateViewWithFlag(FloatPendantManager floatPendantManager, FloatPendantView floatPendantView, boolean showNotReadyView) {
        floatPendantManager.updateNoLoginState();
    }

    public static FloatPendantView getCurrentPendantView(FloatPendantManager floatPendantManager) {
        return floatPendantManager.getCurrentView();
    }

    public static IFloatPendantService getService(FloatPendantManager floatPendantManager) {
        return floatPendantManager.service;
    }

    // Topmost attached view that is visible on screen and has window focus
    public FloatPendantView getCurrentView() {
        // Walks from the tail back to the head, so the most recently attached qualifying view
        // wins. For example, with [A, B, C], where C is off screen and B is visible and focused, B
        // is returned. The call creates a fresh Rect per view and holds the list lock throughout.
        synchronized (this.views) {
            if (!views.isEmpty()) {
                for (int i = views.size() - 1; i >= 0; i--) {
                    FloatPendantView view = views.get(i);
                    if (view.getGlobalVisibleRect(new Rect()) && view.windowFocused) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Hands out the live list itself, so callers must synchronize on it as the rest of the class
     * does.
     */
    public static List getViews(FloatPendantManager floatPendantManager) {
        return floatPendantManager.views;
    }

    public static Handler getHandler(FloatPendantManager floatPendantManager) {
        return floatPendantManager.mainHandler;
    }

    public static IFloatViewWindowFocusListener getFocusListener(FloatPendantManager floatPendantManager) {
        return floatPendantManager.focusListener;
    }

    /**
     * Returns the stored value so a caller can use it in an expression.
     */
    public static float setPositionX(FloatPendantManager floatPendantManager, float x) {
        floatPendantManager.positionX = x;
        return x;
    }

    public static float setPositionY(FloatPendantManager floatPendantManager, float y) {
        floatPendantManager.positionY = y;
        return y;
    }

    /**
     * Read by createView to place a new view at the last shared position.
     */
    private float getPositionX() {
        return positionX;
    }

    private float getPositionY() {
        return positionY;
    }

    public final FloatPendantView createView(final Context context, PageProvider pageProvider) {


        // Only the first call does work, so offsets and margins come from the first context ever
        // passed.
        init(context);
        // The view joins the list only once it is attached to a window, not here.
        final FloatPendantView pendantView = new FloatPendantView(context);
        pendantView.setPage(pageProvider);
        // Left and right both use marginX; the top margin keeps the view clear of the status bar
        // through topOffset.
        pendantView.setMargins(marginX, topOffset, marginX, bottomOffset);
        pendantView.setOnPositionChangedListener(new MovableFab.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(View view, float x, float y) {

                // The position is saved at once so views created later start here. The other views
                // are moved on a later main-loop turn through the posted runnable.
                setPositionX(FloatPendantManager.this, x);
                setPositionY(FloatPendantManager.this, y);
                getHandler(FloatPendantManager.this).post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchPosition(FloatPendantManager.this, view, x, y);
                    }
                });

            }
        });
        pendantView.setOnAttachWindowListener(new FloatPendantView.FloatAttachListener() {
            @Override
            public void onViewAttached(FloatPendantView floatPendantView) {
                Logger2.logError("lchj_text", "onAttach:" + floatPendantView.hashCode());
                // Added before the state update so the new view is already in the list that
                // getCurrentView scans.
                synchronized (views) {
                    getViews(FloatPendantManager.this).add(floatPendantView);
                }

                IFloatPendantService service = PendantServiceProvider.getService();
                if (service != null && service.isEnableProgressOnNoLogin()) {
                    boolean showNotReadyView = service.isShowNotReadyView();
                    updateViewWithFlag(FloatPendantManager.this, floatPendantView, showNotReadyView);
                } else {
                    updateView(FloatPendantManager.this, floatPendantView);
                }
                getService(FloatPendantManager.this).onFloatPendantViewAttatch();
            }

            @Override
            public void onViewDetached(FloatPendantView floatPendantView) {
                Logger2.logError("lchj_text", "onDetach:" + floatPendantView.hashCode());
                // Removed first so the refresh below targets whichever view is now current, never
                // the detached one.
                synchronized (views) {
                    getViews(FloatPendantManager.this).remove(floatPendantView);
                }

                FloatPendantView current = getCurrentPendantView(FloatPendantManager.this);
                if (current != null) {
                    IFloatPendantService service = PendantServiceProvider.getService();
                    if (service != null && service.isEnableProgressOnNoLogin()) {
                        boolean showNotReadyView = service.isShowNotReadyView();
                        updateViewWithFlag(FloatPendantManager.this, current, showNotReadyView);
                    } else {
                        updateView(FloatPendantManager.this, current);
                    }
                }
                getService(FloatPendantManager.this).onFloatPendantViewDetatch();
            }
        });

        // Wrapper reads the manager's listener each time, so one set later is still notified.
        pendantView.setWindowFocusChangedListener(new IFloatViewWindowFocusListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (getFocusListener(FloatPendantManager.this) != null) {
                    getFocusListener(FloatPendantManager.this).onWindowFocusChanged(hasFocus);
                }
            }
        });

        // A new view starts at the shared position rather than a fixed default.
        pendantView.setPositionWhenReady(getPositionX(), getPositionY());
        pendantView.setVisibility(visibility);
        pendantView.setOnClickListener(clickListener);

        pendantView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed before anything else so the show event is logged only on the view's
                // first draw. Returning true lets that draw proceed.
                pendantView.getViewTreeObserver().removeOnPreDrawListener(this);
                JSONObject extraJson = new JSONObject();
                try {
                    // getPage reads the current view, which may differ from this new view or be
                    // absent. Under org.json, putting a null value removes the key.
                    extraJson.put("enter_from", getPage());
                    extraJson.put("group_id", getService(FloatPendantManager.this).getCurrentPlayingVideo());
                } catch (JSONException e) {
                    // A JSON failure is only printed; the event is still sent with whatever fields
                    // were already added.
                    e.printStackTrace();
                }
                PendantViewConfigManager.getInstance().onEvent("read_progress_bar_show", extraJson);
                return true;
            }
        });

        return pendantView;

    }

    /**
     * Synchronized so that concurrent first calls cannot both initialize.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }

        initialized = true;
        int h = 0;

        if (context != null) {
            // The height comes from the platform's status-bar dimension resource. It stays 0 when
            // the context is null or the resource is not found.
            int statusBarResId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarResId > 0) {
                h = context.getResources().getDimensionPixelSize(statusBarResId);
            }
        }

        // The status-bar height plus a zero-dp extra. For example, a 72 px status bar gives a
        // topOffset of 72.
        topOffset = h + ViewUtils.dpToPx(context, 0f);
        bottomOffset = 0;
        marginX = ViewUtils.dpToPx(context, DEFAULT_MARGIN_DP);
        positionX = INITIAL_X;
        // New views start at the left edge and DEFAULT_HEIGHT_DP down.
        positionY = ViewUtils.dpToPx(context, DEFAULT_HEIGHT_DP);
        initialGravity = 0;
    }


    /**
     * Skips the source view by reference, since it already sits at (x, y), and moves every other
     * attached view there.
     */
    private void notifyPositionChanged(View view, float x, float y) {
        synchronized (views) {
            for (FloatPendantView other : views) {
                if (other != view) {
                    other.setPositionWhenReady(x, y);
                }
            }
        }

    }

    /**
     * Static wrapper called from the posted runnable in createView's position listener.
     */
    public static void dispatchPosition(FloatPendantManager floatPendantManager, View view, float x, float y) {
        floatPendantManager.notifyPositionChanged(view, x, y);
    }
}
