/*
 * Coordinates anti-addiction checks for a hosted game: play-time checks, reminder prompts and
 * blocking dialogs. init builds the config, poller, timer and pending-dispatch map, and most
 * methods do nothing until both the poller and timer exist. The request methods wrap their
 * arguments in a PendingDispatch with flag 1, 2 or 4 and post it to the main thread. There,
 * dispatchNow either rejects it, parks it while the game is backgrounded or paused, or passes it
 * to the timer. The pauseReasons bitmask and the paused flag also gate how foreground render time
 * builds up in renderingMs, which drives polling.
 */
package app.sandbox.api;

import android.content.Intent;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.pt0;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.launch.game.addiction.timer.PlayTimer;
import app.base.launch.schema.RewardManager;
import app.base.launch.schema.SchemaRegistry;
import app.log.Log2;

/**
 * 触发防沉迷检测统一入口
 * <p>
 * 1. {@link #init(DialogHost)}, 初始化防沉迷配置{@link AntiAddictionConfig}
 * 2. {@link #triggerFrom(String, ResultCallback3)} 查询验证防沉迷状态
 * 3. {@link #showMessageWithG2v(CharSequence, boolean, ResultCallback3)} 弹提醒
 * 4. {@link #startTimer()} 及 {@link #checkPlayTime(boolean, int)} 驱动时长计数
 */
public class AntiAddictionManager extends BaseAntiAddictionService {

    private static final String LOG_TAG = "Anti-Mgr";

    /**
     * Host of the dialogs; several methods cast it to AntiAddictionDialog, so a host of any other
     * type throws there.
     */
    public volatile DialogHost dialogHost;

    public volatile AntiAddictionConfig config;
    public volatile AntiAddictionApi api;
    public volatile PlayTimer timer;
    public volatile PollScheduler poller;
    /**
     * Parked dispatches keyed by their flag, so at most one is kept per flag and a later put
     * replaces the earlier one.
     */
    public volatile SparseArray<PendingDispatch> pendingDispatches;
    public volatile PollScheduler.PollTarget pollTarget;

    /**
     * Bitmask of active pause reasons, using the same bit values as PendingDispatch flags;
     * dispatchNow tests a request's flag against it.
     */
    public byte pauseReasons = 0x00;           // 处于Pause的原因
    /**
     * Set while the game is in the background, by onBackground and cleared by onForeground.
     */
    public boolean paused;

    public long renderingMs;       // 累计渲染时长ms
    /**
     * Uptime when the current render span began; 0 means not started yet, which getTotalRenderMs
     * treats as "start now".
     */
    public long renderStartMs = 0L;

    public AntiAddictionManager(@NotNull ApiContext apiContext) {
        super(apiContext);

        // Only the api is built here, so getStatus, queryState and requestVerify's unavailable
        // check run before init, while the other fields stay null until init.
        api = new AntiAddictionApi();
    }

    /**
     * Casts the service registered under BaseAntiAddictionService, so a different registered
     * implementation throws ClassCastException here.
     */
    public static AntiAddictionManager getInstance() {
        return (AntiAddictionManager) AppHolder.getInstance().getActivityHost().getService(BaseAntiAddictionService.class);
    }

    /**
     * 查询防沉迷状态
     */
    public Boolean getStatus() {
        if (api != null) {
            return api.queryStatus();
        }
        return null;
    }

    /**
     * 弹提醒，带g2v操作
     *
     * @param text     提示文案
     * @param needG2v  是否进行g2v操作
     * @param callback 结果回调
     */
    public void showMessageWithG2v(@NonNull CharSequence text, boolean needG2v,
                                   ResultCallback3 callback) {
        // The "msg" and "g2v" keys are read back by the flag-2 handler in dispatchNow.
        JSONObject params = new JSONObject();
        try {
            params.put("msg", String.valueOf(text));
            params.put("g2v", needG2v);
        } catch (JSONException exp) {
            Log2.warn(LOG_TAG, "put extra.msg & extra.g2v exp");
        }

        postDispatch(new PendingDispatch((byte) 2, params, callback));
    }

    /**
     * 弹阻断弹窗
     *
     * @param text      提示文案
     * @param dialogTag 弹窗原因
     */
    public void showBlockDialog(@NonNull CharSequence text, String dialogTag) {
        JSONObject params = new JSONObject();
        try {
            params.put("msg", String.valueOf(text));
            params.put("reason", dialogTag);
        } catch (JSONException exp) {
            Log2.warn(LOG_TAG, "put extra.msg exp");
        }

        // Flag 4 has no callback and falls into dispatchNow's default branch, which shows the
        // dialog straight away.
        postDispatch(new PendingDispatch((byte) 4, params, null));
    }

    /**
     * 查询防沉迷时长等状态
     *
     * @return 沉迷信息JSON
     */
    public JSONObject queryState(String fromTag, String action, String scene) {
        if (api != null) {
            return api.query(fromTag, action, scene);
        }
        return null;
    }

    /**
     * 防沉迷时长验证
     *
     * @param callback 结果回调接口
     */
    public void triggerFrom(String tag, ResultCallback3 callback) {
        // The flag-1 handler reads "from" back and uses "duration" when it is missing.
        PendingDispatch dispatch = new PendingDispatch((byte) 1,
                new JsonBuilder().put("from", tag).build(),
                callback);
        postDispatch(dispatch);
    }

    public void init(DialogHost dialogHost) {
        // Runs only while poller or timer is null, so after one successful init later calls return
        // at once.
        if (!this.isUnavailable()) {
            return;
        }

        JSONObject firstCfg = JsonConfigParser.getConfigJson(AppHolder.getInstance().getContext(),
                pt0.BDP_ANTI_ADDICTION);
        this.config = new AntiAddictionConfig(firstCfg);

        // 上报时长监控的启动状态
        JSONObject extra = new JSONObject();
        try {
            // Reported in seconds, e.g. periodMs 60000 becomes 60.
            extra.put("task_polling_period", this.config.periodMs / 1000L);
        } catch (JSONException exp) {
            Log2.error(LOG_TAG, "get config error", exp);
        }
        Log2.debug(LOG_TAG, "init Period="
                + this.config.periodMs
                + "ms, isCfg?" + (null != firstCfg));

        // 初期化
        this.dialogHost = dialogHost;
        this.pendingDispatches = new SparseArray<>();
        this.poller = new PollScheduler();
        this.timer = new PlayTimer();

        // A positive period is what enables polling: pollTarget is created only on this path, so
        // startPolling stays a no-op when the period is 0 or the device check returns early.
        if (this.config.periodMs > 0L) {
            if (DeviceCheck.isSupported()
                    && !BdpManager.getInstance().isAllowed()) {
                // This return comes after poller and timer are set, so the manager counts as
                // available but has no pollTarget and sends no task event.
                return;
            }
            this.pollTarget = new PollTargetImpl(this);
            this.renderingMs = 0L;
            EventReporter.reportEvent("mp_anti_addiction_task",
                    1,
                    extra);
        } else {
            EventReporter.reportEvent("mp_anti_addiction_task",
                    0,
                    extra);
        }
    }

    @WorkerThread
    public void startTimer() {
        if (this.isUnavailable()) {
            return;
        }

        this.timer.start();
    }

    @WorkerThread
    public void release() {
        if (this.isUnavailable()) {
            return;
        }

        if (null != this.timer) {
            this.timer.stop();
        }

        if (null != this.poller) {
            this.poller.cancel();
        }

        if (null != this.pendingDispatches) {
            this.pendingDispatches.clear();
        }

        this.pollTarget = null;
        this.renderingMs = 0L;

        Log2.debug(LOG_TAG, "Destroyed!!!");
    }

    public boolean checkPlayTime(boolean lazyDispatch, int sceneCode) {
        if (this.isUnavailable()) {
            return false;
        }

        return this.timer.checkPlayTime(lazyDispatch, sceneCode);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.isUnavailable()) {
            return false;
        }

        return this.timer.onActivityResult(requestCode, resultCode, data);
    }

    @UiThread
    public void onForeground() {
        // Cleared before the availability check so the background state stays correct even before
        // init.
        this.paused = false;

        if (this.isUnavailable()) {
            return;
        }

        boolean needReport = true;
        // With no pause reasons, the render span resumes and at most one parked dispatch is sent.
        // The foreground event is skipped only when that dispatch actually went through.
        if (this.pauseReasons == 0x00) {
            this.updateRender(true);
            needReport = this.drainPending();
        }

        if (needReport) {
            EventReporter.reportForeground();
        }
    }

    @UiThread
    public void onBackground() {
        this.paused = true;

        if (this.isUnavailable()) {
            return;
        }

        // Closes the current render span, adding its length to renderingMs.
        this.updateRender(false);
    }

    /**
     * 添加暂停原因
     *
     * @param flag 压制触发的类型
     */
    @UiThread
    public void addPauseReason(byte flag) {
        this.pauseReasons |= flag;

        ((AntiAddictionDialog) this.dialogHost).setPaused(true);
        // In the foreground this hits the branch of updateRender that resets renderingMs to 0;
        // when already backgrounded it changes nothing.
        this.updateRender(false);

        // report pause reasons
        int report = flag != 4 ? (flag == 2 ? 2 : 0) : 1;
        EventReporter.reportEvent("mp_anti_addiction_dialog", report, new JSONObject());
    }

    /**
     * 判断防沉迷是否 pause 状态
     */
    public boolean isPauseActive() {
        if (this.isUnavailable()) {
            return false;
        }

        return this.pauseReasons != 0x00;
    }

    public AntiAddictionConfig getConfigOrDefault() {
        // Reads the volatile field once so the null check and the return see the same object;
        // without a config a default is built from null JSON.
        AntiAddictionConfig configCopy = this.config;
        return null != configCopy ? configCopy :
                new AntiAddictionConfig(null);
    }

    /**
     * Static accessors used by the anonymous handlers in dispatchNow and by other classes that
     * hold a manager.
     */
    public static AntiAddictionApi getApi(AntiAddictionManager manager) {
        return manager.api;
    }

    public static AntiAddictionConfig getConfig(AntiAddictionManager manager) {
        return manager.config;
    }

    public static PollScheduler getPoller(AntiAddictionManager manager) {
        return manager.poller;
    }

    public static PlayTimer getTimer(AntiAddictionManager manager) {
        return manager.timer;
    }

    public static byte getPauseReasons(AntiAddictionManager manager) {
        return manager.pauseReasons;
    }

    public static long getRenderMs(AntiAddictionManager manager) {
        return manager.renderingMs;
    }

    public static boolean isPaused(AntiAddictionManager manager) {
        return manager.paused;
    }

    public static boolean isManagerUnavailable(AntiAddictionManager manager) {
        return manager.isUnavailable();
    }

    public final boolean isUnavailable() {
        // Availability depends only on the poller and timer, which init sets together.
        return null == this.poller
                || null == this.timer;
    }

    /*小游戏界面对象*/
    public FragmentActivity getActivity() {
        // Prefers the dialog host's activity and falls back to the current app activity, which
        // must be a FragmentActivity or the cast throws.
        FragmentActivity activity = ((AntiAddictionDialog) this.dialogHost)
                .getHostActivity();
        if (null != activity) {
            return activity;
        }

        return (FragmentActivity) AppHolder.getInstance().getCurrentActivity();
    }

    /*发送防沉迷任务*/
    public final void postDispatch(PendingDispatch next) {

        // When unavailable, the caller gets result -1 on its own thread; otherwise the work moves
        // to the main thread that dispatchNow expects.
        if (this.isUnavailable()) {
            EventReporter.reportResult(next.callback,
                    -1);
            return;
        }

        ThreadUtils.runOnMainThread(() -> dispatchRequest(AntiAddictionManager.this, next), true);
    }

    /*真正的发送防沉迷任务*/
    @UiThread
    public final boolean dispatchNow(PendingDispatch next) {
        // Result codes here are 3 for no activity or unavailable, and 4 for a request whose kind
        // is already active.
        FragmentActivity activity = this.getActivity();
        if (null == activity
                || this.isUnavailable()) {

            Log2.warn(LOG_TAG,
                    "realDispatch: invalid");
            EventReporter.reportResult(next.callback,
                    3);
            return false;
        }

        // 同类型任务正在处理中
        if ((next.flag & this.pauseReasons) != 0) {
            Log2.verbose(LOG_TAG, "realDispatch not idle: "
                    + this.pauseReasons);

            EventReporter.reportResult(next.callback, 4);
            return false;
        }

        // 暂停中，缓存待恢复后再发送
        if (this.paused
                || this.pauseReasons != 0) {
            Log2.verbose(LOG_TAG, "realDispatch pending: "
                    + this.pauseReasons + " , " + this.paused);
            if (null != this.pendingDispatches) {
                // No callback fires for a parked request; it waits for drainPending or
                // flushExpired.
                this.pendingDispatches.put(next.flag, next);
            }
            return false;
        }

        // The start event is skipped only for a duration check while the timer already reports an
        // active duration.
        if (next.flag != 1
                || !this.timer.isDurationActive()) {
            EventReporter.reportDispatchStart();
        }
        SchemaRegistry.SchemaHandler handler;
        // Flags 1 and 2 register a handler that runs later with a RewardManager; every other flag
        // shows the dialog at once. A true result means only that the request was handed off.
        switch (next.flag) {
            case 1:
                handler = new SchemaRegistry.SchemaHandler() {
                    @Override
                    public void handle(RewardManager iCallback) {
                        // The handler runs after this method returns, so availability is checked
                        // again before the timer is used.
                        if (isManagerUnavailable(AntiAddictionManager.this)) {
                            EventReporter.reportResult(next.callback, 3);
                            return;
                        }

                        String fromTag = next.extra.optString("from", "duration");
                        getTimer(AntiAddictionManager.this).recordDispatch(next.dueMs);
                        getTimer(AntiAddictionManager.this).dispatchDuration(activity, iCallback, fromTag, next.callback);
                    }
                };
                SchemaRegistry.register(handler);
                break;
            case 2:
                handler = new SchemaRegistry.SchemaHandler() {
                    @Override
                    public void handle(RewardManager iCallback) {
                        if (isManagerUnavailable(AntiAddictionManager.this)) {
                            EventReporter.reportResult(next.callback, 3);
                            return;
                        }

                        String msg = next.extra.optString("msg", "");
                        boolean g2v = next.extra.optBoolean("g2v", false);

                        getTimer(AntiAddictionManager.this).recordDispatch(next.dueMs);
                        getTimer(AntiAddictionManager.this).dispatchG2v(activity, iCallback, msg, g2v, next.callback);
                    }
                };
                SchemaRegistry.register(handler);
                break;
            default:
                String msg = next.extra.optString("msg", "");
                String reason = next.extra.optString("reason", "");
                this.timer.recordDispatch(next.dueMs);
                this.timer.showDialog(activity, msg, reason);
                break;
        }
        Log2.debug(LOG_TAG, "realDispatch: flag:"
                + next.flag
                + ", extra:" + next.extra);

        return true;
    }

    /*检测防沉迷任务是否积压*/
    public final boolean drainPending() {
        // Returns true when nothing was sent: unavailable, queue empty, dispatch refused, or an
        // exception.
        if (this.isUnavailable()) {
            return true;
        }

        if (null == this.pendingDispatches
                || this.pendingDispatches.size() < 1) {
            Log2.info(LOG_TAG,
                    "checkPendingIntent: no pending intent");

            return true;
        }

        try {
            // SparseArray orders by key, so the lowest flag goes first (1 before 2 before 4), and
            // only one entry is drained per call. It is removed first; if dispatchNow parks it
            // again, it is put back.
            PendingDispatch cached =
                    this.pendingDispatches.valueAt(0);
            this.pendingDispatches.removeAt(0);

            Log2.debug(LOG_TAG,
                    "checkPendingIntent: next intent");
            return !this.dispatchNow(cached);
        } catch (Exception e) {
            return true;
        }
    }

    /*更新渲染计时*/
    @UiThread
    public final void updateRender(boolean disappear) {
        if (this.isUnavailable()) {
            return;
        }

        // true starts a span and false closes one. A span starts only when neither backgrounded
        // nor paused, and polling with reason 2 starts only if render time has already built up.
        if (disappear) {
            if (this.paused
                    || this.pauseReasons != 0x00) {
                return;
            }
            this.renderStartMs =
                    SystemClock.uptimeMillis();

            if (this.renderingMs > 0L) {
                this.startPolling(2);
            }
            Log2.info(LOG_TAG,
                    "updateRender rendering submit?"
                            + (this.renderingMs > 0L));
        } else {
            // Time is added only when backgrounded with no pause reasons. A pause reason in the
            // foreground resets the total to 0. Backgrounded and paused together changes nothing.
            if (this.paused
                    && this.pauseReasons != 0x00) {
                return;
            }
            if (!this.paused
                    && this.pauseReasons == 0x00) {
                return;
            }

            if (this.paused) {
                long delta = SystemClock.uptimeMillis() - this.renderStartMs;
                // Example: start 10000, now 25000, so 15000 is added; a negative delta counts as
                // 0.
                this.renderingMs += (delta >= 0L ? delta : 0L);
            } else {
                this.renderingMs = 0L;
            }
            Log2.info(LOG_TAG,
                    "updateRender paused gameCnt=" + this.renderingMs);
        }
    }

    /*查看积压的dispatch是否超时*/
    @UiThread
    public void flushExpired(long timeMs) {
        // Expiry is checked only while some pause reason is active; this also covers the timer
        // check at the end.
        if (this.isUnavailable()
                || this.pauseReasons == 0x00) {
            return;
        }

        if (null != this.pendingDispatches
                && this.pendingDispatches.size() > 0) {
            // Due entries are gathered in a separate array so removing them does not disturb the
            // index loop over pendingDispatches.
            final SparseArray<PendingDispatch> expired =
                    new SparseArray<>();
            for (int index = 0; index < this.pendingDispatches.size(); ++index) {
                PendingDispatch dispatch = this.pendingDispatches.valueAt(index);
                if (dispatch.dueMs <= timeMs) {
                    expired.put(dispatch.flag, dispatch);
                }
            }

            if (expired.size() > 0) {
                for (int index = 0; index < expired.size(); ++index) {
                    this.pendingDispatches.remove(expired
                            .keyAt(index));
                }

                // Each expired request's callback gets -1 off the main thread.
                ThreadUtils.runInBackground(() -> {
                    while (expired.size() > 0) {
                        PendingDispatch next = expired.valueAt(0);
                        expired.removeAt(0);

                        if (null != next) {
                            EventReporter.reportResult(next.callback,
                                    -1);
                        }
                    }
                });
            }
        }

        // Once the timer's next due time has passed, its pending work is cancelled and the api
        // state reset.
        if (null != this.timer
                && this.timer.getNextDueMs() <= timeMs) {
            this.timer.cancelPending();
            this.api.reset();
        }
    }

    @UiThread
    public void removePauseReason(byte flag) {
        // Clears only the given bits, e.g. reasons 6 minus flag 2 leaves 4.
        this.pauseReasons &= ~flag;
        // When nothing was dispatched, the dialog is marked resumable and a render span is tried.
        // updateRender still returns early while any reason remains or the game is backgrounded.
        if (this.drainPending()) {
            ((AntiAddictionDialog) this.dialogHost)
                    .setResumable(true);
            this.updateRender(true);
        }
    }

    public void startPolling(int reason) {
        if (this.isUnavailable()
                || null == this.pollTarget) {
            Log2.verbose(LOG_TAG, "pollTiming: invalid");
            return;
        }
        Log2.info(LOG_TAG, "pollTiming: login?"
                + (reason == 1));
        // Schedules with zero delay; the reason is passed through, and 1 is logged as the login
        // case.
        this.poller.schedule(this.pollTarget,
                0L, reason);
    }

    public static long getTotalRenderMs(AntiAddictionManager manager) {
        // Lazily sets the start time on first use, so the first call returns about renderingMs.
        if (0L == manager.renderStartMs) {
            manager.renderStartMs = SystemClock.uptimeMillis();
        }
        // Example: renderingMs 30000, start 100000, now 160000 gives 90000. The open span is
        // counted whether or not the game is backgrounded.
        return manager.renderingMs
                + (SystemClock.uptimeMillis()
                - manager.renderStartMs);
    }

    public static void resetRenderTimer(AntiAddictionManager manager) {
        manager.renderingMs = 0L;
        manager.renderStartMs = SystemClock.uptimeMillis();
    }

    /**
     * Static bridge used by the lambda in postDispatch.
     */
    public static boolean dispatchRequest(AntiAddictionManager manager, PendingDispatch next) {
        return manager.dispatchNow(next);
    }

    public void requestVerify(String token,
                              String verifyId,
                              String verifyUrl,
                              String gameId,
                              AntiAddictionApi.VerifyCallback callback) {
        if (this.isUnavailable()) {
            if (null != callback) {
                // When unavailable, the failure code 3 is delivered on the main thread, like the
                // other main-thread results.
                ThreadUtils.runOnMainThread(() -> callback.onFailed(3, null), true);
            }
            return;
        }
        this.api.verify(token, verifyId, verifyUrl, gameId, callback);
    }
}
