/*
 * Holds the data for one preloaded app (its id, parsed schema, priority, launch type, loaded app
 * info and download progress) and moves its download state through prepareDownload, startDownload,
 * updateProgress, pauseDownload and finishDownload, each of which may notify the
 * PreloadStateListener. applyAppInfo fills scene, launchFrom and location on an AppInfoEntity,
 * first from the extra params and then from the schema.
 */
package app.sandbox.api;

import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity;
import com.tt.miniapphost.entity.AppInfoEntity;

import java.util.Map;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * Tracks one app preload. State 2 is what isDownloading treats as downloading; prepare and pause
 * set state 1, and finishing sets 3. Each transition is reported to the listener.
 */
public final class PreloadTask {

    /**
     * appId
     */
    @NotNull
    @JvmField
    public final String appId;

    /**
     * extra params
     */
    @Nullable
    @JvmField
    public final Map<String, String> extraParams;

    /**
     * 下载状态改变
     */
    public final PreloadStateListener listener;

    /**
     * 分包下载器
     */
    @Nullable
    @JvmField
    public StreamPreloadPkgRequester downloadTask;

    /**
     * appinfo是否加载
     */
    @JvmField
    public boolean appInfoLoaded;

    /**
     * app info
     */
    @Nullable
    @JvmField
    public AppInfoEntity appInfo;

    /**
     * 当前状态
     */
    public int state;

    /**
     * 当前下载进度
     */
    public int progress;

    /**
     * 下载优先级
     */
    @JvmField
    public int priority;

    @JvmField
    @NotNull
    public final MicroSchemaEntity schemaEntity;

    @JvmField
    public final int launchType;

    /**
     * 开始下载
     */
    public final void startDownload() {
        // isDownloading already means state 2, so this fires only when not downloading; onStarted
        // runs before the state changes, so the listener still sees the previous state.
        if (!this.isDownloading() && this.state != 2) {
            this.listener.onStarted(this);
            this.state = 2;
        }

    }

    /**
     * 结束下载
     */
    public final void finishDownload() {
        // When state is already 3 there is no change and onCompleted is not called.
        if (this.state == 3) {
            return;
        }
        this.state = 3;
        this.listener.onCompleted(this);
    }

    public PreloadTask(@NotNull PreloadAppEntity preLoadAppEntity,
                       @Nullable Map<String, String> extraParams,
                       @NotNull PreloadStateListener preloadStateListener) {
        this.priority = preLoadAppEntity.getPriority();
        // -1 marks a task that has not been prepared yet; prepareDownload turns it into 0.
        this.progress = -1;
        this.launchType = preLoadAppEntity.getLaunchType();
        String schema = preLoadAppEntity.getSchema();
        MicroSchemaEntity schemaEntity;

        // schema 缺失或无法解析时按 appId 构建
        if (schema == null || (schemaEntity = MicroSchemaEntity.O00oo(schema)) == null) {
            schemaEntity = (new MicroSchemaEntity.oOO0()).OOo0oQ(preLoadAppEntity.getAppId()).Qo0000QOQoQ0();
        }
        this.schemaEntity = schemaEntity;
        // appId is read from the schema entity, so with a parseable schema it comes from the
        // schema rather than from preLoadAppEntity.getAppId().
        this.appId = this.schemaEntity.QoQOoQoO();

        this.extraParams = extraParams;
        this.listener = preloadStateListener;

    }

    public final void applyAppInfo(@NotNull AppInfoEntity appInfo,
                                   boolean isClear) {
        // Map.get returns null for a missing key, so any of these three values absent from
        // extraParams overwrites the entity's field with null.
        if (this.extraParams != null) {
            appInfo.scene = this.extraParams.get("scene");
            appInfo.launchFrom = this.extraParams.get("launch_from");
            appInfo.location = this.extraParams.get("location");
        }

        MicroSchemaEntity schemaEntity = appInfo.schema;
        if (schemaEntity != null) {
            CharSequence launchFrom = schemaEntity.oOQQooQ();
            if (!(launchFrom == null || launchFrom.length() == 0)) {
                appInfo.launchFrom = schemaEntity.oOQQooQ();
            }

            CharSequence location = schemaEntity.QOOoQ00O0OQQ();
            if (!(location == null || location.length() == 0)) {
                appInfo.location = schemaEntity.QOOoQ00O0OQQ();
            }

            CharSequence scene = schemaEntity.OoQO();
            // Schema values win over extraParams only when non-empty, and a scene of "0" is
            // ignored; for example, extraParams scene "1001" with schema scene "0" leaves "1001".
            if (!(scene == null || scene.length() == 0) && !"0".equals(schemaEntity.OoQO())) {
                appInfo.scene = schemaEntity.OoQO();
            }
        }

        // With isClear true the entity is still modified in place but not kept on this task;
        // otherwise it is stored and appInfoLoaded is reset to false.
        if (!isClear) {
            this.appInfo = appInfo;
            this.appInfoLoaded = false;
        }

    }

    /**
     * 下载失败
     */
    public final void notifyFailed() {
        this.listener.onFailed(this);
    }

    /**
     * 预加载更新
     */
    public final void notifyUpdated() {
        this.listener.onUpdated(this);
    }

    /**
     * 准备下载
     */
    public final void prepareDownload() {
        // onReady fires only when leaving state 2; from any other state the move to 1 is silent.
        if (this.isDownloading()) {
            this.listener.onReady(this);
        }

        this.state = 1;
        // Only the initial -1 is reset, so a task paused at 40 keeps 40 when prepared again.
        if (this.progress == -1) {
            this.progress = 0;
        }

    }

    /**
     * 暂停下载
     */
    public final void pauseDownload() {
        // Unlike prepareDownload, this always notifies: onReady when leaving state 2, onUpdated
        // otherwise.
        if (this.isDownloading()) {
            this.listener.onReady(this);
        } else {
            this.listener.onUpdated(this);
        }

        this.state = 1;
    }

    /**
     * 更新下载进度
     */
    public final void updateProgress(int newEndProgress) {
        // Progress is recorded and reported only while state is 2.
        if (!this.isDownloading()) {
            return;
        }
        // The value is stored and reported as given, with no range check or comparison to the
        // previous progress.
        this.progress = newEndProgress;
        this.listener.onProgress(this, newEndProgress);
    }

    /**
     * 正在下载
     */
    public final boolean isDownloading() {
        return this.state == 2;
    }

    @Override
    @NotNull
    public String toString() {
        return "mAppId: " + this.appId + " mAppInfo != null: " + (this.appInfo != null) + " mDownloadPriority: " + this.priority + " mState: " + this.state + " mDownloadProgress: " + this.progress;
    }

    /**
     * Callbacks receive the task itself, so they can read its state and progress; onCreated is not
     * called from this class.
     */
    public interface PreloadStateListener {

        void onFailed(@NotNull PreloadTask preloadTask);

        void onCreated(@NotNull PreloadTask preloadTask);

        void onReady(@NotNull PreloadTask preloadTask);

        void onUpdated(@NotNull PreloadTask preloadTask);

        void onProgress(@NotNull PreloadTask preloadTask, int progress);

        void onStarted(@NotNull PreloadTask preloadTask);

        void onCompleted(@NotNull PreloadTask preloadTask);
    }
}
