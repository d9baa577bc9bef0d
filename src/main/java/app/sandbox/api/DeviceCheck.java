package app.sandbox.api;

import lynx.bridge.impl.LynxBridgeModule;

import java.util.HashMap;
import java.util.Map;

import app.log.Log2;

/**
 * The name-to-handler table of the mini-app APIs (DefaultApiSupplier and HostApiConfig resolve through it), with
 * the permission scope each API needs, and the framework's exception report.
 */
public final class DeviceCheck {
    /** Makes the handler of one API for a runtime. */
    public interface HandlerFactory {
        ResolvedUrl create(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity);
    }

    private static final Map<String, ApiInfoEntity> INFOS = new HashMap<>();
    private static final Map<String, HandlerFactory> FACTORIES = new HashMap<>();

    private static void api(String apiName, int scope, HandlerFactory factory) {
        INFOS.put(apiName, new ApiInfoEntity(apiName, scope));
        FACTORIES.put(apiName, factory);
    }

    private static void api(String apiName, HandlerFactory factory) {
        api(apiName, 0, factory);
    }

    static {
        // device
        api("startAccelerometer", AccelerometerApiHandler::new);
        api("stopAccelerometer", AccelerometerApiHandler::new);
        api("vibrateLong", VibrateApiHandler::new);
        api("vibrateShort", VibrateApiHandler::new);
        api("triggerWifiScan", TriggerWifiScanApi::new);
        api("getClipboardData", SandboxClipboardApi::new);
        api("getSystemInfo", GetSystemInfoApiHandler::new);
        // UI
        api("showActionSheet", ShowActionSheetApi2::new);
        api("showModal", (runtime, info) -> new ShowModalMethod((ApiRuntime) runtime, info));
        api("setNavigationBarColor", SetNavigationBarColorApi::new);
        api("measureText", MeasureTextApiHandler::new);
        // navigation
        api("navigateTo", NavigateApi::new);
        api("navigateToMiniProgram", NavigateToMiniProgramApiHandler::new);
        api("openSchema", OpenSchemaApi::new);
        // network
        api("request", RequestApi::new);
        api("sentryReport", SentryReportApiHandler::new);
        api("getUserCloudStorage", ParamKeyListApi::new);
        // storage and settings
        api("getStorage", StorageGetApi::new);
        api("getSettings", GetSettingsHandler::new);
        api("requestSubscribeMessage", TemplateRequestHandler::new);
        // auth and permission (scopes are PermissionManagerBase's)
        api("authorize", LoginApiHandler::new);
        api("getSetting", MetaFetchApiHandler::new);
        api("startFacialRecognitionVerify", 14, FacialVerifyApi::new);
        api("getPhoneMask", 16, EventSubscribeApi::new);
        // media
        api("compressImage", CompressImageApi::new);
        api("base64ToTempFilePath", Base64ToTempFileApi::new);
        api("setBgAudioState", SandboxPermissionApi::new);
        // ads
        api("cancelDxppAd", DxppAdApi::new);
        api("subscribeAppAd", SubscribeAppAdHandler::new);
        api("unsubscribeAppAd", SubscribeAppAdApi::new);
        api("subscribeVideoAd", VideoAdSubscribeApi::new);
        // sub-packages
        api("loadSubPackage", LoadSubPackageApiHandler::new);
        // the rest of the handlers and the card APIs
        api("getAppId", ApiEntityDispatcher::new);
        api("getLaunchInfo", (runtime, info) -> new ApiInvokeHandler((ApiRuntime) runtime, info));
        api("subscribeEvent", EventSubscribeHandler::new);
        api("invokeUcManager", UcManagerApi::new);
        api("delayedCallback", SandboxDelayedApi::new);
        api("getPagePath", SandboxApiHandler::new);
        api("setMenuButtonVisibility", VisibilityApiHandler::new);
        api("operateTask", DefaultOperationHandler::new);
        api("operateGameBanner", GameBannerApi::new);
        // opening another app (part 3): through the context's launch service, which keeps its state between calls;
        // a card's context has no launch service, so to a card launchApp is no API
        api("launchApp", (runtime, info) -> runtime.getAppContext() instanceof LynxBridgeModule ? null : new ResolvedUrl() {
            @Override
            public ApiInvokeResult invokeApi(ApiInvokeInfo call) {
                return runtime.getService(BaseApi.class).invokeApi(call);
            }
        });
    }

    /** The handler serving the call's API name, or null when no API has that name. */
    public static ResolvedUrl resolve(SandboxAppApiRuntime runtime, ApiInvokeInfo apiInvokeInfo) {
        String apiName = apiInvokeInfo.getApiName();
        HandlerFactory factory = FACTORIES.get(apiName);
        return factory == null ? null : factory.create(runtime, INFOS.get(apiName));
    }

    /** The API's entry in the table, or null for an unknown name. */
    public static ApiInfoEntity apiInfo(String apiName) {
        return INFOS.get(apiName);
    }

    /** Whether the running mini-app is a game, where the anti-addiction rules apply. */
    public static boolean isSupported() {
        return AppHolder.getAppInfo() != null && AppHolder.getAppInfo().isGame();
    }

    public static void reportException(Object host, String event, Throwable throwable) {
        Log2.error("DeviceCheck", event, host, throwable);
        AppHolder.reportError(throwable);
    }
}
