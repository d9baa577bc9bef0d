/*
 * Hosts one web page inside a fragment: onCreate builds the page URL from the bundle_url argument,
 * and onCreateView either reuses a pre-rendered page from PreRenderManager or creates and starts a
 * new AlvenixBrowserPage, attaches it to the inflated layout and reports the open timing. Later
 * lifecycle callbacks are forwarded to that page, and onDestroy detaches it and hands fission task
 * pages back to the cache. The page field is set only in onCreateView, so setStartTime,
 * reloadPage, onStart, onResume, onPause, onStop and onDestroy all rely on the view having been
 * created.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.bytedance.ug.sdk.alvenix.impl.browser.jsbridge.AlvenixJsBridgeHelper;

import java.util.HashMap;
import java.util.Map;

import sdk.internal.ui.core.common.page.base.BaseFragment;
import app.hybrid.bridge.PermissionService;


public class BrowserFragment extends BaseFragment implements PageHost{
    private static final String TAG = "AlveNixBrowserFragment";
    /**
     * Static, so it is shared by every instance in the process: only the first http URL containing
     * page/task opened after the process starts gets is_first_page_task=1.
     */
    private static boolean firstTaskPending = true;
    private boolean loaded = false;
    /**
     * Per-instance guard so the finish time is recorded and reported on the first onStart only,
     * not each time the fragment returns from the background.
     */
    private boolean firstStart = true;
    public String url;
    private LoadReason openMode;
    public AlvenixBrowserPage page;
    /**
     * Filled in at several points of the lifecycle, and passed to reportOpenPage again each time
     * one of its values is set.
     */
    private PageOpenTimer loadTimer = new PageOpenTimer();
    public PageHook perfStats = new PageHook();

    /**
     * Must be set before onCreate, because initUrlFromArguments reads it once to choose TAB_CLICK
     * or NEW_PAGE as the load reason.
     */
    public boolean fromTabClick = false;


    @Override
    public void setStartTime(long startTime) {
        // Expects onCreateView to have run, since page is dereferenced without a null check; the
        // start time given here replaces any first contentful paint time that onCreateView took
        // from a cached page.
        loadTimer.startTime = startTime;
        loadTimer.reportOpenPage(PageHook.getPageInfoJson(page.getPageTracker().pageInfo));
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public final void reloadPage(){
        page.retryLoad();
    }

    @Override
    public final boolean interceptBackPress() {
        if (page == null) {
            return false;
        }
        return page.onBackPressIntercept();
    }

    @Override
    public final Activity getHostActivity(){
        return getActivity();
    }

    public final void resumePage() {
        if (page != null) {
            Logger2.logDebug("AlvenixBrowserPage", "onPageVisible");
            AlvenixJsBridgeHelper bridgeHelper = page.getJsBridgeHelper();
            if (bridgeHelper != null) {
                bridgeHelper.onResume();
            }
        }
    }

    public final void pausePage() {
        if (page != null) {
            Logger2.logDebug("AlvenixBrowserPage", "onPageVisible");
            AlvenixJsBridgeHelper bridgeHelper = page.getJsBridgeHelper();
            if (bridgeHelper != null) {
                bridgeHelper.onPause();
            }
        }
    }

    private void initUrlFromArguments() {
        Bundle args = getArguments();
        String url = "";
        if (args != null) {
            String argUrl = args.getString("bundle_url");
            url = argUrl != null ? argUrl : "";
        }
        // A missing argument bundle or bundle_url falls back to an empty string, which is then
        // normalized and decorated like any other URL.
        url = PageNavigator.normalizeUrl(url);
        url = PageNavigator.decorateUrl(url);
        // Example: while firstTaskPending is still true, an http URL containing page/task gets
        // is_first_page_task=1 appended and the flag is cleared, so the next such fragment keeps
        // its URL unchanged.
        if (UrlUtils2.isHttpUrl(url) && url.contains("page/task") && firstTaskPending) {
            Map<String, String> params = new HashMap<>();
            params.put("is_first_page_task", "1");
            url = UrlUtils.appendParams(url, params);
            firstTaskPending = false;
        }
        this.url = url;
        openMode = fromTabClick ? LoadReason.TAB_CLICK : LoadReason.NEW_PAGE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.logDebug(TAG, "onActivityCreated");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUrlFromArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.logDebug(TAG, "onCreateView");
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.Qo00ooo0OO0O, container, false);
        // Only fission task pages may take the pre-rendered page stored under key 2, and a cached
        // page is used only while it is ready or still loading; otherwise a fresh page is built,
        // and visible records which path was taken.
        if(!url.isEmpty() && UrlUtils.isFissionTaskPage(url)){
            AlvenixBrowserPage page2 = PreRenderManager.takeCachedPage(2);
            if(page2 != null && (page2.getPageStatus() == PageStatus.STATUS_PAGE_READY || page2.getPageStatus() == PageStatus.STATUS_PAGE_LOADING)){
                Logger2.logDebug(TAG,"using cache page");
                page = page2;
                loadTimer.visible = true;
            }else{
                Logger2.logDebug(TAG,"no caching page, create new one");
                page = new AlvenixBrowserPage(getActivity(), url);
                // Only a newly built page is given the load reason; a cached page has already been
                // started and skips this call.
                page.runPendingTasks(openMode);
                loadTimer.visible = false;
            }
        }else {
            Logger2.logDebug(TAG,"no caching page, create new one");
            page = new AlvenixBrowserPage(getActivity(), url);
            page.runPendingTasks(openMode);
            loadTimer.visible = false;
        }

        long bstart = SystemClock.elapsedRealtime();
        // Both -1 values are MATCH_PARENT, so the page fills the inflated root.
        page.attach(getActivity(), getArguments(), root, new FrameLayout.LayoutParams(-1, -1),this);

        Logger2.logDebug(TAG, "attach cost " + (SystemClock.elapsedRealtime() - bstart));

        loadTimer.loadTime = System.currentTimeMillis();
        // A cached page that is ready and has a positive first contentful paint supplies that time
        // as the start time; otherwise startTime keeps whatever setStartTime gave it.
        if (page.getPageStatus() == PageStatus.STATUS_PAGE_READY && page.getFirstContentfulPaint() > 0) {
            loadTimer.startTime = page.getFirstContentfulPaint();
        }

        loadTimer.reportOpenPage(PageHook.getPageInfoJson(page.getPageTracker().pageInfo));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
            loadTimer.finishTime = System.currentTimeMillis();
            loadTimer.reportOpenPage(PageHook.getPageInfoJson(page.getPageTracker().pageInfo));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded to the page without a null check, so these callbacks assume onCreateView has
        // already set it.
        this.page.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.page.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.page.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page can outlive this fragment in the cache: detach points its context back at the
        // application context, unregisters its Activity and fragment services, takes its view out
        // of this fragment's layout and sends alvenixDetach to the web side.
        this.page.detach();
        // Only fission task pages go back under cache key 2, where a later fragment's onCreateView
        // can take them; other pages are detached and nothing else.
        if (UrlUtils.isFissionTaskPage(url)) {
            PreRenderManager.recyclePage(2, this.page);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result goes to the configured PermissionService when one is set; with none set, only
        // the superclass handles it.
        PermissionService permissionService = AlveNixConfigManager.getInstance().permissionService;
        if (permissionService != null) {
            permissionService.onRequestPermissionsResult(getActivity(), permissions, grantResults, true);
        }
    }
}
