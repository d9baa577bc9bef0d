/*
 * Hosts the task tab page as a browser fragment that reports tab lifecycle to a RewardLifecycle
 * callback. Each getFragment call builds fresh arguments from the task tab URL held by
 * AlveNixConfigManager, copying optional background-color and text-zoom query values. Tab
 * visibility changes pause or resume the page's JS bridge. Page load completion and back presses
 * are reported to the callback, and destroying the fragment passes the same URL to
 * HtmlManager.preload.
 */
package com.tt.ug.alvenix.game;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.ug.sdk.alvenix.impl.browser.jsbridge.AlvenixJsBridgeHelper;

import api.reward.callback.RewardLifecycle;
import app.task.listener.TaskTab;

public final class BrowserTabFragment extends BrowserFragment implements TaskTab {
    /**
     * Set through setTaskTabCallback. onPageLoaded calls it without a null check, so it must be
     * set before the page finishes loading.
     */
    private RewardLifecycle taskTabCallback;

    public BrowserTabFragment() {
        super();
        this.fromTabClick = true;
    }

    /**
     * Returns an empty Bundle when the URL is empty. Otherwise bundle_url holds the full URL, and
     * each webview setting is copied only when its query value is non-empty. For example, a URL
     * ending in ?webview_bg_color=ffffff yields bundle_url plus webview_bg_color=ffffff and no
     * text-zoom entry.
     */
    private static Bundle initUrlFromArguments() {
        Bundle args = new Bundle();
        String taskUrl = AlveNixConfigManager.getInstance().getTaskTabUrlWithCommonParams();
        if (!TextUtils.isEmpty(taskUrl)) {
            args.putString("bundle_url", taskUrl);
            if (!TextUtils.isEmpty(taskUrl)) {
                Uri uri = Uri.parse(taskUrl);
                if (uri != null) {
                    String bgColor = uri.getQueryParameter("webview_bg_color");
                    if (!TextUtils.isEmpty(bgColor)) {
                        args.putString("webview_bg_color", bgColor);
                    }

                    String textZoom = uri.getQueryParameter("webview_text_zoom");
                    if (!TextUtils.isEmpty(textZoom)) {
                        args.putString("webview_text_zoom", textZoom);
                    }
                }
            }
        }

        return args;
    }

    @Override
    public final void onPageLoaded(long loadTime) {
        super.onPageLoaded(loadTime);
        this.taskTabCallback.onComplete();
    }

    @Override
    @NonNull
    public final Fragment getFragment() {
        // Replaces the arguments on the superclass's fragment, so they reflect the configured URL
        // at the moment of this call rather than at construction.
        Fragment fragment = super.getFragment();
        fragment.setArguments(initUrlFromArguments());
        return fragment;
    }

    @Override
    @NonNull
    public final android.app.Fragment getFragment2() {
        android.app.Fragment fragment = super.getFragment2();
        fragment.setArguments(initUrlFromArguments());
        return fragment;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HtmlManager.preload(AlveNixConfigManager.getInstance().getTaskTabUrlWithCommonParams());
    }

    @Override
    public final void onTabInvisible() {
        // A null page or null bridge leaves nothing to pause; this method shares its guard pattern
        // with onTabVisible.
        AlvenixBrowserPage page = this.page;
        if (page != null) {
            Logger2.logDebug("AlvenixBrowserPage", "onPageVisible");
            AlvenixJsBridgeHelper jsBridgeHelper = page.getJsBridgeHelper();
            if (jsBridgeHelper != null) {
                jsBridgeHelper.onPause();
            }
        }

    }

    @Override
    public final void onTabRefresh() {
        // Unlike the visibility handlers, this dereferences page directly, so it must only be
        // called once the page exists.
        this.page.retryLoad();
    }

    @Override
    public final void onTabVisible() {
        AlvenixBrowserPage page = this.page;
        if (page != null) {
            Logger2.logDebug("AlvenixBrowserPage", "onPageVisible");
            AlvenixJsBridgeHelper jsBridgeHelper = page.getJsBridgeHelper();
            if (jsBridgeHelper != null) {
                jsBridgeHelper.onResume();
            }
        }

    }

    @Override
    public final void setTaskTabCallback(@NonNull RewardLifecycle rewardLifecycle) {
        this.taskTabCallback = rewardLifecycle;
    }

    @Override
    public final boolean onBackPressed() {
        RewardLifecycle callback = this.taskTabCallback;
        if (callback != null) {
            callback.onClose();
        }

        // Always reports the back press as consumed, after notifying the callback if one is set.
        return true;
    }

}
