/*
 * Schedules background fetches of remote settings and runs follow-up work once they arrive. Every
 * entry point goes through requestSettings, which queues an UpdateTask on the background executor.
 * That task calls AppHooks.onSettingsReady at most once an hour unless forced, records the request
 * time in the settings_config preferences, and registers a callback with AppHooks that removes
 * itself after it runs. syncNeedUpdateFlag with a value forces a fetch and re-initialisation only
 * when the flag differs from the stored one, while refreshSettings always forces them.
 */
package app.sandbox.api;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import app.host.core.AppInitializerHolder;
import app.host.core.AppInitializerImpl;
import app.host.core.HostApp;
import app.host.util.prefs.SharedPrefsUtil;
import app.host.util.settings.store.SettingsStore;

/**
 * 配表请求与更新管理
 */
public class SettingsUpdater {

    public SettingsUpdater() {
        // The config is installed on AppHooks when the singleton is built, before any request can
        // run.
        AppHooks.setConfig(new ConfigFactory().createConfig());
    }

    /**
     * 静态内部类，实现线程安全
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded; JVM class initialisation makes this happen
         * once, even under concurrent getInstance calls.
         */
        public static SettingsUpdater instance = new SettingsUpdater();

        public static SettingsUpdater getInstance() {
            return instance;
        }
    }

    public static SettingsUpdater getInstance() {
        return SettingsUpdater.InstanceHolder.getInstance();
    }

    /**
     * 按请求间隔在后台请求配表，不处理结果
     */
    public void syncNeedUpdateFlag() {
        // This request is not forced, so within an hour of the last one nothing new is triggered,
        // though the empty callback is still registered.
        InstanceHolder.getInstance().requestSettings(new Callback2() {
            @Override
            public void onCallback() {
                // do nothing
            }
        }, false);
    }

    /**
     * 同步配置更新标识
     *
     * @param needUpdate 服务端下发的配置更新标识；与本地保存的不同时，强制请求配表并重新初始化
     */
    public void syncNeedUpdateFlag(final int needUpdate) {
        ThreadUtils.executeWith(new AppLaunchCallback() {
            @Override
            public void execute() {
                // 获取本地保存的配置更新标识
                SharedPreferences sp = SharedPrefsUtil.getSharedPreferences(HostApp.getInstance().getApplication(), "settings_config");
                int localNeedUpdate = sp.getInt("is_need_update_settings", 0);
                // Only a changed flag is stored and acted on. Example: stored 0 and argument 1
                // stores 1, then forces a fetch followed by init; stored 0 and argument 0 does
                // nothing.
                if (localNeedUpdate != needUpdate) {
                    sp.edit().putInt("is_need_update_settings", needUpdate).apply();
                    InstanceHolder.getInstance().requestSettings(new Callback2() {
                        @Override
                        public void onCallback() {
                            ((AppInitializerImpl) AppInitializerHolder.getInstance()).init(HostApp.getInstance().getApplication());
                        }
                    }, true);
                }
            }
        }, ThreadPools.getBackgroundExecutor(), true);
    }

    /**
     * 请求配表数据
     *
     * @param callback    请求配表后的回调
     * @param isImmediate 是否忽略请求间隔，强制请求
     */
    public void requestSettings(@Nullable Callback2 callback, boolean isImmediate) {
        ThreadUtils.executeWith(new UpdateTask(isImmediate, callback), ThreadPools.getBackgroundExecutor(), true);
    }

    public void refreshSettings() {
        InstanceHolder.getInstance().requestSettings(new Callback2() {
            @Override
            public void onCallback() {
                SettingsStore.update(HostApp.getInstance().getApplication(), null);
                ((AppInitializerImpl) AppInitializerHolder.getInstance()).init(HostApp.getInstance().getApplication());
            }
        }, true);
    }

    public void runWhenReady(BundleManager.UpdateCallback callback) {
        InstanceHolder.getInstance().requestSettings(new Callback2() {
            @Override
            public void onCallback() {
                // The bundle update check starts only after the settings callback fires, and the
                // caller hears back only when that check completes.
                BundleManager.getInstance().checkUpdate(HostApp.getInstance().getApplication(), new BundleManager.UpdateCallback() {
                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }
                });
            }
        }, false);
    }

    private class UpdateTask implements AppLaunchCallback {
        private final boolean isImmediate;
        private final Callback2 callback;

        public UpdateTask(boolean isImmediate, Callback2 callback) {
            this.isImmediate = isImmediate;
            this.callback = callback;
        }

        @Override
        public void execute() {
            SharedPreferences sp = SharedPrefsUtil.getSharedPreferences(HostApp.getInstance().getApplication(), "settings_config");

            // A null preferences object skips the time check and the trigger, but the callback
            // below is still registered.
            if (sp != null) {
                long lastRequestTime = sp.getLong("LAST_REQUEST_TIME_KEY", 0L);
                long now = System.currentTimeMillis();

                //强制请求或者距离上次请求配置时间大于一小时
                if (isImmediate || now - lastRequestTime > 3600000L) {
                    sp.edit().putLong("LAST_REQUEST_TIME_KEY", System.currentTimeMillis()).apply();
                    AppHooks.onSettingsReady();
                }
            }

            // Registered whether or not the trigger fired above.
            AppHooks.addCallback(new RequestCallback(this));
        }

        /**
         * 转发给调用方的回调，执行一次后自行移除
         */
        class RequestCallback implements Callback2 {

            private final UpdateTask task;

            public RequestCallback(UpdateTask task) {
                this.task = task;
            }

            @Override
            public void onCallback() {
                if (task.callback != null) {
                    task.callback.onCallback();
                }
                // Removing itself after forwarding keeps AppHooks from invoking the caller's
                // callback through this object again.
                AppHooks.removeCallback(this);
            }
        }
    }
}
