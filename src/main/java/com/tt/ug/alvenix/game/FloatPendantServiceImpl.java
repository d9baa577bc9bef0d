/*
 * Runs the floating reading-progress pendant over video pages: play, stop, pause, completion and
 * TopView callbacks decide when an AwardProgressController timer starts or stops. The controller's
 * award, progress, error and no-login callbacks become FloatPendantManager animations and events
 * sent through PendantViewConfigManager. The constructor fires a ProcessBarRequest whose listener
 * sets the task duration, done flag and notify durations, retrying on failure. A golden-egg cycle
 * is kept in ProductSpCache as a completed count and a circle count, and is restored into the view
 * on attach, detach and progress start. ProgressTracker posts progress reports to the main thread,
 * and the listener classes reach back through static accessors.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.RequiresApi;

import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.bytedance.ug.product.depend.pendant.view.api.FloatViewClickListener;
import com.bytedance.ug.product.depend.pendant.view.api.IFloatPendantView;
import com.bytedance.ug.product.depend.pendant.view.api.PageProvider;
import com.bytedance.ug.sdk.pandant.view.IFloatPendantService;
import com.bytedance.ug.sdk.pandant.view.PendantViewConfigManager;
import com.bytedance.ug.sdk.pandant.view.model.AwardEvent;
import com.bytedance.ug.sdk.pandant.view.model.VideoPlayerState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class FloatPendantServiceImpl implements IFloatPendantService, PendantServiceCallback {
    /**
     * A non-forced status check within 500 ms of the previous check is dropped; see
     * checkFloatPendantStatus.
     */
    private static final long CHECK_INTERVAL_MS = 500L; // 刷新状态间隔（毫秒）
    private static final long TOAST_DURATION_MS = 2300L;
    /**
     * The failure listener retries while the counter stays below 3. Failures one and two each
     * trigger a forced retry and the third stops, so at most three requests go out per run of
     * failures; a success resets the counter.
     */
    private static final int MAX_REFRESH_COUNT = 3;
    /**
     * Seconds values returned by the getters until a status response overrides them, and also when
     * the response lacks those keys.
     */
    private static final int DEFAULT_VIDEO_NOTIFY_DURATION = 15;
    private static final int DEFAULT_ARTICLE_NOTIFY_DURATION = 10;
    /**
     * Keys into ProductSpCache for the egg cycle. onAward, onError and refreshEggProgress write
     * and read the same strings as literals, so a renamed key has to be changed at those literals
     * too.
     */
    private static final String KEY_HAS_COMPLETED_TIMES = "key_has_completed_times";
    private static final String KEY_SHOW_EGG_CIRCLE_COUNT = "key_show_egg_circle_count";
    private static final String KEY_SHOW_EGG_USER_ID = "show_egg_user_id";
    private static final String KEY_SHOW_EGG_USER_ID_STR = "show_egg_user_id_str";
    private String profitPageUrl;
    /**
     * Count of consecutive failed status requests, compared with MAX_REFRESH_COUNT in onFailure.
     */
    private int refreshCount;
    /**
     * Set when a reward is animated for a logged-out user in onNoLoginAward.
     */
    private boolean hasPendingReward;
    /**
     * Guards the no-login tip in onNoLoginAward so it shows at most once per service instance.
     */
    private boolean eggFinished;
    private boolean stateFlag = false;
    private boolean pendingReload = false;
    private boolean loginPromptAllowed = true;
    /**
     * Set the first time a video starts while the user is logged out; nothing shown clears it.
     */
    private boolean loginPrompted = false;
    /**
     * Set by initTopView. It is compared with the playing video to type click events as "ad" or
     * "video", and to accept only the matching TopView start.
     */
    private String topViewVideoId;
    private long topViewTime;
    /**
     * Play types 0 and 1 route TopView stop, pause, cancel and completion through onStopPlayVideo,
     * which also stops the timer; any other value only updates the player state.
     */
    private int topViewPlayType;
    /**
     * True from playTreasureAnimation until the loading animation ends or an open-box animation
     * starts. onError reads it to replay the loading animation after its own animation.
     */
    private boolean treasureTipsShowing;
    private String emptyText;
    /**
     * Last progress fraction from the controller. It is exposed by getReadTaskPercent and reset to
     * 0 on each award.
     */
    private float readTaskPercent;
    private String topViewTag;
    private long lastCheckTime; // 最近校验状态的时间戳
    /**
     * Set after a TopView start. The next onStartPlayVideo for a logged-in user, while the TopView
     * is unfinished, hides the treasure loading animation and clears this flag.
     */
    private boolean pendingTopViewStart;
    /**
     * Set on TopView completion or cancel; once true, onStartPlayTopViewVideo does nothing for the
     * rest of this instance.
     */
    private boolean topViewFinished;
    private int videoNotifyDuration = DEFAULT_VIDEO_NOTIFY_DURATION;
    private int articleNotifyDuration = DEFAULT_ARTICLE_NOTIFY_DURATION;
    /**
     * Compared with today's yyyy-MM-dd string in isTodayCompleted.
     */
    private String todayDate = "-1";
    private int unusedCounter;
    /**
     * Null until createNewPendant receives a context. While it is null, preference writes, egg
     * restoring and toasts are skipped, and the error label falls back to an empty string.
     */
    private Context context;
    /**
     * Compared in isTodayCompleted with the numeric user id from PendantViewConfigManager.
     */
    private long userId;
    /**
     * Per-cycle report flags, reset on each award, on the first TopView completion and on every
     * TopView cancel.
     */
    private ProgressTracker progressTracker;
    private final VideoPlayerState videoPlayerState;
    private ProcessBarRequest.ProcessBarListener taskCallback;
    private Set<String> tokenSet;
    private volatile AwardProgressController progressController;
    private final FloatPendantManager pendantView;
    /**
     * Score whose hundreds and above are kept by updateProgressScore; it starts at 0.
     */
    private Long progressScore;
    private boolean unusedFlag;

    /**
     * Order matters here. The controller and manager must exist before the done flag is read and
     * the click listener is installed, and the controller's host is assigned last, after the
     * status request has already been queued.
     */
    public FloatPendantServiceImpl() {
        this.userId = 0L;
        this.eggFinished = false;
        this.hasPendingReward = false;
        this.emptyText = "";
        this.topViewTag = "";
        this.readTaskPercent = 0.0F;
        this.refreshCount = 0;
        this.todayDate = "-1";
        this.topViewTag = "";
        this.tokenSet = new HashSet<>();
        // Receives the status response. A success copies the task settings into the controller and
        // into fields; a failure retries through a forced check.
        this.taskCallback = new ProcessBarRequest.ProcessBarListener() {
            /** 请求进度条后的返回，数据为空则直接返回。 */
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject == null) {
                    return;
                } else {
                    Logger2.logDebug("lchj_test", "data : " + jsonObject.toString());
                    // The duration arrives in seconds; a missing key gives 0, so durationMs
                    // becomes 0.
                    int duration = jsonObject.optInt("read_task_duration", 0);
                    boolean completed = jsonObject.optBoolean("read_completed");
                    if (FloatPendantServiceImpl.this.progressController != null) {
                        // Converts seconds to milliseconds, e.g. 30 becomes 30000.
                        FloatPendantServiceImpl.this.progressController.durationMs = duration * 1000;
                        Logger2.logDebug("lchj_test", "is done : " + completed);
                        // A true done flag stops onStartPlayVideo from starting progress for
                        // logged-in, activated users; a missing key reads as false.
                        FloatPendantServiceImpl.this.progressController.enabled = completed;
                    }

                    // A missing key gives an empty string here.
                    FloatPendantServiceImpl.this.profitPageUrl = jsonObject.optString("profit_page_url");
                    // A missing key keeps the defaults of 10 and 15.
                    FloatPendantServiceImpl.this.articleNotifyDuration = jsonObject.optInt("article_notify_duration", DEFAULT_ARTICLE_NOTIFY_DURATION);
                    FloatPendantServiceImpl.this.videoNotifyDuration = jsonObject.optInt("video_notify_duration", DEFAULT_VIDEO_NOTIFY_DURATION);
                    // Cleared on success so that a later run of failures gets the full retry
                    // budget.
                    FloatPendantServiceImpl.this.refreshCount = 0;
                }
            }

            /**
             * 请求进度条异常
             * 1.请求失败记录次数，小于三次重新尝试调用，防止一直请求，三次后放弃请求
             */
            @Override
            public void onFailure() {
                ++FloatPendantServiceImpl.this.refreshCount;
                if (FloatPendantServiceImpl.this.refreshCount < MAX_REFRESH_COUNT) {
                    // Forced so the 500 ms throttle cannot drop the retry; the retry is sent at
                    // once from inside the failure callback.
                    FloatPendantServiceImpl.this.checkFloatPendantStatus(true);
                }
            }
        };
        this.progressScore = 0L;
        this.videoPlayerState = new VideoPlayerState();
        this.progressTracker = new ProgressTracker();
        this.progressController = new AwardProgressController();
        this.pendantView = new FloatPendantManager(this);
        // Both dates use the yyyy-MM-dd pattern, so a stored date marks the task done only on the
        // same calendar day. An absent record reads as the empty default, which never equals a
        // formatted date, so the task starts as not done.
        String todayDate = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd");
        // Uses the manager's context because this.context stays null until a view is created.
        String doneDate = ProductSpCache.get(PendantViewConfigManager.getInstance().getContext()).getString("done_read_task_today_date", "");
        this.progressController.enabled = doneDate.equalsIgnoreCase(todayDate);
        Logger2.logDebug("lchj_test", "is task done : " + doneDate.equalsIgnoreCase(todayDate));
        // Forced, so the first request is sent regardless of lastCheckTime.
        this.checkFloatPendantStatus(true);
        this.setupProgressBarClick();

        // Lets the controller read the current view's page and tag map; each method returns null
        // or false when there is no current view.
        this.progressController.host = new AwardProgressController.TaskHost() {
            @Override
            public String getTaskTitle() {
                return FloatPendantServiceImpl.this.pendantView.getPage();
            }

            @Override
            public String getTaskKey() {
                View view = FloatPendantServiceImpl.this.pendantView.getCurrentView();
                // The tag must be a Map holding the key under "task_key"; a missing view or a tag
                // that is not a Map gives null.
                if (view != null && view.getTag() instanceof Map) {
                    Map tag = (Map) view.getTag();
                    return (String) tag.get("task_key");
                } else {
                    return null;
                }
            }

            @Override
            public boolean isFromAlvenix() {
                View view = FloatPendantServiceImpl.this.pendantView.getCurrentView();
                if (view != null && view.getTag() instanceof Map) {
                    Map tag = (Map) view.getTag();
                    String value = (String) tag.get("is_from_alvenix");
                    // Only the exact value "1" counts as coming from alvenix. An empty or missing
                    // value gives false.
                    return !TextUtils.isEmpty(value) && "1".contentEquals(value);
                } else {
                    return false;
                }
            }

            @Override
            public Context getContext() {
                View view = FloatPendantServiceImpl.this.pendantView.getCurrentView();
                // Uses the context of the view the manager reports as current, not the stored
                // context.
                return view != null ? view.getContext() : null;
            }
        };

    }

    /**
     * Package-level accessors used by the click and animation listener classes, which hold a
     * reference to this service.
     */
    public static FloatPendantManager getPendantView(FloatPendantServiceImpl owner) {
        return owner.pendantView;
    }

    public static VideoPlayerState getVideoPlayerState(FloatPendantServiceImpl owner) {
        return owner.videoPlayerState;
    }

    public static String getTopViewVideoId(FloatPendantServiceImpl owner) {
        return owner.topViewVideoId;
    }

    /**
     * Called by RewardAnimationListener when a reward animation ends one step before the egg, to
     * start the treasure loading animation.
     */
    public static void onRewardReady(FloatPendantServiceImpl owner) {
        owner.playTreasureAnimation();
    }

    /**
     * Clears the flag whatever value is passed, and always returns false.
     * TreasureAnimationListener calls it when the open-box animation starts.
     */
    public static boolean resetTreasureTipsFlag(FloatPendantServiceImpl owner, boolean value) {
        owner.treasureTipsShowing = false;
        return false;
    }

    /**
     * The score is shown with a plus sign, e.g. 50 becomes "+50"; the listener decides what
     * follows the animation.
     */
    public static void playRewardAnimationForOwner(FloatPendantServiceImpl owner, int scoreAmount, boolean rewardReady, boolean showTip, String tipText, boolean showComplete, AwardProgressController.AwardDoneListener doneListener) {
        owner.pendantView.playOpenAnimation("+" + scoreAmount, new RewardAnimationListener(owner, rewardReady, showTip, tipText, showComplete, doneListener));
    }

    /**
     * Opens the treasure box with the score, then shows tipText, e.g. "0/3" at the end of a
     * three-step egg cycle.
     */
    public static void playTreasureOpenAnimationForOwner(FloatPendantServiceImpl owner, int scoreAmount, String tipText, AwardProgressController.AwardDoneListener doneListener) {
        owner.pendantView.playOpenTreasureBoxAnimation("+" + scoreAmount, new TreasureAnimationListener(owner, tipText, doneListener));
    }

    /** 为悬浮窗设置点击监听，点击时上报进度条点击事件。 */
    private void setupProgressBarClick() {
        // Each call installs a fresh listener on the manager. It runs from the constructor, from
        // startProgress and from every visible onStartPlayVideo, and the not-activated paths
        // replace it with ProgressBarClickListener.
        FloatPendantManager manager = this.pendantView;
        if (manager != null) {
            manager.setOnClickListener(new PendantClickListener() {
                @Override
                public void onClicked() {
                    String page = FloatPendantServiceImpl.this.pendantView.getPage();
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("status", FloatPendantServiceImpl.this.isFloatPendantViewActive());
                        extra.put("is_login", PendantViewConfigManager.getInstance().isLogin() ? 1 : 0);
                        extra.put("enter_from", page);
                        // TextUtils.equals treats two nulls as equal, so before any video plays
                        // and before initTopView is called, the event type is "ad".
                        extra.put("type", TextUtils.equals(FloatPendantServiceImpl.this.videoPlayerState.getCurrentPlayingVideo(), FloatPendantServiceImpl.this.topViewVideoId) ? "ad" : "video");
                        extra.put("group_id", FloatPendantServiceImpl.this.videoPlayerState.getCurrentPlayingVideo());
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    PendantViewConfigManager.getInstance().onEvent("read_progress_bar_click", extra);
                }
            });
        }
    }

    /**
     * Zero counts as having a score; only a negative value gives false.
     */
    private boolean hasProgressScore() {
        return this.progressScore >= 0L;
    }

    /**
     * Installs the same not-activated view and click reporter that onStartPlayVideo installs for a
     * logged-in user who is not activated.
     */
    private void showNotActivatedState() {
        this.pendantView.showNotActivatedView();
        this.pendantView.setOnClickListener(new ProgressBarClickListener(this));
    }

    @Override
    public float getReadTaskPercent() {
        return this.readTaskPercent;
    }

    @Override
    public int getArticleNotifyDuration() {
        return this.articleNotifyDuration;
    }

    @Override
    public int getVideoNotifyDuration() {
        return this.videoNotifyDuration;
    }

    private static String getEmptyToastText() {
        return "";
    }

    private static boolean isToastSuppressed() {
        return false;
    }

    private static long getDefaultDelay() {
        return 0L;
    }

    private static void noop() {
    }

    /**
     * Formats with the default locale and time zone, like the other yyyy-MM-dd strings in this
     * class.
     */
    private static String getTodayDateString() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** 展示金蛋提示并播放宝箱加载动画。 */
    private void playTreasureAnimation() {
        // Set before the animation starts and cleared only when it ends; a cancelled animation
        // leaves it true.
        this.treasureTipsShowing = true;
        this.pendantView.showTreasureTips("金蛋大奖", false);
        this.pendantView.playLoadingTreasureBoxAnimation(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                FloatPendantServiceImpl.this.treasureTipsShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /** 上报 TopView 视频的进度条展示事件。 */
    private void reportProgressBarShow() {
        // Sends the same payload as the show event built inline by onStartPlayTopViewVideo.
        JSONObject extra = new JSONObject();

        try {
            extra.put("enter_from", this.pendantView.getPage());
            extra.put("group_id", this.topViewVideoId);
            extra.put("type", "ad");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        PendantViewConfigManager.getInstance().onEvent("read_progress_bar_show", extra);
    }

    /**
     * Read on every playback callback; when it is false the pendant is hidden instead of updated.
     */
    private static boolean isServiceEnabled() {
        return PendantViewConfigManager.getInstance().isEnable();
    }

    /**
     * Returns true only when the user id from PendantViewConfigManager, parsed as a long, equals
     * userId and todayDate holds today's date. A user id that is not a decimal long makes
     * Long.parseLong throw NumberFormatException.
     */
    private boolean isTodayCompleted() {
        String todayDate = (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());
        if (TextUtils.isEmpty(todayDate)) {
            return false;
        } else if (Long.parseLong(PendantViewConfigManager.getInstance().getUserId()) != this.userId) {
            return false;
        } else {
            return todayDate.equals(this.todayDate);
        }
    }

    /**
     * Changes state only for a logged-out user who has not been marked yet; a logged-in user
     * leaves the flag as it is.
     */
    private void markLoginPrompted() {
        if (PendantViewConfigManager.getInstance().isLogin()) {
            return;
        }
        if (this.loginPrompted) {
            return;
        }
        this.loginPrompted = true;
    }

    /** 获取最新任务状态与配置。 */
    @Override
    public void checkFloatPendantStatus(boolean force) {
        Logger2.logDebug("FloatPendantServiceImpl", "checkFloatPendantStatus ");
        long now = System.currentTimeMillis();
        // A forced call skips the throttle but still moves lastCheckTime, so a non-forced call
        // right after it is dropped. For example, after a forced call at t=1000, a non-forced call
        // at 1300 is dropped and one at 1600 is sent.
        if (force) {
            lastCheckTime = now;
            Logger2.logDebug("FloatPendantServiceImpl", "checkFloatPendantStatus refresh");
            // The request runs through TaskExecutor and reports to taskCallback, which applies the
            // response or retries.
            TaskExecutor.execute(new ProcessBarRequest(taskCallback));
            return;
        }
        if (now - lastCheckTime < CHECK_INTERVAL_MS) {
            return;
        }
        lastCheckTime = now;
        Logger2.logDebug("FloatPendantServiceImpl", "checkFloatPendantStatus refresh");
        TaskExecutor.execute(new ProcessBarRequest(taskCallback));
    }

    /** 创建悬浮窗。 */
    @Override
    public IFloatPendantView createNewPendant(Context context, PageProvider pageProvider) {
        return createPendantView(context, pageProvider);
    }

    /**
     * Without a context no view is created and the stored context stays unchanged. The context is
     * used later for preferences, toasts and string lookups; the manager builds the view.
     */
    private FloatPendantView createPendantView(Context context, PageProvider pageProvider) {
        if (context == null) {
            return null;
        }
        this.context = context;
        return pendantView.createView(context, pageProvider);
    }

    /**
     * Restores the stored egg progress for the current user, then starts the controller with a
     * callback that turns awards, progress ticks, errors and logged-out awards into animations and
     * events. It finally reinstalls the click listener.
     */
    private void startProgress() {
        if (pendingReload) {
            this.refreshEggProgress(true);
            pendingReload = false;
        }

        this.refreshEggProgress(true);
        this.progressController.start(new AwardProgressController.AwardViewCallback() {
            @SuppressLint({"CI_DefaultLocale", "DefaultLocale"})
            @Override
            public void onAward(AwardEvent event, AwardProgressController.AwardDoneListener doneListener) {
                // Cleared at each award so that the next cycle reports its start and its
                // percentage bands again.
                FloatPendantServiceImpl.this.progressTracker.resetFlags();
                boolean todayCompleted = event.isTodayCompleted();
                int scoreAmount = event.getScoreAmount();
                event.getCashAmount();
                event.isShowNewbie();
                int hasCompletedTimes = event.getHasCompletedTimes();
                int showEggCircleCount = event.getShowEggCircleCount();
                boolean canPopUpToast = event.isCanPopUpToast();
                String toastInfo = event.getToastInfo();
                Logger2.logDebug("FloatPendantServiceImpl", "isTodayCompleted: " + todayCompleted);
                String page = FloatPendantServiceImpl.this.pendantView.getPage();
                JSONObject extra = new JSONObject();

                try {
                    extra.put("enter_from", page);
                    extra.put("gold_amount", scoreAmount);
                    if (FloatPendantServiceImpl.this.videoPlayerState != null) {
                        extra.put("group_id", FloatPendantServiceImpl.this.videoPlayerState.getCurrentPlayingVideo());
                    }

                    // Decides the red packet type for the done event. The egg lands when the
                    // completed count equals the circle count, and after the first round once
                    // every circle count plus one: with 3 it lands at 3, 7 and 11. A circle count
                    // of 0 never lands.
                    boolean showEgg;
                    checkEgg:
                    {
                        if (showEggCircleCount != 0) {
                            if (hasCompletedTimes <= showEggCircleCount) {
                                if (hasCompletedTimes == showEggCircleCount) {
                                    showEgg = true;
                                    break checkEgg;
                                }
                            } else if (hasCompletedTimes % (showEggCircleCount + 1) == showEggCircleCount) {
                                showEgg = true;
                                break checkEgg;
                            }
                        }

                        showEgg = false;
                    }

                    if (showEgg) {
                        extra.put("redpacket_type", 1);
                    } else {
                        extra.put("redpacket_type", 0);
                    }

                    extra.put("type", "video");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                // Resets the exposed percent before the done event, because the award ends the
                // cycle.
                FloatPendantServiceImpl.this.readTaskPercent = 0.0F;
                PendantViewConfigManager.getInstance().onEvent("read_progress_bar_done", extra);
                // The server's toast shows for 2 s, and only when it is allowed and non-empty.
                if (canPopUpToast && !TextUtils.isEmpty(toastInfo)) {
                    FloatPendantServiceImpl.this.pendantView.showTips(toastInfo, 2000L);
                }

                // With a non-zero circle count, saves the next completed count, the circle count
                // and the user id, so that refreshEggProgress can restore the egg later.
                if (showEggCircleCount != 0) {
                    if (FloatPendantServiceImpl.this.context != null) {
                        ProductSpCache.get(FloatPendantServiceImpl.this.context).putInt("key_has_completed_times", hasCompletedTimes + 1);
                        ProductSpCache.get(FloatPendantServiceImpl.this.context).putInt("key_show_egg_circle_count", showEggCircleCount);
                        ProductSpCache.get(FloatPendantServiceImpl.this.context).putString("show_egg_user_id_str", PendantViewConfigManager.getInstance().getUserId());
                    }

                    // Chooses the animation from the completed count. With a circle of 3, counts 0
                    // and 1 show tips "1/3" and "2/3", count 2 plays the reward and then the
                    // treasure loading animation, and count 3 opens the box with "0/3".
                    if (hasCompletedTimes <= showEggCircleCount) {
                        if (hasCompletedTimes == showEggCircleCount - 1) {
                            FloatPendantServiceImpl.playRewardAnimationForOwner(FloatPendantServiceImpl.this, scoreAmount, true, false, "", todayCompleted, doneListener);
                        } else if (hasCompletedTimes == showEggCircleCount) {
                            FloatPendantServiceImpl.playTreasureOpenAnimationForOwner(FloatPendantServiceImpl.this, scoreAmount, "0/" + showEggCircleCount, doneListener);
                        } else {
                            FloatPendantServiceImpl.playRewardAnimationForOwner(FloatPendantServiceImpl.this, scoreAmount, false, true, hasCompletedTimes + 1 + "/" + showEggCircleCount, todayCompleted, doneListener);
                        }
                    } else {
                        // Past the first round the position repeats every circle count plus one.
                        // With 3, count 6 gives 2 (reward, then loading), count 7 gives 3 (open
                        // box), and count 8 gives 0 (tip "1/3").
                        int index = hasCompletedTimes % (showEggCircleCount + 1);
                        if (index == showEggCircleCount - 1) {
                            FloatPendantServiceImpl.playRewardAnimationForOwner(FloatPendantServiceImpl.this, scoreAmount, true, false, "", todayCompleted, doneListener);
                        } else if (index == showEggCircleCount) {
                            FloatPendantServiceImpl.playTreasureOpenAnimationForOwner(FloatPendantServiceImpl.this, scoreAmount, "0/" + showEggCircleCount, doneListener);
                        } else {
                            FloatPendantServiceImpl.playRewardAnimationForOwner(FloatPendantServiceImpl.this, scoreAmount, false, true, index + 1 + "/" + showEggCircleCount, todayCompleted, doneListener);
                        }
                    }
                } else {
                    // Without an egg cycle the stored egg state is cleared, so a later refresh
                    // restores nothing.
                    if (FloatPendantServiceImpl.this.context != null) {
                        ProductSpCache.get(FloatPendantServiceImpl.this.context).putInt("key_has_completed_times", 0);
                        ProductSpCache.get(FloatPendantServiceImpl.this.context).putInt("key_show_egg_circle_count", 0);
                        ProductSpCache.get(FloatPendantServiceImpl.this.context).putString("show_egg_user_id_str", "");
                    }

                    // Plays the plain reward animation; showComplete carries the server's
                    // today-completed flag.
                    FloatPendantServiceImpl.playRewardAnimationForOwner(FloatPendantServiceImpl.this, scoreAmount, false, false, "", todayCompleted, doneListener);
                }

            }

            @Override
            public void onProgress(float progress) {
                // Stored for getReadTaskPercent and drawn before the report is posted; the bottom
                // text is hidden on every tick.
                FloatPendantServiceImpl.this.readTaskPercent = progress;
                FloatPendantServiceImpl.this.pendantView.setProgress(progress);
                FloatPendantServiceImpl.this.pendantView.hideBottomText();
                ProgressTracker tracker = FloatPendantServiceImpl.this.progressTracker;
                String videoPlaying = FloatPendantServiceImpl.this.videoPlayerState.getCurrentPlayingVideo();
                String page = FloatPendantServiceImpl.this.pendantView.getPage();
                // Reports from this path are typed "video". On the main thread, the tracker's
                // flags decide which report, if any, goes out.
                tracker.isAdPlay = false;
                tracker.handler.post(new ProgressReportRunnable(tracker, progress, videoPlaying, page));
            }

            /** 错误码 10009 时直接 Toast 提示，否则播放打开动画。 */
            @Override
            public void onError(int errorCode, String message) {
                if (FloatPendantServiceImpl.this.context != null) {
                    // The stored completed count is cleared on every error, whatever the code.
                    ProductSpCache.get(FloatPendantServiceImpl.this.context).putInt("key_has_completed_times", 0);
                }

                // Captured now so the end callback knows whether the treasure loading animation
                // was showing when the error came in. If it was, the callback replays that
                // animation instead of zeroing progress.
                boolean tipsShowing = FloatPendantServiceImpl.this.treasureTipsShowing;
                if (errorCode == 10009) {
                    if (FloatPendantServiceImpl.this.context != null) {
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(FloatPendantServiceImpl.this.context, message, 0).show();
                    }
                } else {
                    // Falls back to an empty label when no context is stored.
                    String text = FloatPendantServiceImpl.this.context != null ? FloatPendantServiceImpl.this.context.getString(R.string.Qo0000QOQoQ0) : "";
                    FloatPendantServiceImpl.this.pendantView.playOpenAnimation(text, 10.0F, new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (tipsShowing) {
                                FloatPendantServiceImpl.this.playTreasureAnimation();
                            } else {
                                FloatPendantServiceImpl.this.pendantView.setProgress(0.0F);
                            }

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                }

            }

            @Override
            public void onNoLoginAward(int scoreAmount, AwardProgressController.AwardDoneListener doneListener) {
                // For a logged-out award, marks a pending reward and plays the plain reward
                // animation with no tip and no completion view.
                FloatPendantServiceImpl.this.hasPendingReward = true;
                FloatPendantServiceImpl.playRewardAnimationForOwner(FloatPendantServiceImpl.this, scoreAmount, false, false, "", false, doneListener);
                // isToastSuppressed returns false, so eggFinished alone limits the tip to one
                // showing per instance.
                if (!FloatPendantServiceImpl.this.eggFinished && !FloatPendantServiceImpl.isToastSuppressed()) {
                    FloatPendantServiceImpl.this.eggFinished = true;
                    FloatPendantServiceImpl.this.pendantView.showTips(FloatPendantServiceImpl.getEmptyToastText(), 2000L);
                }

            }
        });
        // Reinstalls the click listener after starting, replacing any not-activated listener.
        setupProgressBarClick();
    }

    /**
     * 开始观看
     *
     * @param videoId
     */
    @Override
    public synchronized void onStartPlayVideo(String videoId) {
        // A null videoId throws NullPointerException here. An "adPlay" id is ignored entirely
        // unless the privacy config allows the pendant for ads.
        if (videoId.equals("adPlay") && !PrivacyConfig.INSTANCE.getAdEnablePendantEnabled()) {
            return;
        } else {
            if (!PendantViewConfigManager.getInstance().isLogin() && !this.loginPrompted) {
                this.loginPrompted = true;
            }

            // Records the video and the start time before the enabled check, so the player state
            // tracks playback even while the pendant is hidden.
            this.videoPlayerState.setOnStartVideo(videoId);
            this.videoPlayerState.setStartPlayTime(System.currentTimeMillis());
            if (this.pendingTopViewStart && !this.topViewFinished && PendantViewConfigManager.getInstance().isLogin()) {
                this.pendantView.hideLoadingTreasureBoxAnimation();
                this.pendingTopViewStart = false;
            }

            if (!isServiceEnabled()) {
                this.pendantView.setVisibility(View.GONE);
                return;
            }
            this.pendantView.setVisibility(View.VISIBLE);
            this.setupProgressBarClick();
            Logger2.logDebug("FloatPendantServiceImpl", "onStartPlayVideo: " + videoId);
            Logger2.logDebug("lchj_test", PendantViewConfigManager.getInstance().isLogin() + "  " + PendantViewConfigManager.getInstance().isActivated() + "  " + this.progressController.enabled);

            // When the user is logged in and activated and the task is not done, progress starts.
            // It does not start if the same video is being replayed or if an open or egg animation
            // is still running.
            if (PendantViewConfigManager.getInstance().isLogin() && PendantViewConfigManager.getInstance().isActivated() && !this.progressController.enabled) {
                if (this.videoPlayerState.setPlayVideoWhenActiveAndCheckIsPlayAgain(videoId)) {
                    return;
                }

                if (this.pendantView.isPlayingOpenAnimation()) {
                    return;
                }

                if (this.pendantView.isPlayingOpenEggAnimation()) {
                    return;
                }

                this.startProgress();
            }

            // isEnableProgressOnNoLogin returns true, so every start while logged out begins
            // progress. This branch and the one above cannot both run, because they differ on
            // login.
            if (this.isEnableProgressOnNoLogin() && !PendantViewConfigManager.getInstance().isLogin()) {
                this.startProgress();
            }

            // For a logged-in user who is not activated, the not-activated view and its click
            // reporter replace the normal listener.
            if (PendantViewConfigManager.getInstance().isLogin() && !PendantViewConfigManager.getInstance().isActivated()) {
                this.pendantView.showNotActivatedView();
                this.pendantView.setOnClickListener(new ProgressBarClickListener(this));
            }

        }
    }

    /**
     * 悬浮窗挂载时恢复金蛋进度
     */
    @RequiresApi(
            api = 11
    )
    @Override
    public void onFloatPendantViewAttatch() {
        // Passes false, so the stored user id is not compared before the egg is restored.
        this.refreshEggProgress(false);
    }

    /**
     * 悬浮窗卸载时恢复金蛋进度
     */
    @Override
    public void onFloatPendantViewDetatch() {
        this.refreshEggProgress(false);
    }

    /**
     * TopView 视频开始播放
     *
     * @param videoId
     */
    @MainThread
    @Override
    public synchronized void onStartPlayTopViewVideo(String videoId) {
        // Handles only an unfinished TopView whose id matches initTopView, for a logged-in,
        // activated user; any other call is ignored.
        if (!this.topViewFinished && PendantViewConfigManager.getInstance().isLogin() && PendantViewConfigManager.getInstance().isActivated() && TextUtils.equals(videoId, this.topViewVideoId)) {
            if (!isServiceEnabled()) {
                this.pendantView.setVisibility(View.GONE);
            } else {
                JSONObject extra = new JSONObject();

                try {
                    extra.put("enter_from", this.pendantView.getPage());
                    extra.put("group_id", this.topViewVideoId);
                    extra.put("type", "ad");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                PendantViewConfigManager.getInstance().onEvent("read_progress_bar_show", extra);
                this.videoPlayerState.setOnStartVideo(videoId);
                // A reentrant call under the same lock. pendingTopViewStart is set only after it
                // returns, so the hide branch in onStartPlayVideo acts on the next start, not this
                // one.
                this.onStartPlayVideo(videoId);
                this.pendingTopViewStart = true;
            }
        }
    }

    /**
     * 停止播放视频
     *
     * @param videoId
     */
    @Override
    public synchronized void onStopPlayVideo(String videoId) {
        // Same ad gate as onStartPlayVideo; a null id throws here too.
        if (videoId.equals("adPlay") && !PrivacyConfig.INSTANCE.getAdEnablePendantEnabled()) {
            return;
        }
        // The player state is updated even when the pendant is disabled.
        this.videoPlayerState.onStopVideo(videoId);
        if (!isServiceEnabled()) {
            this.pendantView.setVisibility(View.GONE);
        } else {
            // Stops the timer in both states where onStartPlayVideo could have started it: logged
            // in and activated, or logged out.
            if (PendantViewConfigManager.getInstance().isLogin() && PendantViewConfigManager.getInstance().isActivated()) {
                if (this.progressController != null) {
                    this.progressController.stopTimer();
                }
            } else {
                if (this.isEnableProgressOnNoLogin() && !PendantViewConfigManager.getInstance().isLogin()) {
                    if (this.progressController != null) {
                        this.progressController.stopTimer();
                    }
                }
            }

        }
    }

    /** 传入的视频正是当前播放的视频时才停止播放。 */
    @Override
    public void onStopPlayVideoWithCheckTag(String videoId) {
        if (videoPlayerState == null) {
            return;
        } else {
            String currentPlayingVideo = videoPlayerState.getCurrentPlayingVideo();
            // Ignores the call when nothing is playing or another video is current, so a stale
            // stop from an earlier item does not reach onStopPlayVideo.
            if (TextUtils.isEmpty(currentPlayingVideo)) {
                return;
            } else if (!currentPlayingVideo.equals(videoId)) {
                return;
            } else {
                this.onStopPlayVideo(videoId);
                // A stop of the TopView also runs the pause path, which for play types 0 and 1
                // calls onStopPlayVideo a second time.
                if (TextUtils.equals(videoId, topViewVideoId)) {
                    this.onPausePlayTopViewVideo(videoId);
                }

            }
        }
    }

    /**
     * 播放视频完成
     *
     * @param videoId
     */
    @Override
    public void onPlayCompleted(String videoId) {
        // Completion is handled as a plain stop, without the current-video check of
        // onStopPlayVideoWithCheckTag.
        this.onStopPlayVideo(videoId);
    }

    /**
     * TopView 视频播放完成
     *
     * @param videoId
     */
    @Override
    public synchronized void onPlayTopViewCompleted(String videoId) {
        // Only the first completion clears the tracker flags and marks the TopView finished.
        if (!this.topViewFinished) {
            this.topViewFinished = true;
            this.progressTracker.resetFlags();
        }

        if (!isServiceEnabled()) {
            this.pendantView.setVisibility(View.GONE);
        } else {
            // Play types 0 and 1 stop through onPlayCompleted and so stop the timer. Other types
            // only record the stop in the player state, first noting it as active for logged-in,
            // activated users, and stopTimer is not called here.
            if (this.topViewPlayType == 0 || this.topViewPlayType == 1) {
                this.onPlayCompleted(videoId);
            } else {
                if (PendantViewConfigManager.getInstance().isLogin() && PendantViewConfigManager.getInstance().isActivated()) {
                    this.videoPlayerState.setStopPlayVideoWhenActive(videoId);
                }

                this.videoPlayerState.onStopVideo(videoId);

            }

        }
    }

    @Override
    public void onTaskNoop() {
    }

    @Override
    public int getNoLoginAwardCount() {
        return 0;
    }

    @Override
    public boolean isKeepOpenAnimation() {
        return false;
    }

    /**
     * TopView 视频被取消
     *
     * @param videoId
     */
    @Override
    public synchronized void onCancelTopViewVideo(String videoId) {
        if (!isServiceEnabled()) {
            this.pendantView.setVisibility(View.GONE);
        } else {
            // Cancel clears the treasure loading animation and the tips and, unlike completion,
            // resets the tracker on every call.
            this.pendantView.hideLoadingTreasureBoxAnimation();
            this.pendantView.hideTips();
            this.topViewFinished = true;
            this.progressTracker.resetFlags();
            if (this.topViewPlayType != 0 && this.topViewPlayType != 1) {
                this.videoPlayerState.onStopVideo(videoId);
            } else {
                this.onStopPlayVideo(videoId);
            }

        }
    }

    @Override
    public void onClickFloatPendant(Context context, String activityTag) {
    }

    /**
     * TopView 视频暂停播放
     *
     * @param videoId
     */
    @Override
    public synchronized void onPausePlayTopViewVideo(String videoId) {
        if (!isServiceEnabled()) {
            this.pendantView.setVisibility(View.GONE);
        } else {
            if (this.topViewPlayType == 0 || this.topViewPlayType == 1) {
                this.onStopPlayVideo(videoId);
            } else {
                this.videoPlayerState.onStopVideo(videoId);
            }

        }
    }

    /**
     * 获取当前播放的视频
     */
    @Override
    public String getCurrentPlayingVideo() {
        return this.videoPlayerState.getCurrentPlayingVideo();
    }

    /**
     * 初始化 TopView 视频
     *
     * @param videoId
     * @param duration
     * @param playType
     */
    @Override
    public void initTopView(String videoId, long duration, int playType) {
        // Stores the TopView id, duration and play type. Nothing here resets topViewFinished, so a
        // TopView finished once stays finished for this instance.
        this.topViewVideoId = videoId;
        this.topViewTime = duration;
        this.topViewPlayType = playType;
    }

    /**
     * 是否登录
     */
    @Override
    public boolean isLogin() {
        return PendantViewConfigManager.getInstance().isLogin();
    }

    /**
     * 判断是否是 TopView 视频
     *
     * @param videoId
     * @return
     */
    @Override
    public boolean isTopViewVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return false;
        } else {
            // An empty id never matches, even when no TopView id was set.
            return TextUtils.equals(videoId, this.topViewVideoId);
        }
    }

    /**
     * 显示提示信息
     *
     * @param message
     * @param duration
     */
    @Override
    public void showTips(String message, long duration) {
        if (this.pendantView != null) {
            this.pendantView.showTips(message, duration);
        }
    }

    /** 刷新所有悬浮窗的展示状态。 */
    @Override
    public void updateViewState() {
        if (this.pendantView == null) {
            return;
        }
        if (!isServiceEnabled()) {
            this.pendantView.setVisibility(View.GONE);
            return;
        }
        FloatPendantManager manager = this.pendantView;
        List<FloatPendantView> views = manager.views;
        if (views != null) {
            // Locks the list itself while iterating; this guards only against writers that lock
            // the same object.
            synchronized (views) {
                for (FloatPendantView view : manager.views) {
                    if (view != null) {
                        IFloatPendantService service = PendantServiceProvider.getService();
                        // The service comes from PendantServiceProvider rather than from this
                        // instance. When that service allows progress while logged out, the
                        // manager rechecks all views once per view instead of updating this one.
                        if (service != null && service.isEnableProgressOnNoLogin()) {
                            service.isShowNotReadyView();
                            manager.checkAndUpdateViews();
                            continue;
                        }
                        manager.updateViewState(view);
                    }
                }
            }
        }
    }

    /**
     * 阅读任务是否已完成
     */
    @Override
    public boolean isReadTaskDone() {
        // A missing controller counts as done here but as not done in isTaskDone.
        if (this.progressController != null) {
            return this.progressController.enabled;
        } else {
            return true;
        }
    }

    /**
     * 任务是否已完成
     */
    @Override
    public boolean isTaskDone() {
        return this.progressController != null ? this.progressController.enabled : false;
    }

    /**
     * 设置浮层view的listener
     *
     * @param listener
     */
    @Override
    public void setFloatViewClick(FloatViewClickListener listener) {
        Logger2.logDebug("lchj_test", "impl setFloatViewClick");
        if (this.pendantView != null) {
            this.pendantView.setFloatListener(listener);
        }
    }

    /** 根据本地记录的完成次数恢复金蛋进度，checkUser 为 true 时只恢复当前用户的记录。 */
    private void refreshEggProgress(boolean checkUser) {
        // Without a stored context, nothing is restored.
        if (this.context != null) {
            if (checkUser) {
                String currentUserId = PendantViewConfigManager.getInstance().getUserId();
                String savedUserId = ProductSpCache.get(this.context).getString("show_egg_user_id_str", "");
                // When checkUser is true, a record saved for another user is skipped; an empty
                // saved id passes.
                if (!TextUtils.isEmpty(savedUserId) && !savedUserId.equals(currentUserId)) {
                    return;
                }
            }
            // The egg is restored only for logged-in users, and only when both stored counts are
            // positive.
            if (!PendantViewConfigManager.getInstance().isLogin()) {
                return;
            }
            int circleCount = ProductSpCache.get(this.context).getInt("key_show_egg_circle_count", 0);
            if (circleCount > 0) {
                int completedTimes = ProductSpCache.get(this.context).getInt("key_has_completed_times", 0);
                if (completedTimes > 0) {
                    this.updateEggProgress(completedTimes, circleCount);
                }
            }
        }
    }

    @RequiresApi(
            api = 11
    )
    private void playRewardAnimation(int scoreAmount, boolean rewardReady, boolean showTip, String tipText, boolean showComplete, AwardProgressController.AwardDoneListener doneListener) {
        this.pendantView.playOpenAnimation("+" + scoreAmount, new RewardAnimationListener(this, rewardReady, showTip, tipText, showComplete, doneListener));
    }

    @RequiresApi(
            api = 11
    )
    private void playTreasureOpenAnimation(int scoreAmount, String tipText, AwardProgressController.AwardDoneListener doneListener) {
        this.pendantView.playOpenTreasureBoxAnimation("+" + scoreAmount, new TreasureAnimationListener(this, tipText, doneListener));
    }

    /**
     * Shows the egg step from the stored counts. With a circle of 3, counts 1 and 2 show "1/3" and
     * "2/3", and 3 starts the loading animation. Count 5 gives 5 mod 4 = 1 and shows "1/3", and 7
     * gives 3 and starts the loading animation; a count of 0 shows nothing.
     */
    private void updateEggProgress(int completedTimes, int circleCount) {
        if (circleCount != 0) {
            if (completedTimes <= circleCount) {
                if (completedTimes == 0) {
                    return;
                }

                if (completedTimes == circleCount) {
                    this.playTreasureAnimation();
                } else {
                    this.pendantView.showTreasureTips(completedTimes + "/" + circleCount, true);
                    this.pendantView.hideLoadingTreasureBoxAnimation();
                }
            } else {
                int index = completedTimes % (circleCount + 1);
                if (index == circleCount) {
                    this.playTreasureAnimation();
                } else {
                    this.pendantView.showTreasureTips(index + "/" + circleCount, true);
                    this.pendantView.hideLoadingTreasureBoxAnimation();
                }
            }

        }
    }

    /** 保留分数的百位以上部分，再加上新的分数。 */
    private void updateProgressScore(int score) {
        if (!this.isEnableProgressOnNoLogin()) {
            return;
        }
        // Keeps the hundreds and above and adds the new score. For example, 1234 with a score of
        // 56 gives 1234 - 34 + 56 = 1256; a score of 100 or more carries into the hundreds.
        this.progressScore = this.progressScore - this.progressScore % 100L + score;
    }

    @Override
    public boolean isShowNotReadyView() {
        return false;
    }

    @Override
    public boolean isFloatPendantViewActive() {
        return true;
    }

    /**
     * 未登录时是否开启进度
     */
    @Override
    public boolean isEnableProgressOnNoLogin() {
        // Returning true makes onStartPlayVideo and onStopPlayVideo in this class treat logged-out
        // users as eligible for progress.
        return true;
    }


    /**
     * Holds per-cycle report flags and a Handler on the main looper. ProgressReportRunnable reads
     * and sets the flags on that thread, and resetFlags clears them between cycles.
     */
    public static final class ProgressTracker {

        public Handler handler;
        /**
         * Set after the report for the 0.2 to 0.5 band.
         */
        public boolean startReported;
        /**
         * Set after the read_progress_bar_start event.
         */
        public boolean beginReported;
        /**
         * Set after the report at 0.8 and above.
         */
        public boolean halfReported;
        /**
         * Set after the report for the 0.5 to 0.8 band.
         */
        public boolean quarterReported;
        /**
         * Every shown write sets it to false, so the events here are typed "video".
         */
        public boolean isAdPlay;

        /**
         * Private, but the enclosing class can still construct it.
         */
        private ProgressTracker() {
            this.handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Follows the same path as onProgress: it posts a report to the main thread.
         */
        public void onProgressUpdate(float progress, String videoId, boolean isAdPlay, String source) {
            this.isAdPlay = false;
            this.handler.post(new ProgressReportRunnable(this, progress, videoId, source));
        }

        public void resetFlags() {
            this.beginReported = false;
            this.startReported = false;
            this.quarterReported = false;
            this.halfReported = false;
            this.isAdPlay = false;
        }

        public void reportProgressStart(String groupId, String enterFrom) {
            try {
                JSONObject extra = new JSONObject();
                extra.put("group_id", groupId);
                extra.put("enter_from", enterFrom);
                extra.put("type", this.isAdPlay ? "ad" : "video");
                PendantViewConfigManager.getInstance().onEvent("read_progress_bar_start", extra);
            } catch (Throwable throwable) {
                // Catching Throwable keeps a failed report from propagating into the Handler's
                // message loop.
                Logger2.logDebugThrowable("pangrowth-alvenix", throwable.getMessage(), throwable);
            }
        }

        public void reportProgressPercent(float progress, String groupId) {
            try {
                JSONObject extra = new JSONObject();
                extra.put("group_id", groupId);
                // cycle is the fixed value 20; prc is the fraction truncated to a whole percent,
                // e.g. 0.537 gives 53.
                extra.put("cycle", 20);
                extra.put("prc", (int) (progress * 100));
                extra.put("type", this.isAdPlay ? "ad" : "video");
                PendantViewConfigManager.getInstance().onEvent("read_progress_bar_prc", extra);
            } catch (Throwable throwable) {
                Logger2.logDebugThrowable("pangrowth-alvenix", throwable.getMessage(), throwable);
            }
        }

    }
}
