/*
 * Manages the base bundle. It runs the load, copy, verify and preload steps on a background pool,
 * and works out the bundle's version and display version. It also starts a background update
 * check. One shared instance is reached through getInstance.
 */
package app.sandbox.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.base.util.AppHolder;
import app.base.util.AppLog2;
import app.base.util.support.FileUtils;
import app.base.util.support.LoadTimer;

public class BundleManager {
    /**
     * Tag used when logging the bundle info description.
     */
    public String logTag = "tma_BundleManager";

    public static BundleManager getInstance() { return SingletonHolder.instance; }

    public void initBaseBundle() {
        TaskRunner.execute(new Callback() {
            @Override
            public void run() {
                Application app = AppHolder.getInstance().getApplication();

                // Each step is linked to the next; the chain is started from the last step.
                BundleStep step = new LoadBaseBundleStep();
                LaunchParams params = new LaunchParams();
                // The trace records the local version as a string, the same value checkUpdate uses
                // for its own trace.
                params.params = TraceHelper.start("handleBaseBundleWhenRestart", "restart", String.valueOf(VersionHelper.getLocalVersion()));
                // Only the first step is given the application and the trace params, which the
                // later steps receive through the chain.
                step.init(app, params);

                BundleStep copy = new CopyBundleStep();
                step.setNext(copy);
                BundleStep verify = new VerifyBundleStep();
                copy.setNext(verify);
                BundleStep preload = new PreloadBundleStep();
                verify.setNext(preload);
                preload.run();
            }
        }).runOn(ThreadPools.background()).setCallback(null);
    }

    public void loadBundleInfo() { getOrCreateBundleInfo(); }

    /**
     * Prefers the bundle info version. If that is empty, it reads the version from a file with the
     * fixed arguments shown. If the read throws, the stack is logged and "-1" is returned, so
     * callers get a string and no exception.
     */
    public String getLocalUpdateVersion(Context context) {
        String version = getOrCreateBundleInfo().getVersion();
        if (TextUtils.isEmpty(version)) {
            try {
                version = FileUtils.readVersion(Long.valueOf("1979006"), 3);
                // This logs only a non-empty version; an empty read result is still returned as
                // is.
                if (!TextUtils.isEmpty(version)) { AppLog2.i("AppbrandUtil", "localUpdateVersion ", version); }
            }
            catch (Exception e) {
                AppLog2.printStack(6,"AppbrandUtil", e.getStackTrace());
                version = "-1";
            }
        }
        return version;
    }

    /**
     * Each call builds a new BundleInfo. If its version is empty and the local version is above
     * zero, the version is filled from the local version, and an empty display version is then
     * derived from it. For example, a local version of 0 leaves both fields empty.
     */
    public final BundleInfo getOrCreateBundleInfo() {
        BundleInfo.Builder builder = new BundleInfo.Builder();
        BundleInfo info = builder.build();
        if (TextUtils.isEmpty(info.getVersion())) { long ver = VersionHelper.getLocalVersion(); if (ver > 0) { info.setVersion(FileUtils.formatVersion(ver)); } }
        if (TextUtils.isEmpty(info.getDisplayVersion()) && !TextUtils.isEmpty(info.getVersion())) { info.setDisplayVersion(FileUtils.toDisplayVersion(info.getVersion())); }
        AppLog2.i(logTag, info.describe());
        return info;
    }

    /**
     * Synchronized on this manager, so concurrent callers run this body one at a time.
     */
    public synchronized void setBundleVersion(String version, String displayVersion) {
        getOrCreateBundleInfo().setVersion(version);
        getOrCreateBundleInfo().setDisplayVersion(displayVersion);
    }

    public void checkUpdate(Context context, final UpdateCallback cb) {
        TraceHelper.Trace trace = TraceHelper.start("checkUpdateBaseBundle", "checkRemoteUpdate", String.valueOf(VersionHelper.getLocalVersion()));
        final LoadTimer loadTimer = LoadTimer.getInstance();
        // The trace and the shared LoadTimer are created on the calling thread and handed with the
        // callback to CheckUpdateTask, which runs on the background pool.
        TaskRunner.execute(new CheckUpdateTask(this, trace, loadTimer, context, cb)).runOn(ThreadPools.background()).setCallback(null);
    }

    /**
     * The instance is created when this holder class is first initialised, which getInstance
     * triggers on its first call.
     */
    public static class SingletonHolder {
        public static BundleManager instance = new BundleManager();
    }

    public interface UpdateCallback {
        void onComplete();
    }
}
