/*
 * Creates one implementation of each runtime service as soon as the container is built and hands
 * them out through getters marked with Inject. The fields are public and mutable: besides the two
 * setters, any code can reassign a field. The next getter call then returns the new object, while
 * earlier callers keep the reference they already hold.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.host.depend.config.SubPackageConfig;
import app.host.depend.config.SubPackageConfigImpl;
import app.host.depend.option.HostOptionCallHandlerDependImpl;

import com.tt.miniapp.plugin.panga.annotation.Inject;
import com.tt.option.hostdata.HostOptionCallHandlerDepend;

@com.tt.miniapp.plugin.panga.annotation.Runtime
public class ApiServiceContainer {
    /**
     * Handed out by getStorage, not by a getter named after ApiRegistry, so search for that name
     * when tracing registry use.
     */
    public
    @NonNull
    ApiRegistry storage = new ApiRegistryImpl();
    public
    @NonNull
    NetworkClient networkClient = new NetworkClientImpl();
    public
    @NonNull
    LocationManager locationManager = new LocationManagerImpl();
    public
    @NonNull
    HostOptionCallHandlerDepend hostOptionDepend = new HostOptionCallHandlerDependImpl();
    public
    @NonNull
    CacheManager cacheManager = new CacheManagerImpl();
    public
    @NonNull
    SessionManager sessionManager = new SessionManagerImpl();
    public
    @NonNull
    MediaService mediaService = new MediaServiceImpl();
    public
    @NonNull
    UserSettings userSettings = new UserSettingsImpl();
    public
    @NonNull
    DeviceInfo deviceInfo = new DeviceInfoImpl();
    public
    @NonNull
    FileManager fileManager = new FileManagerImpl();
    public
    @NonNull
    NetworkMonitor networkMonitor = new NetworkMonitorImpl();
    public
    @NonNull
    SubPackageConfig subPackageConfig = new SubPackageConfigImpl();
    public
    @NonNull
    NetworkCookies networkCookies = new NetworkCookiesImpl();
    public
    @NonNull
    DeviceStore deviceStore = new DeviceStoreImpl();
    public
    @NonNull
    SensorManager sensorManager = new SensorManagerImpl();
    public
    @NonNull
    AudioManager audioManager = new AudioManagerImpl();
    public
    @NonNull
    UiController uiController = new UiControllerImpl();
    /**
     * Typed as the concrete JsBridgeImpl while getJsBridge returns it as JsBridge, so storing
     * another JsBridge implementation here needs this field's type changed.
     */
    public
    @NonNull
    JsBridgeImpl jsBridge = new JsBridgeImpl();
    /**
     * Typed as the concrete PageRouterImpl and widened to PageRouter by getPageRouter, so only
     * PageRouterImpl instances fit here.
     */
    public
    @NonNull
    PageRouterImpl pageRouter = new PageRouterImpl();

    /**
     * Field initializers run before this empty body, so every service field holds an instance once
     * the constructor returns.
     */
    public ApiServiceContainer() {
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    JsBridge getJsBridge() {
        return this.jsBridge;
    }

    /**
     * Marked Nullable although the field starts non-null; it returns null only if null is assigned
     * to the public field.
     */
    public
    @Inject(
            force = false
    )
    @Nullable
    UiController getUiController() {
        return this.uiController;
    }

    /**
     * Replaces the field in place; references obtained earlier from getUserSettings still point at
     * the previous object.
     */
    public void setUserSettings(@NonNull UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    CacheManager getCacheManager() {
        return this.cacheManager;
    }

    /**
     * Same replacement rule as setUserSettings: earlier results of getHostOptionDepend are not
     * updated.
     */
    public void setHostOptionDepend(@NonNull HostOptionCallHandlerDepend hostOptionCallHandlerDepend) {
        this.hostOptionDepend = hostOptionCallHandlerDepend;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    MediaService getMediaService() {
        return this.mediaService;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    FileManager getFileManager() {
        return this.fileManager;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    SensorManager getSensorManager() {
        return this.sensorManager;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    HostOptionCallHandlerDepend getHostOptionDepend() {
        return this.hostOptionDepend;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    AudioManager getAudioManager() {
        return this.audioManager;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    NetworkMonitor getNetworkMonitor() {
        return this.networkMonitor;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    UserSettings getUserSettings() {
        return this.userSettings;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    ApiRegistry getStorage() {
        return this.storage;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    SubPackageConfig getSubPackageConfig() {
        return this.subPackageConfig;
    }

    /**
     * Returns the networkCookies field; the getter and field names differ, so search for both when
     * tracing cookie handling.
     */
    public
    @Inject(
            force = false
    )
    @NonNull
    NetworkCookies getCookieJar() {
        return this.networkCookies;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    SessionManager getSessionManager() {
        return this.sessionManager;
    }

    /**
     * The only getter here without a nullness annotation.
     */
    public
    @Inject(
            force = false
    )
    PageRouter getPageRouter() {
        return this.pageRouter;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    NetworkClient getNetworkClient() {
        return this.networkClient;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    DeviceStore getDeviceStore() {
        return this.deviceStore;
    }

    public
    @Inject(
            force = false
    )
    @NonNull
    LocationManager getLocationManager() {
        return this.locationManager;
    }
}
