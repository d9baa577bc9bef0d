/*
 * Builds the sandbox's application context: it holds an activity provider and an Android context
 * and hands both to the services it registers. The Builder, or the constructor directly, creates
 * an instance, and registerServices then builds each service with this object and registers it
 * under its interface or handler class key. The activity getters always ask the provider at call
 * time, while getContext always returns the context fixed at construction. App metadata comes from
 * the AppInfoHolder singleton rather than from any field here.
 */
package app.sandbox.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.appbase.ext.AppBaseExt;
import com.bytedance.bdp.dd;
import com.bytedance.bdp.j1;
import com.bytedance.bdp.k6;
import com.bytedance.bdp.kc;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import app.launch.info.AppInfoHolder;
import app.launch.service.host.HostAbilityServiceImpl;
import app.launch.service.location.LocationServiceImpl;
import app.launch2.PreloadManager2;
import app.launch2.PreloadManagerImpl;
import app.launch.service.manager.PreloadTaskRegistry;
import app.launch.service.media.MediaServiceImpl;
import app.launch.service.meta.suffix.SuffixMetaService;
import app.launch.service.net.request.RequestServiceImpl;
import app.preload.launch.LaunchPreloadApiHandler;
import app.launch.service.preload.page.cache.PagePreloadCacheHandler;
import app.launch.service.report.ReportService;
import app.launch.service.storage.StorageServiceImpl;

public class AppContextImpl extends AppServiceContext {

    /**
     * Source of the foreground activity; both activity getters read it on every call, so they
     * follow the provider rather than a stored reference.
     */
    @NonNull
    public ActivityProvider host;
    /**
     * Context passed in at construction and returned unchanged by getContext.
     */
    @NonNull

    public Context appContext;
    /**
     * Created with the instance, so it is non-null before registerServices runs.
     */
    public LocalServiceRegistry serviceRegistry = new LocalServiceRegistry();

    @Override
    @NonNull
    public Activity getCurrentActivity() {
        // The provider's activity is returned as is, with no null check here.
        return host.getCurrentActivity();
    }

    /**
     * Only stores the two references; no services exist until registerServices is called.
     */
    public AppContextImpl(@NonNull ActivityProvider host, @NonNull Context appContext) {
        this.host = host;
        this.appContext = appContext;
    }

    /**
     * Returns the same object as getCurrentActivity, typed as FragmentActivity; this compiles
     * without a cast because the provider's getCurrentActivity is declared to return a
     * FragmentActivity type.
     */
    @NonNull
    public FragmentActivity getFragmentActivity() {
        return host.getCurrentActivity();
    }

    @Override
    @NonNull
    public Context getContext() {
        return appContext;
    }

    /**
     * Each service is created with this context, so services can reach the activity, the Android
     * context and one another through it. The order of the calls matters wherever the same class
     * key appears more than once, or where a call reads what was registered before it.
     */
    @Override
    public void registerServices() {
        Intrinsics.checkNotNull(this, "appContext");
        // Context services are set up through AppBaseExt before any registerService call, so it
        // runs ahead of every service created below.
        AppBaseExt.INSTANCE.initContextService(this);


        // PostRequestBuilder is registered again further down with SandboxPostRequestBuilder;
        // which one the registry serves depends on how registerService treats a repeated key.
        registerService(PostRequestBuilder.class, new DefaultPostRequestBuilder(this));
        registerService(ColdLaunchHandler.class, new ColdLaunchHandler(this));
        registerService(DxppAdService.class, new DxppAdService(this));
        registerService(ShareService.class, new ShareService(this));
        registerService(PermissionService.class, new PermissionService(this));
        registerService(PostRequestBuilder.class, new SandboxPostRequestBuilder(this));
        registerService(NetworkService.class, new NetworkServiceImpl(this));
        registerService(FileService.class, new FileServiceImpl(this));
        registerService(ClipboardService.class, new ClipboardServiceImpl(this));
        registerService(SuffixMetaService.class, new SuffixMetaServiceImpl(this));
        registerService(DownloadTaskHandler.class, new DownloadTaskHandlerImpl(this));
        registerService(EventBus2.class, new EventBus2Impl(this));
        registerService(AppInfoService.class, new AppInfoServiceImpl(this));
        registerService(VibratorService.class, new VibratorServiceImpl(this));
        registerService(ApiConfigService.class, new ApiConfigServiceImpl(this));
        // Registered under the kc key, with HostBridgeServiceImpl as the implementation.
        registerService(kc.class, new HostBridgeServiceImpl(this));
        registerService(ToastService.class, new ToastServiceImpl(this));
        registerService(DialogService.class, new DialogServiceImpl(this));
        registerService(KeyboardService.class, new KeyboardServiceImpl(this));
        registerService(BaseContextApi.class, new BaseContextApiImpl(this));
        registerService(ScreenService.class, new ScreenServiceImpl(this));
        registerService(SystemInfoService.class, new SystemInfoServiceImpl(this));
        registerService(AccountService.class, new AccountServiceImpl(this));
        registerService(LoginService.class, new LoginServiceImpl(this));
        registerService(ShareService.class, new SandboxShareService(this));
        registerService(RequestService.class, new RequestServiceImpl(this));
        registerService(AccountService.class, new AccountServiceImpl(this));
        registerService(SocketService.class, new SocketServiceImpl(this));
        registerService(UploadService.class, new UploadServiceImpl(this));
        registerService(AudioService.class, new AudioServiceImpl(this));
        registerService(VideoService.class, new VideoServiceImpl(this));
        registerService(CameraService.class, new CameraServiceImpl(this));
        registerService(ImageService.class, new ImageServiceImpl(this));
        registerService(NavigationService.class, new NavigationServiceImpl(this));
        registerService(TabBarService.class, new TabBarServiceImpl(this));
        // The preload API handler is registered as the LaunchPreloadService implementation.
        registerService(LaunchPreloadService.class, new LaunchPreloadApiHandler(this));
        registerService(MenuService.class, new MenuServiceImpl(this));
        registerService(AppInfoMetaDataService.class, new AppInfoMetaDataServiceImpl(this));
        registerService(ContextBoundService.class, new ContextBoundServiceImpl(this));
        // Registered under the k6 key, with HostAbilityServiceImpl as the implementation.
        registerService(k6.class, new HostAbilityServiceImpl(this));
        registerService(GsonService.class, new GsonServiceImpl(this));
        registerService(ThreadService.class, new ThreadServiceImpl(this));
        registerService(MediaTaskService.class, new MediaTaskHandler(this));
        registerService(TimerService.class, new TimerServiceImpl(this));
        registerService(CallbackApiHandler.class, new CallbackApiHandlerImpl(this));
        registerService(LifecycleService.class, new LifecycleServiceImpl(this));
        registerService(RenderService.class, new RenderServiceImpl(this));
        registerService(PreloadManager2.class, new PreloadManagerImpl(this));
        registerService(WebViewService.class, new WebViewServiceImpl(this));
        registerService(SchemeService.class, new SchemeServiceImpl(this));
        // Throws NullPointerException if the registry field has been set to null.
        Objects.requireNonNull(serviceRegistry);
        registerService(StorageService.class, new StorageServiceImpl(this));
        registerService(SettingsService.class, new SettingsServiceImpl(this));
        registerService(PaymentService.class, new PaymentServiceImpl(this));
        registerService(MediaService.class, new MediaServiceImpl(this));
        registerService(ContactService.class, new ContactServiceImpl(this));
        registerService(IntentRouterService.class, new IntentRouterServiceImpl(this));
        registerService(BluetoothService.class, new BluetoothServiceImpl(this));
        registerService(WifiService.class, new WifiServiceImpl(this));
        registerService(SensorService.class, new SensorServiceImpl(this));
        // Registered under the j1 key, with HostRuntimeServiceImpl as the implementation.
        registerService(j1.class, new HostRuntimeServiceImpl(this));
        // Runs after every registration above and before every one below, so moving this call
        // changes which services are already registered when the shared ServiceRegistry reads this
        // context.
        ServiceRegistry.getInstance().initServiceMap(this);
        registerService(FavoriteService.class, new FavoriteServiceImpl(this));
        registerService(SubscriptionService.class, new SubscriptionServiceImpl(this));
        registerService(FeedbackService.class, new FeedbackServiceImpl(this));
        registerService(MonitorService.class, new MonitorServiceImpl(this));
        registerService(LogService.class, new LogServiceImpl(this));
        registerService(CrashService.class, new CrashServiceImpl(this));
        registerService(ScreenRecordService.class, new ScreenRecordServiceImpl(this));
        registerService(OrientationService.class, new OrientationServiceImpl(this));
        registerService(CacheService.class, new CacheServiceImpl(this));
        registerService(LocationService.class, new LocationServiceImpl(this));
        registerService(ShortcutService.class, new ShortcutServiceImpl(this));
        registerService(UpdateService.class, new UpdateServiceImpl(this));
        registerService(ThemeService.class, new ThemeServiceImpl(this));
        registerService(FontService.class, new FontServiceImpl(this));
        registerService(PageService.class, new PageServiceImpl(this));
        // Later registration for a key first used near the top of this method; the sandbox
        // handlers for ColdLaunchHandler, PermissionService and DxppAdService all follow their
        // default versions, so keep them after those lines.
        registerService(ColdLaunchHandler.class, new SandboxColdLaunchHandler(this));
        registerService(PermissionService.class, new SandboxPermissionService(this));
        registerService(DxppAdService.class, new SandboxDxppAdService(this));
        registerService(AdService.class, new AdServiceImpl(this));
        // PreloadTaskRegistry, PagePreloadCacheHandler and ReportService are concrete classes, and
        // ReportService is also its own key.
        registerService(PreloadTaskRegistry.class, new PreloadTaskRegistry(this));
        registerService(PagePreloadCacheService.class, new PagePreloadCacheHandler(this));
        registerService(ReportService.class, new ReportService(this));
        // Registered under the dd key, with HostEventServiceImpl as the implementation.
        registerService(dd.class, new HostEventServiceImpl(this));
        registerService(ExitService.class, new ExitServiceImpl(this));
    }

    /**
     * Holds the two constructor arguments so a context can be created later with build.
     */
    public static class Builder {
        @NonNull
        public final ActivityProvider host;
        @NonNull
        public final Context context;

        public Builder(@NonNull ActivityProvider host, @NonNull Context context) {
            this.host = host;
            this.context = context;
        }

        /**
         * Static factory that does the same thing as calling the constructor.
         */
        public static Builder of(@NonNull ActivityProvider host, @NonNull Context context) {
            return new Builder(host, context);
        }

        /**
         * Each call returns a new AppContextImpl sharing the same provider and context;
         * registerServices is not called here, so the caller must invoke it before looking up
         * services.
         */
        public AppContextImpl build() {
            return new AppContextImpl(host, context);
        }
    }

    @NonNull
    @Override
    public AppInfo2 getAppInfo2() {
        // Reads the app info from the process-wide AppInfoHolder singleton on every call, so every
        // context instance sees the same current value rather than per-instance data.
        return AppInfoHolder.getInstance().getAppInfo();
    }
}
