/*
 * Process-wide holder that builds one data loader and one app manager from the host Application
 * and hands both out through a lazily created single instance.
 */
package app.miniapp.schema;

import android.app.Application;

import androidx.annotation.NonNull;

import app.miniapp.host.HostApp;
import app.sandbox.api.AppDataStore;
import app.sandbox.api.AppManager;
import app.sandbox.api.DataLoader;
import app.sandbox.api.LoaderConfig;

public class MiniAppManager {
    public DataLoader dataLoader;
    public AppManager appManager;

    /**
     * The loader is initialized before anyone can fetch it, and the app manager is backed by a
     * data store over the same Application.
     */
    public MiniAppManager() {
        Application app = HostApp.getInstance().getApplication();
        LoaderConfig loaderConfig = new LoaderConfig(app);

        dataLoader = new DataLoader(loaderConfig);
        dataLoader.init();

        AppDataStore dataStore = new AppDataStore(app);
        appManager = new AppManager(dataStore);
    }

    /**
     * The instance is created when InstanceHolder is first loaded, which the JVM does once and
     * thread-safely, on the first call here.
     */
    public static MiniAppManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取数据加载器实例
     */
    @NonNull
    public DataLoader getDataLoader() {
        return dataLoader;
    }

    /**
     * 获取应用管理器实例
     */
    @NonNull
    public AppManager getAppManager() {
        return appManager;
    }

    public static class InstanceHolder {
        public static final MiniAppManager INSTANCE = new MiniAppManager();
    }
}
