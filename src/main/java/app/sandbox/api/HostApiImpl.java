/*
 * Implements one host-capability object that the runtime calls for networking, permissions, files,
 * tabs, UI, sharing, caching and configuration. Most calls are forwarded either to the external
 * delegate set in init or to a service taken from the ApiServiceContainer held in services. A
 * single shared instance lives in Holder and is returned by getInstance. init has to run before
 * any method that forwards to delegate, because delegate starts as null. The HTTP methods turn an
 * exception or a null result into an HttpResponse carrying a message, and most of them report
 * timing to NetMonitor; many other methods just return fixed values.
 */
package app.sandbox.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.host.core.ApiInterceptor;
import app.host.core.HostContext;
import app.host.core.NetMonitor;
import app.host.core.entity.ActivityResult;
import app.host.core.entity.DialogConfig;
import app.host.core.entity.PageItem;
import app.host.core.entity.UserInfo;
import app.host.core.info.AppInfo;
import app.host.core.util.DebugUtil;
import app.host.core.util.ResUtil;
import app.host.depend.HostDepend;
import app.host.depend.ImageLoadOptions;
import app.host.render.RenderCallback;
import app.host.runtime.RuntimeManager;
import app.host.runtime.component.base.NativeComponent;
import app.host.runtime.tab.model.TabInfo;
import app.host.share.model.ShareCallback;
import app.host.share.model.ShareDepend;
import app.host.share.model.ShareRequest;
import app.sandbox.api.service.manager.ServiceManager;

import com.bytedance.bdp.fn0;
import com.bytedance.bdp.jw0;
import com.tt.miniapp.R$string;
import com.tt.miniapp.view.webcore.AbsoluteLayout;
import com.tt.miniapp.view.webcore.NativeNestWebView;
import com.tt.miniapp.view.webcore.NestWebView;
import com.tt.option.hostdata.HostOptionCallHandlerDepend;
import com.tt.option.share.ShareInfoModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宿主能力实现，多数能力委托给 {@link HostDepend} 或 {@link ApiServiceContainer}
 */
@com.tt.miniapp.plugin.panga.annotation.Runtime
public class HostApiImpl extends AbsHostDepend implements HostDepend, HostEssentialDepend, HostNetworkDepend, LocationDepend, HostOptionCallHandlerDepend, HostMediaDepend, PermissionRequestDepend, HostFileDepend, HostTabDepend, HostRouteDepend, UiDepend, ShareDepend, HostCacheDepend, HostAppInfoDepend, HostConfigDepend, HostOptionQueryDepend, HostCookieDepend, HostSettingsDepend, HostJsBridgeDepend, HostAuthDepend {
    //委托对外接口
    public HostDepend delegate = null;

    /**
     * The container that most capabilities are routed through. It starts as a fresh
     * ApiServiceContainer, and init replaces it only when given a non-null container.
     */
    @NonNull
    public ApiServiceContainer services = new ApiServiceContainer();

    /**
     * Returns the instance held by Holder. The JVM runs Holder's class initialization once, on
     * first access, so the instance is built once without explicit locking.
     */
    public static HostApiImpl getInstance() {
        return HostApiImpl.Holder.instance;
    }

    public static class Holder {
        /**
         * Constructed during Holder's class initialization, which the JVM performs a single time.
         */
        public static HostApiImpl instance = new HostApiImpl();
    }

    /**
     * 初始化并设置委托对外接口，以及ApiServiceContainer
     *
     * @param hostDepend 委托对外接口
     * @param container  ApiServiceContainer，为 null 时保留当前实例
     */
    public void init(@NonNull HostDepend hostDepend, @Nullable ApiServiceContainer container) {
        // Must be assigned before delegate-backed methods such as getUserInfo, share, loadImage or
        // openLoginActivity are called, since delegate starts as null.
        delegate = hostDepend;

        // A null container keeps whatever is already in services. Calling init(depend, null) after
        // an earlier init therefore swaps only the delegate and leaves the previously installed
        // services in place.
        if (container != null) {
            services = container;
        }
    }

    @Override
    public HttpResponse doGet(HttpRequest request) {
        // uptimeMillis counts milliseconds since boot and is unaffected by wall-clock changes, so
        // the measured duration stays consistent even if the user changes the time during the
        // request.
        long startTime = SystemClock.uptimeMillis();
        HttpResponse response;
        try {
            // The actual GET is performed by the service returned by getDeviceInfo. Any Exception
            // it throws is converted into a failed response here instead of reaching the caller.
            response = services.getDeviceInfo().doGet(request);
        } catch (Exception e) {
            response = new HttpResponse();
            // The message joins the exception's class and its message. Since Class.toString
            // prefixes "class ", a SocketTimeoutException with message "timeout" yields "class
            // java.net.SocketTimeoutException:timeout".
            response.setMessage(e.getClass() + ":" + e.getMessage());
            response.setThrowable(e);
            // 调试模式下提示请求失败
            if (DebugUtil.isDebug()) {
                String str = "网络请求失败 " + e.getMessage();
                // Shown through the application context from HostContext, with a null event name,
                // a duration of 0 and null extra JSON, all passed unchanged to ToastService.
                showDebugToast(HostContext.getInst().getApplicationContext(), null, str, 0, null);
            }
        }
        // Covers a service that returns null without throwing. After this check the response is
        // never null, so both NetMonitor and the caller always get an object, here carrying the
        // message "unknown net error".
        if (response == null) {
            response = new HttpResponse();
            response.setMessage("unknown net error");
        }
        // The duration includes the service call and any failure handling, including the debug
        // toast when debug mode is on.
        long duration = SystemClock.uptimeMillis() - startTime;
        // Successes and failures are both reported, and only after the null fallback, so the
        // monitor always sees the request, a non-null response and the elapsed milliseconds.
        NetMonitor.report(request, response, duration);
        return response;
    }

    @Override
    public HttpResponse doPost(HttpRequest request) {
        long startTime = SystemClock.uptimeMillis();
        HttpResponse response;
        try {
            // Same flow as doGet: call getDeviceInfo, convert exceptions, replace a null result,
            // then time and report.
            response = services.getDeviceInfo().doPost(request);
        } catch (Exception e) {
            response = new HttpResponse();
            response.setMessage(e.getClass() + ":" + e.getMessage());
            response.setThrowable(e);
            if (DebugUtil.isDebug()) {
                // In debug mode the toast text is the string resource read through ResUtil,
                // followed directly by the exception message.
                String str = ResUtil.getString(R$string.OoQoOoooQo) + e.getMessage();
                showDebugToast(HostContext.getInst().getApplicationContext(), null, str, 0, null);
            }
        }
        if (response == null) {
            response = new HttpResponse();
            response.setMessage("unknown net error");
        }
        long duration = SystemClock.uptimeMillis() - startTime;
        NetMonitor.report(request, response, duration);
        return response;
    }

    @Override
    @NonNull
    public HttpResponse doPostForm(HttpRequest request) {
        long startTime = SystemClock.uptimeMillis();
        HttpResponse response;
        try {
            // Form posts follow the same conversion and reporting steps as doGet and doPost.
            response = services.getDeviceInfo().doPostForm(request);
        } catch (Exception e) {
            response = new HttpResponse();
            response.setMessage(e.getClass() + ":" + e.getMessage());
            response.setThrowable(e);
            if (DebugUtil.isDebug()) {
                String str = ResUtil.getString(R$string.OoQoOoooQo) + e.getMessage();
                showDebugToast(HostContext.getInst().getApplicationContext(), null, str, 0, null);
            }
        }
        if (response == null) {
            response = new HttpResponse();
            response.setMessage("unknown net error");
        }
        long duration = SystemClock.uptimeMillis() - startTime;
        NetMonitor.report(request, response, duration);
        return response;
    }

    @Override
    public HttpResponse doRequest(HttpRequest request) {
        HttpResponse response;
        try {
            // Unlike the other request methods, this one catches Throwable, so Errors thrown by
            // the service also become a failed response. It also neither measures time nor reports
            // to NetMonitor.
            response = services.getDeviceInfo().doRequest(request);
        } catch (Throwable e) {
            response = new HttpResponse();
            response.setMessage(e.getClass() + ":" + e.getMessage());
            response.setThrowable(e);
            if (DebugUtil.isDebug()) {
                String str = ResUtil.getString(R$string.OoQoOoooQo) + e.getMessage();
                showDebugToast(HostContext.getInst().getApplicationContext(), null, str, 0, null);
            }
        }
        if (response == null) {
            response = new HttpResponse();
            response.setMessage("unknown net error");
        }
        return response;
    }

    @Override
    @NonNull
    public HttpRequest convertRequest(HttpRequest request) {
        // Passed straight through with no try/catch, so anything the device-info service throws
        // reaches the caller.
        return services.getDeviceInfo().convertRequest(request);
    }

    @Override
    public HttpResponse doPostMultipart(HttpRequest request) {
        long startTime = SystemClock.uptimeMillis();
        HttpResponse response;
        try {
            response = services.getDeviceInfo().doPostMultipart(request);
        } catch (Exception e) {
            response = new HttpResponse();
            response.setMessage(e.getClass() + ":" + e.getMessage());
            response.setThrowable(e);
            if (DebugUtil.isDebug()) {
                // Reads the same string resource through the application context's Resources
                // instead of ResUtil before appending the exception message.
                String str = HostContext.getInst().getApplicationContext().getResources().getString(R$string.OoQoOoooQo) + e.getMessage();
                showDebugToast(HostContext.getInst().getApplicationContext(), null, str, 0, null);
            }
        }
        if (response == null) {
            response = new HttpResponse();
            response.setMessage("unknown net error");
        }
        long duration = SystemClock.uptimeMillis() - startTime;
        NetMonitor.report(request, response, duration);
        return response;
    }

    @Override
    public List<ApiInterceptor> createInterceptors(HostContext context) {
        // Interceptors come from the network-client service, not from the device-info service that
        // executes the requests.
        return services.getNetworkClient().createInterceptors(context);
    }

    @Override
    public boolean openLoginActivity(@NonNull Activity activity, HashMap<String, Object> params) {
        // Login, share dialogs, share results and user info all go to the external delegate rather
        // than to services.
        return delegate.openLoginActivity(activity, params);
    }

    @Override
    public void showShareDialog(@NonNull Activity activity, ShareRequest shareBean) {
        delegate.showShareDialog(activity, shareBean);
    }

    @Override
    @NonNull
    public boolean handleActivityShareResult(int requestCode, int resultCode, Intent data) {
        return delegate.handleActivityShareResult(requestCode, resultCode, data);
    }

    @Override
    public UserInfo getUserInfo() {
        return delegate.getUserInfo();
    }

    /**
     * Does nothing; neither delegate nor services is cleared here.
     */
    @Nullable
    public void onRelease() {
    }

    @Override
    public SocketTask createSocketTask(SocketTask.Options request) {
        // Socket tasks are created by the same device-info service that handles HTTP requests,
        // with no error wrapping.
        return services.getDeviceInfo().createSocketTask(request);
    }

    @Override
    @Nullable
    public MediaInfo getMediaInfo(Context context, String appId) {
        // Media info lookup is answered by the media service for the given app id.
        return services.getMediaService().getMediaInfo(context, appId);
    }

    @Override
    public boolean checkPermission(Activity activity, int permissionCount, String rationale) {
        // The permission check goes to the file manager service, while the request methods below
        // use the permission manager.
        return services.getFileManager().checkPermission(activity, permissionCount, rationale);
    }

    @Override
    public boolean handleMediaResult(int requestCode, int resultCode, Intent data, MediaResultCallback mediaResultCallback) {
        return services.getFileManager().handleMediaResult(requestCode, resultCode, data, mediaResultCallback);
    }

    @Override
    public void requestPermissions(@NonNull Activity activity, int permissionCount, boolean isFirst, boolean isForce, PermissionRequestDepend.Listener listener) {
        // The listener is handed to the permission manager as is; no result reporting is attached,
        // unlike requestPermissionsAndReport.
        services.getPermissionManager().requestPermissions(activity, permissionCount, isFirst, isForce, listener);
    }

    public void requestPermissionsAndReport(@NonNull Activity activity, int permissionCount, boolean isFirst, boolean isForce, PermissionRequestDepend.DataListener dataListener) {
        // Makes the same call as requestPermissionsForResult but supplies its own result listener,
        // which routes every PermissionResult to the runtime's PermissionResultHandler.
        services.getPermissionManager().requestPermissionsForResult(activity, permissionCount, isFirst, isForce, dataListener, new PermissionRequestDepend.ResultListener() {
            @Override
            public void onResult(PermissionResult event) {
                // The handler is looked up in the runtime service registry each time a result
                // arrives, so whichever handler is registered at that moment receives it.
                RuntimeManager.getInst().getServiceRegistry().getService(PermissionResultHandler.class).handle(event);
            }
        });
    }

    @Override
    public void requestPermissionsForResult(@NonNull Activity activity, int permissionCount, boolean isFirst, boolean isForce, PermissionRequestDepend.DataListener dataListener, @NonNull PermissionRequestDepend.ResultListener listener) {
        services.getPermissionManager().requestPermissionsForResult(activity, permissionCount, isFirst, isForce, dataListener, listener);
    }

    @Override
    public boolean launchMiniApp(@NonNull Context context, String appId, boolean needNotify) {
        // Launching, opening and page navigation for mini apps are all handled by the file manager
        // service.
        return services.getFileManager().launchMiniApp(context, appId, needNotify);
    }

    @Override
    public boolean openMiniApp(Context context, String appId) {
        return services.getFileManager().openMiniApp(context, appId);
    }

    @Override
    public void showPermissionGuide(@NonNull Activity activity, @Nullable String uid, @Nullable String[] permissionList, @NonNull UiDepend.PermissionCallback uiManagerCallback) {
        // The permission guide and the tip dialog are shown by the UI controller, but
        // showPermissionTip below is routed to the file manager.
        services.getUiController().showPermissionGuide(activity, uid, permissionList, uiManagerCallback);
    }

    @Override
    public void showPermissionTipDialog(Activity activity, String permission, boolean isSystemPermissionTip) {
        services.getUiController().showPermissionTipDialog(activity, permission, isSystemPermissionTip);
    }

    @Override
    public void showPermissionTip(@NonNull Context context, String permissionTip, String permissionHelpUrl, boolean isSystemPermissionTip) {
        services.getFileManager().showPermissionTip(context, permissionTip, permissionHelpUrl, isSystemPermissionTip);
    }

    @Override
    public void showLoading(Context context) {
        services.getUiController().showLoading(context);
    }

    @Override
    @Nullable
    public PermissionState getPermissionState(Activity activity) {
        // The permission state comes from the permission manager and may be null.
        return services.getPermissionManager().getPermissionState(activity);
    }

    @Override
    public void updateFavorite(int index, boolean changeFavor) {
        // Tab favorites and selection are routed by index to the tab manager service; index bounds
        // are its concern.
        services.getTabManager().updateFavorite(index, changeFavor);
    }

    @Override
    public void selectTab(int index) {
        services.getTabManager().selectTab(index);
    }

    @Override
    public LaunchInfoProvider.LaunchInfo getLaunchInfo() {
        return services.getAppInfoService().getLaunchInfo();
    }

    @Override
    public LocationDepend.Location getLocation() {
        // Location is read from the location manager service each call.
        return services.getLocationManager().getLocation();
    }

    @Override
    @Nullable
    public ShareDepend.ShareConfig getShareConfig() {
        // Share and privacy configuration both come from the sub-package config service and may be
        // null.
        return services.getSubPackageConfig().getShareConfig();
    }

    @Override
    public String getHostVersion() {
        return services.getJsBridge().getHostVersion();
    }

    @Override
    public LoadingConfig getLoadingConfig(Context context) {
        // The cache manager may be absent. Without it, a LoadingConfig built from the context with
        // the builder's defaults is returned.
        if (services.getCacheManager() != null) {
            return services.getCacheManager().getLoadingConfig(context);
        }
        return new LoadingConfig.Builder(context).build();
    }

    @Override
    public RequestConfig getRequestConfig() {
        return services.getDeviceInfo().getRequestConfig();
    }

    @Override
    public String getHostName() {
        return services.getJsBridge().getHostName();
    }

    @Override
    public boolean openMiniAppPage(@NonNull Context context, @NonNull String appId, @Nullable String path) {
        return services.getFileManager().openMiniAppPage(context, appId, path);
    }

    @Override
    public boolean showPermissionsDialog(@NonNull Activity activity, @Nullable String title, @Nullable List<String> deniedPermissions, int type) {
        // The permissions dialog is left to the external delegate, unlike the other permission UI,
        // which uses services.
        return delegate.showPermissionsDialog(activity, title, deniedPermissions, type);
    }

    @Override
    public boolean openDocument(@Nullable Context context, String fileUrl) {
        return services.getFileManager().openDocument(context, fileUrl);
    }

    @Override
    public boolean openPath(@NonNull Activity activity, @Nullable String path) {
        return services.getFileManager().openPath(activity, path);
    }

    @Override
    public boolean openLocalFile(Activity activity, String filePath) {
        return services.getFileManager().openLocalFile(activity, filePath);
    }

    @Override
    public boolean isFileSystemReady() {
        return services.getFileManager().isFileSystemReady();
    }

    public boolean supportsRedirect() {
        // A fixed value; redirects are always reported as supported.
        return true;
    }

    @Override
    public boolean handleActivityLoginResult(int requestCode, int resultCode, Intent data) {
        return delegate.handleActivityLoginResult(requestCode, resultCode, data);
    }

    @Override
    public boolean openFileWithPath(@NonNull Context context, String filePath) {
        return services.getFileManager().openFileWithPath(context, filePath);
    }

    @Override
    public boolean isExternalStorageEnabled() {
        return services.getFileManager().isExternalStorageEnabled();
    }

    @Override
    public boolean handleIntent(@NonNull Context context, @NonNull Intent intent) {
        return services.getFileManager().handleIntent(context, intent);
    }

    @Override
    public boolean openActivity(@NonNull Context context, @NonNull Intent intent) {
        return services.getFileManager().openActivity(context, intent);
    }

    @Override
    public void hideLoading() {
        services.getUiController().hideLoading();
    }

    @Override
    public boolean navigateTo(Activity activity, RouteEvent bridgeEvent) {
        // Returns false when no page router is configured, so navigation is reported as not
        // handled rather than failing.
        if (services.getPageRouter() != null) {
            return services.getPageRouter().navigateTo(activity, bridgeEvent);
        }
        return false;
    }

    @Override
    public void onSceneShown(Activity activity, String scene) {
        // Scene notifications go to the UI controller with the activity and scene unchanged.
        services.getUiController().onSceneShown(activity, scene);
    }

    @Override
    @Nullable
    public PrivacyConfig getPrivacyConfig() {
        return services.getSubPackageConfig().getPrivacyConfig();
    }

    @Override
    public void queryHostOption(String scene, HostOptionQueryDepend.Listener listener) {
        // Host option queries are answered asynchronously through the listener by the host-option
        // service.
        services.getHostOptionDepend().queryHostOption(scene, listener);
    }

    @Override
    public void requestFileAccess(@NonNull Activity activity, int fileId, int permissionCount, int isFirst) {
        services.getFileManager().requestFileAccess(activity, fileId, permissionCount, isFirst);
    }

    public long getLoadingTimeout() {
        // A fixed timeout of 3000 ms, that is three seconds.
        return 3000L;
    }

    public boolean isOfflineMode() {
        return false;
    }

    public boolean saveToAlbum(@Nullable AlbumSaver.Callback saveCallback) {
        return false;
    }

    @Override
    public void applyNotchConfig(JSONObject json, int notchLength, boolean showNavBar) throws JSONException {
        // Notch settings are written into the given JSON by the tab manager. JSONException from it
        // propagates to the caller.
        services.getTabManager().applyNotchConfig(json, notchLength, showNavBar);
    }

    @Override
    public TabBarConfig getTabBarConfig() {
        return services.getTabManager().getTabBarConfig();
    }

    public boolean isLandscapeSupported() {
        return false;
    }

    @Nullable
    public JSONObject getExtraConfig() {
        // No extra configuration is provided; callers receive null.
        return null;
    }

    public final void showDebugToast(@NonNull Context context, @Nullable String eventName, @Nullable String label, long duration, @Nullable String extJson) {
        // ToastService is fetched from the ServiceManager singleton on every call. The method is
        // final, so subclasses cannot change how debug toasts are shown.
        ServiceManager.getInstance().getService(ToastService.class).showToast(context, eventName, label, duration, extJson);
    }

    @Override
    public String getCookie(String key) {
        // Cookie values are read from the cookie-jar service by key.
        return services.getCookieJar().getCookie(key);
    }

    @Override
    public List<jw0> filterEndpoints(List<jw0> endpointList) {
        // The endpoint list is handed to the user-settings service, which returns the list to use.
        return services.getUserSettings().filterEndpoints(endpointList);
    }

    public boolean isUrlAllowed(String key) {
        return true;
    }

    public boolean isPreloadEnabled() {
        return true;
    }

    @Override
    public boolean interceptEvent(boolean enable, String title, String message) {
        // Defers unchanged to the AbsHostDepend implementation.
        return super.interceptEvent(enable, title, message);
    }

    public boolean enableHardwareAcceleration() {
        return true;
    }

    public boolean isViewAvailable(View child) {
        return true;
    }

    @Override
    public List<TabInfo> getTabs() {
        // Tab lookups by list, index or scene are all answered by the tab manager service.
        return services.getTabManager().getTabs();
    }

    @Override
    public TabInfo getTab(int tabIndex) {
        return services.getTabManager().getTab(tabIndex);
    }

    @Override
    public TabInfo findTab(String scene) {
        return services.getTabManager().findTab(scene);
    }

    public String getHostUserAgent() {
        return null;
    }

    public Locale getInitLocale() {
        return null;
    }

    public boolean handleRequest(@NonNull AbsHostDepend.Request request) {
        return false;
    }

    @Override
    @Nullable
    public Dialog showAuthDialog(@NonNull Activity activity, @NonNull Set<Integer> denySet, @NonNull LinkedHashMap<Integer, String> scopeList, @NonNull AuthCallback callback, HashMap<String, String> payload) {
        // The auth dialog is built by the UI controller and may be null when none is shown.
        return services.getUiController().showAuthDialog(activity, denySet, scopeList, callback, payload);
    }

    public OptionMenu.Config getOptionMenuConfig(@Nullable Activity optionMenuActivity) {
        return null;
    }

    public NativeComponent createNativeComponent(String appId, int launchType, int versionType, AbsoluteLayout container, NativeNestWebView appbrandWebChild, RenderCallback parentNoHandle) {
        // No native component is created here; callers receive null for every argument
        // combination.
        return null;
    }

    @Nullable
    public PageItem getPageItem(int tabIndex) {
        return null;
    }

    @Override
    public void loadImage(@NonNull Context context, ImageLoadOptions request) {
        // Image loading goes to the delegate, so it depends on init having set one.
        delegate.loadImage(context, request);
    }

    public boolean isCacheEnabled() {
        return true;
    }

    public fn0 createExtension(Context context) {
        return null;
    }

    @Override
    public List<AsyncHostDataHandler> createAsyncHostDataHandlerList() {
        // Both the async and sync host-data handler lists come from the audio manager service.
        return services.getAudioManager().createAsyncHostDataHandlerList();
    }

    @Override
    public List<SyncHostDataHandler> createSyncHostDataHandlerList() {
        return services.getAudioManager().createSyncHostDataHandlerList();
    }

    @Override
    public boolean share(@NonNull Activity activity, ShareInfoModel shareInfo, ShareCallback shareCallback) {
        return delegate.share(activity, shareInfo, shareCallback);
    }

    public void loadImageInto(@NonNull Context context, ImageView target, Uri imgUri) {
        // Builds options from the URI that target the given view, then sends them through the
        // delegate's loadImage with the same dependence on init.
        ImageLoadOptions options = new ImageLoadOptions(imgUri).into(target);
        delegate.loadImage(context, options);
    }

    @NonNull
    public ActivityResult handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns a new empty ActivityResult on each call and ignores all three arguments.
        return new ActivityResult();
    }

    public boolean isScreenRecordForbidden() {
        return false;
    }

    public boolean isDebugPanelEnabled() {
        return false;
    }

    public void preloadPackage(PackageRequest request) {
    }

    public boolean supportsCustomTitleBar() {
        return false;
    }

    public boolean handleBackPressed(Activity activity) {
        return false;
    }

    public LoadingView createLoadingView(Context context) {
        return null;
    }

    public String getHostChannel() {
        return null;
    }

    public void onWebViewCreated(WebView view) {
    }

    public void loadConfig(String key, AbsHostDepend.ResultCallback callback) {
    }

    public String processUrl(String url) {
        // Returns the URL unchanged.
        return url;
    }

    public <T> T getOption(int key, T defaultValue) {
        // Ignores the key and returns defaultValue, so every option reads as its default,
        // including null if null is passed.
        return defaultValue;
    }

    @Nullable
    public NativeView createNativeView(String type, String params, NativeView.Callback callback) {
        return null;
    }

    public boolean handleAction(@NonNull Activity activity, @NonNull JSONObject data, String from) {
        return false;
    }

    public boolean isTablet(Context context) {
        return false;
    }

    public NestWebView createWebView(Context context) {
        // Creates a new NestWebView on each call; nothing is cached or reused.
        return new NestWebView(context);
    }

    public boolean isDarkMode() {
        return false;
    }

    public OptionMenu.Style getOptionMenuStyle(@Nullable Activity activity) {
        return null;
    }

    public boolean isAudioFocusEnabled() {
        return false;
    }

    public String getHostPackageName() {
        return null;
    }

    public void setCurrentScene(String scene) {
    }

    public boolean isHostBackground() {
        return false;
    }

    public boolean isFeatureDisabled(int feature) {
        return false;
    }

    @Override
    public boolean openUrl(@NonNull Context context, @NonNull String url) {
        // URL opening is handled by the file manager service.
        return services.getFileManager().openUrl(context, url);
    }

    @Override
    public void showActionSheet(Activity activity, String title, UiDepend.ActionCallback callback) {
        // Action sheets are shown by the UI controller, which reports the choice through the
        // callback.
        services.getUiController().showActionSheet(activity, title, callback);
    }

    @Override
    public void fillTabConfig(JSONObject json) throws JSONException {
        // Tab settings are written into the supplied JSON by the tab manager; JSONException
        // propagates.
        services.getTabManager().fillTabConfig(json);
    }

    @Override
    public boolean saveCache(String key, String value, String type) {
        // Reports false when no cache manager is configured, so the caller sees the save as not
        // done.
        if (services.getCacheManager() != null) {
            return services.getCacheManager().saveCache(key, value, type);
        }
        return false;
    }

    @Override
    public boolean getBooleanConfig(String key, boolean defaultValue) {
        // Boolean settings are read from the sub-package config service, falling back to
        // defaultValue as that service decides.
        return services.getSubPackageConfig().getBooleanConfig(key, defaultValue);
    }

    @Override
    public DialogConfig getDialogConfig(String key) {
        // Dialog configuration for a key is supplied by the UI controller.
        return services.getUiController().getDialogConfig(key);
    }

    @Override
    public void clearCache() {
        // Without a cache manager, clearing the cache does nothing.
        if (services.getCacheManager() != null) {
            services.getCacheManager().clearCache();
        }
    }

    @Override
    @Nullable
    public AppInfo getAppInfo() {
        // App and launch info both come from the app-info service; getAppInfo may return null.
        return services.getAppInfoService().getAppInfo();
    }

    @Override
    public HostEssentialDepend.EssentialInfo getEssentialInfo() {
        // Essential info is taken from the essential service each call.
        return services.getEssentialService().getEssentialInfo();
    }

    @Override
    public void resetTabs() {
        // Resetting tabs is left entirely to the tab manager service.
        services.getTabManager().resetTabs();
    }
}
