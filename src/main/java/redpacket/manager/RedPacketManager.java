/*
 * Runs one red-packet popup attempt at a time and relays the attempt's events. A show request,
 * from the host app, from JS or from the delayed start-up task, reports its start, claims the
 * shared showing flag, and stores its callback and request in static fields. It then fetches popup
 * info, and RequestResultCallback feeds the result back into showDialog, which either launches the
 * dialog activity or ends the attempt. The RedPacketCallback methods report each event and forward
 * it to the stored callback. onEnd is the only place that clears the flag and the callback, so
 * each attempt must reach it before another can start.
 */
package redpacket.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity;
import com.tt.ug.alvenix.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.EnterFrom;
import com.tt.ug.alvenix.game.RedPacketEvent;
import com.tt.ug.alvenix.game.RedPacketReporter;
import com.tt.ug.alvenix.game.RedPopupModel;
import com.tt.ug.alvenix.game.RedPopupApi;
import com.tt.ug.alvenix.game.Logger2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RedPacketManager implements RedPacketCallback {
    /**
     * Single instance that the static helpers and RequestResultCallback route through; all state
     * lives in the static fields below and is shared by whichever attempt is running.
     */
    public static final RedPacketManager INSTANCE = new RedPacketManager();
    @NotNull
    public static String TAG = "RedManager";
    /**
     * Bound to the main looper in the static block, so the start-up task posted by init runs on
     * the main thread.
     */
    public static final Handler handler;
    /**
     * Loaded in init from the should_try_show_red preference of pangrowth_reward, and true when
     * that key is absent.
     */
    public static boolean shouldShow = true;
    /**
     * Set by tryBeginShow and cleared only by onEnd; while it is true, new show attempts are
     * turned away with STATUS_SHOWING.
     */
    public static boolean showing = false;
    /**
     * Callback of the running attempt; onEnd notifies it one last time and then sets it to null,
     * so later events are not forwarded to it.
     */
    public static RedPacketCallback callback;
    @Nullable
    public static String readKey;
    @Nullable
    public static RedPacketEvent currentRequest;
    @Nullable
    public final RedPacketEvent getCurrentRequest() {
        return currentRequest;
    }
    public static boolean autoShow = false;

    public final boolean isFromJs() {
        return fromJs;
    }
    /**
     * True only for attempts started by tryShowRedPacketByJs; requestPopup then adds the
     * pangrowth_alvenix_source parameter.
     */
    public static boolean fromJs;

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    @NotNull
    public final String getTag() {
        return TAG;
    }

    /**
     * 初始化红包弹窗
     * @param promptEnable 是否允许启动时请求
     * @param callback 触发弹窗时的回调
     */
    public final void init(@NotNull Context context, boolean promptEnable, @Nullable RedPacketCallback callback) {
        // autoShow is overwritten on every call, but a task that was already posted is not
        // cancelled by a later init with false.
        RedPacketManager.autoShow = promptEnable;
        Context applicationContext = context;
        String name = "pangrowth_reward";
        int flag = 0;
        SharedPreferences preference = applicationContext.getSharedPreferences(name, flag);
        if (preference != null) {
            boolean defValue = true;
            shouldShow = preference.getBoolean("should_try_show_red", defValue);
        } else {
            shouldShow = true;
        }

        Logger2.logDebug(TAG, "init autoShow = " + autoShow + ", shouldShow = " + shouldShow);

        if (autoShow) {
            // After 200 ms ShowDelayTask runs; its mask forces fromSdkInit to false, so
            // tryShowRedPacket starts the attempt as a DEV_API request.
            handler.postDelayed(new ShowDelayTask(context, callback), 200L);
        }
    }

    @Nullable
    public final String getReadKey() {
        return readKey;
    }

    public final void showDialog(RedPopupModel model) {
        // A non-zero error code and pop == false both end with STATUS_NOT_SHOW; that resets
        // showing, so a later request can go ahead.
        int code = model.getErrNo();
        if (code != 0) {
            onEnd(EndStatus.STATUS_NOT_SHOW);
            return;
        }

        if (!model.getPop()) {
            Logger2.logDebug(TAG, "server shown before");
            onEnd(EndStatus.STATUS_NOT_SHOW);
            return;
        }

        Logger2.logDebug(TAG, "show dialog");
        AlveNixConfigManager configManager = AlveNixConfigManager.getInstance();
        Context context = configManager.getContext();

        try {
            // The model reaches RedPacketDialogActivity as the "model" extra;
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the config manager's
            // context is not an Activity.
            Intent intent = new Intent(context, RedPacketDialogActivity.class);
            intent.putExtra("model", model);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            // Any launch failure ends the attempt with STATUS_UNKNOWN; without it, showing would
            // stay true and every later attempt would be turned away.
            INSTANCE.onEnd(EndStatus.STATUS_UNKNOWN);
        }
    }

    // Accessor used by the popup request callback to show the dialog for a result.
    public static final void dispatchResult(RedPacketManager manager, RedPopupModel model) {
        manager.showDialog(model);
    }

    // Default-argument variant: bit 4 of the mask means fromSdkInit takes its default (false).
    public static void tryShowRedPacketDefault(RedPacketManager manager, Context context, RedPacketCallback callback, boolean fromSdkInit, int mask, Object unused) {
        // Example: ShowDelayTask passes mask 4, so 4 & 4 != 0 and fromSdkInit becomes false
        // whatever was passed; a mask of 0 keeps the argument. The last parameter is ignored.
        if ((mask & 4) != 0) {
            fromSdkInit = false;
        }

        manager.tryShowRedPacket(context, callback, fromSdkInit);
    }

    public final void requestPopup() {
        Logger2.logDebug(TAG, "requestPopup");
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (fromJs) {
            params.put("pangrowth_alvenix_source", "1");
        }
        // The result arrives in RequestResultCallback.onResult, which reads currentRequest, so
        // callers set that field before they get here.
        RedPopupApi.INSTANCE.fetchPopupInfo(params, new RequestResultCallback());
    }

    /**
     * Returns true when an attempt is already running and the caller must stop; otherwise it
     * claims the slot by setting showing and returns false.
     */
    public final boolean tryBeginShow() {
        Logger2.logDebug(TAG, "tryShowRed");
        if (showing) {
            Logger2.logDebug(TAG, "had shown, skip");
            // The running attempt's state and callback are left untouched. The new caller's
            // callback is notified by the caller.
            return true;
        }

        showing = true;
        return false;
    }

    public final void startRequest() {
        requestPopup();
    }

    public final void tryShowRedPacketByJs(@NotNull String readKey, @Nullable RedPacketCallback callback, boolean test, @Nullable Integer mockType) {
        Logger2.logDebug(TAG, "tryShowRedpacketByJs");
        // With test set, the source is JSB_FORCE and the server is skipped; showDialog gets a
        // locally built model whose third argument is mockType, or 8 when mockType is null.
        RedPacketEvent request = new RedPacketEvent(test ? EnterFrom.JSB_FORCE : EnterFrom.JSB_NORMAL);
        RedPacketReporter reporter = RedPacketReporter.INSTANCE;
        String enterFrom = (test ? EnterFrom.JSB_FORCE : EnterFrom.JSB_NORMAL).name();
        reporter.reportStart(enterFrom);
        // The start is reported before the busy check, so a turned-away attempt still counts as
        // started, and its callback only receives STATUS_SHOWING.
        if (this.tryBeginShow()) {
            if (callback != null) {
                callback.onEnd(EndStatus.STATUS_SHOWING);
            }
            return;
        }

        // State is stored only after the slot is claimed, so a turned-away call never overwrites
        // the running attempt's callback or readKey.
        RedPacketManager.callback = callback;
        RedPacketManager.readKey = readKey;
        fromJs = true;
        currentRequest = request;
        if (test) {
            this.showDialog(new RedPopupModel(0, true, mockType != null ? mockType.intValue() : 8, false, "", "", "", "", ""));
        } else {
            this.startRequest();
        }
    }

    public final void tryShowRedPacket(@NotNull Context context, @Nullable RedPacketCallback callback, boolean fromSdkInit) {
        Logger2.logDebug(TAG, "tryShowRedPacket");
        // fromSdkInit picks SDK_INIT over DEV_API for both the event and the reported start.
        RedPacketEvent request = new RedPacketEvent(fromSdkInit ? EnterFrom.SDK_INIT : EnterFrom.DEV_API);
        RedPacketReporter reporter = RedPacketReporter.INSTANCE;
        String enterFrom = (fromSdkInit ? EnterFrom.SDK_INIT : EnterFrom.DEV_API).name();
        reporter.reportStart(enterFrom);
        // As in the JS path, the start is reported even when the attempt is turned away.
        if (this.tryBeginShow()) {
            if (callback != null) {
                callback.onEnd(EndStatus.STATUS_SHOWING);
            }
            return;
        }

        RedPacketManager.callback = callback;
        // Resetting fromJs keeps a host-app attempt from sending the JS source parameter; readKey
        // is not set here.
        fromJs = false;
        currentRequest = request;
        startRequest();
    }

    @Override
    public void onShow(@NotNull DialogType type) {
        // RED_PACKET, RED_DONE and WITHDRAW each get their own show report, while other types only
        // reach the stored callback.
        switch (type) {
            case RED_PACKET: {
                RedPacketReporter.INSTANCE.reportShow();
                break;
            }


            case RED_DONE: {
                RedPacketReporter.INSTANCE.reportDoneShow();
                break;
            }


            case WITHDRAW: {
                RedPacketReporter.INSTANCE.reportWithdrawShow();
                break;
            }

            default: {

            }
        }

        // The static is read into a local once, so the null check and the call use the same
        // reference.
        RedPacketCallback callback = RedPacketManager.callback;
        if (callback != null) {
            callback.onShow(type);
        }
    }

    @Override
    public void onClick(@NotNull DialogType type, @NotNull String action) {
        // Only RED_DONE clicks are reported, with their action string; every click is forwarded.
        switch (type) {
            case RED_DONE: {
                RedPacketReporter.INSTANCE.reportDoneClick(action);
                break;
            }
            default: {

            }
        }

        RedPacketCallback callback = RedPacketManager.callback;
        if (callback != null) {
            callback.onClick(type, action);
        }
    }

    @Override
    public void onCloseClick(@NotNull DialogType type) {
        // Same type mapping as onShow, reporting close events instead.
        switch (type) {
            case RED_PACKET: {
                RedPacketReporter.INSTANCE.reportClose();
                break;
            }


            case RED_DONE: {
                RedPacketReporter.INSTANCE.reportDoneClose();
                break;
            }


            case WITHDRAW: {
                RedPacketReporter.INSTANCE.reportWithdrawClose();
                break;
            }

            default: {

            }
        }

        RedPacketCallback callback = RedPacketManager.callback;
        if (callback != null) {
            callback.onCloseClick(type);
        }
    }

    @Override
    public void onDismiss(@NotNull DialogType type) {
        // Dismissals are forwarded but not reported.
        RedPacketCallback callback = RedPacketManager.callback;
        if (callback != null) {
            callback.onDismiss(type);
        }
    }

    @Override
    public void onEnd(@NotNull EndStatus status) {
        // The callback is notified first, while it is still set. Then the status is reported and
        // the shared state is cleared so that the next tryBeginShow succeeds; currentRequest is
        // left in place.
        RedPacketCallback callback = RedPacketManager.callback;
        if (callback != null) {
            callback.onEnd(status);
        }

        RedPacketReporter.INSTANCE.reportEnd(status);

        showing = false;
        fromJs = false;
        RedPacketManager.callback = null;
        readKey = null;
    }

    @Override
    public void onOpenClick() {
        // The open click is reported before it is forwarded.
        RedPacketReporter.INSTANCE.reportClickOpen();
        RedPacketCallback callback = RedPacketManager.callback;
        if (callback != null) {
            callback.onOpenClick();
        }
    }
}
