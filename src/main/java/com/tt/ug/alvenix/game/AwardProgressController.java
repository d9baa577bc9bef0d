/*
 * Runs a repeating progress loop that ends in a reward claim. start schedules a java.util.Timer
 * every 50 ms; each tick raises tickCount, and tickCount times 50 over the loop duration gives the
 * fraction passed to the view. When the fraction reaches 1, the timer is cancelled and the count
 * reset, then either the no-login award is shown or an AwardFetchTask is queued. The next loop
 * starts only from the AwardDoneListener handed to the view, which schedules a new task on a new
 * Timer. An optional CountDownLatch holds a queued fetch until releaseReadyLatch.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;

import com.bytedance.ug.sdk.pandant.view.IFloatPendantService;
import com.bytedance.ug.sdk.pandant.view.model.AwardEvent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 *
 * 领取金币.
 */
public class AwardProgressController implements TaskSource {

    /**
     * Supplies the origin flag, task key and title that are read when a loop completes and when
     * the fetch picks an endpoint.
     */
    public interface TaskHost {
        boolean isFromAlvenix();
        String getTaskKey();
        String getTaskTitle();
        Context getContext();
    }

    /**
     * Receives progress fractions, the no-login or regular award together with a listener that
     * restarts the loop, and request errors.
     */
    public interface AwardViewCallback {
        void onProgress(float progress);
        void onNoLoginAward(int coinCount, AwardDoneListener listener);
        void onAward(AwardEvent event, AwardDoneListener listener);
        void onError(int code, String message);
    }

    /**
     * Called by the view once it has finished showing an award; the implementations here restart
     * the timer.
     */
    public interface AwardDoneListener {
        void onDone();
    }

    /**
     * With the 20000 ms default, each tick adds 0.0025 to the fraction, so a loop takes 400 ticks.
     */
    private static final long TICK_INTERVAL_MS = 50;
    private static final long DEFAULT_DURATION_MS = 20000; // 默认二十秒

    private volatile TimerTask timerTask;
    private volatile Timer timer;

    private AwardViewCallback view;
    private AwardViewCallback pendingView;
    public TaskHost host;

    public boolean enabled = true;
    /**
     * Counts ticks in the current loop and is reset to 0 only when the fraction reaches 1, so
     * start continues from any count left by an earlier stopped loop.
     */
    private int tickCount = 0;
    /**
     * Loop length in ms; 0 or less selects DEFAULT_DURATION_MS.
     */
    public volatile long durationMs = 0;
    /**
     * When present, AwardFetchTask blocks on it before sending its request; createReadyLatch makes
     * it and releaseReadyLatch counts it down and drops it.
     */
    private CountDownLatch readyLatch;

    AwardViewCallback getView() {
        return view;
    }

    TaskHost getHost() {
        return host;
    }

    CountDownLatch getReadyLatch() {
        return readyLatch;
    }

    /**
     * Returns the live Timer, or a new one after stopTimer has cancelled and cleared the old one,
     * since a cancelled java.util.Timer cannot schedule again.
     */
    Timer getTimer() {
        return getOrCreateTimer();
    }

    /**
     * Builds a fresh TimerTask on each call, because a TimerTask can be scheduled only once.
     */
    TimerTask getTimerTask() {
        return createTimerTask();
    }

    /**
     * Runs the claim off the calling thread through TaskExecutor; the title passed in decides
     * which endpoint AwardFetchTask uses.
     */
    private void fetchAward(String taskKey) {
        TaskExecutor.execute(new AwardFetchTask(this, taskKey));
    }

    // 标题为通用任务之一且来自 alvenix 时，走通用任务上报
    static boolean isCommonTaskTitle(String title, boolean fromAlvenix) {
        // title must be non-null, since contentEquals is called on it; the result is false
        // whenever fromAlvenix is false, whatever the title.
        return (title.contentEquals(String.valueOf(CommonTaskTitles.SECOND))
                || title.contentEquals(String.valueOf(CommonTaskTitles.FIRST))
                || title.contentEquals(String.valueOf(CommonTaskTitles.THIRD))
                || title.contentEquals(String.valueOf(CommonTaskTitles.FOURTH))) && fromAlvenix;
    }

    /**
     * If there is no view or no pendant service, the timer stays stopped, because the tick that
     * led here has already cancelled it.
     */
    private void requestNoLoginAward() {
        if (this.view != null) {
            IFloatPendantService pendantService = PendantServiceProvider.getPendantService();
            if (pendantService == null) {
                return;
            }
            this.view.onNoLoginAward(pendantService.getNoLoginAwardCount(), new AwardDoneListener() {
                @Override
                public void onDone() {
                    // The loop restarts only while the service still allows progress without
                    // login; otherwise it ends here.
                    if (pendantService != null && pendantService.isEnableProgressOnNoLogin()) {
                        getTimer().schedule(getTimerTask(), 0, TICK_INTERVAL_MS);
                        updateProgress(getView());
                    }
                }
            });
        }
    }

    float updateProgress(AwardViewCallback v) {
        if (v != null) {
            // The fraction is tickCount times 50 over the duration: 200 ticks of a 20000 ms loop
            // give 200 * 50 / 20000 = 0.5.
            float percent = (float) (tickCount   * TICK_INTERVAL_MS * 1.0 / getDurationMs());
            this.view.onProgress(percent);
            return percent;
        }

        return 0;
    }

    private long getDurationMs() {
        if ( durationMs > 0) {
            return durationMs;
        }

        return DEFAULT_DURATION_MS;
    }

    /**
     * 获取最终正确的 Timer.
     */
    private Timer getOrCreateTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        return timer;
    }

    private TimerTask createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public final void run() {
                // nextTick runs first, so the first tick of a loop reports one interval of
                // progress rather than zero.
                nextTick();

                float processPercent = updateProgress(getView());
                // The count is reset and the timer stopped before the claim, so a restart from the
                // view's AwardDoneListener begins at zero on a new Timer.
                if (processPercent >= 1) {
                    tickCount = 0;
                    stopTimer();

                    IFloatPendantService pendantService = PendantServiceProvider.getPendantService();
                    // A user who is not logged in gets the no-login award only when the service
                    // exists and allows progress without login; every other case goes through
                    // fetchAward with the host's title.
                    if (pendantService != null && pendantService.isEnableProgressOnNoLogin() && !pendantService.isLogin()) {
                        requestNoLoginAward();
                    } else {
                        fetchAward(getHost().getTaskTitle());
                    }
                }
            }
        };

        return timerTask;
    }

    public void start(AwardViewCallback view) {
        // Locks on the class object, so start and stopTimer share one lock across all instances;
        // any running loop is cancelled before the new view and task are installed.
        synchronized (AwardProgressController.class) {
            stopTimer();

            this.view = view;
            getOrCreateTimer().schedule(createTimerTask(), 0, TICK_INTERVAL_MS);

            // Reports the current fraction at once instead of waiting for the first tick.
            updateProgress(view);
        }
    }

    public final void stopTimer() {
        synchronized (AwardProgressController.class) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * 进度计数加一，返回加一之前的值.
     */
    private int nextTick() {
        return tickCount++;
    }

    /**
     * 返回当前是否有效.
     */
    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }


    @Override
    public final void releaseReadyLatch() {
        // Wakes any AwardFetchTask waiting in run; because the field is cleared, the next
        // createReadyLatch makes a new latch.
        readyLatch.countDown();
        this.readyLatch = null;
    }

    public final void setHost(TaskHost host) {
        this.host = host;
    }

    @Override
    public final void createReadyLatch() {
        if (readyLatch == null) {
            readyLatch = new CountDownLatch(1);
        }
    }

}
