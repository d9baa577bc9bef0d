/*
 * Base for a chain that runs a ShortcutRequest through a list of processors and reports the
 * outcome to an optional ChainCallback. Subclasses implement proceed, onHandleMessage and
 * onFinish. A Handler bound to the constructor's Looper sends every message to onHandleMessage, so
 * subclasses can use sendDelayed and removeMessage as timers on that thread. dispatchResult and
 * complete both notify the callback first and then call onFinish, and release drops all pending
 * messages.
 */
package app.sandbox.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.log.Log2;

import com.bytedance.bdp.appbase.service.shortcut.processer.a_2;
import com.bytedance.bdp.mf;
import com.bytedance.bdp.ApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 处理链条
 */
public abstract class AbstractProcessChain {

    public final String tag;

    /**
     * 链条唯一Id
     */
    @NotNull
    public final String chainId;

    @NotNull
    public final ApiContext context;
    /**
     * Handler 持有者
     */
    @NotNull
    public final Handler handler;

    @NotNull
    public final ShortcutRequest request;

    /**
     * 结果回调
     */
    @Nullable
    public ChainCallback callback;

    /**
     * 处理ApiRequest的链条上的各个处理器
     */
    @NotNull
    public final java.util.List<a_2> processors;

    @Nullable
    public RomUtils.RomInfo listener;

    public AbstractProcessChain(@NotNull ApiContext context, @NotNull ShortcutRequest request, @NotNull Looper looper) {
        this.context = context;
        this.request = request;
        this.tag = "AbstractProcessChain";
        // A fresh random UUID is made for each instance, so two chains built for the same request
        // still get different ids.
        String uuid = UUID.randomUUID().toString();
        this.chainId = uuid;
        // The lambda returns onHandleMessage's value, which tells the Handler whether the message
        // was consumed.
        this.handler = new Handler(looper, message -> {
            return onHandleMessage(message);
        });
        // Starts empty; getProcessors returns this same list, so callers fill it in place.
        this.processors = new ArrayList<>();

    }

    public abstract void proceed(@NotNull mf res, @Nullable Object invokeInfo);

    public void setCallback(@Nullable ChainCallback callback) {
        this.callback = callback;
    }

    /**
     * 完成处理器
     */
    public final void complete(@NotNull mf res) {
        // The field is copied to a local before the null check; with no callback set, only
        // onFinish runs.
        ChainCallback callback = this.callback;
        if (callback != null) {
            callback.onFailure(res);
        }
        onFinish();
    }

    /**
     * 消息处理
     */
    public abstract boolean onHandleMessage(@NotNull Message message);

    /**
     * 完成回调
     */
    public final void dispatchResult(@Nullable ApiCallback.Result result) {
        // A null result is passed to onSuccess unchanged, and onFinish follows either way.
        ChainCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(result);
        }
        onFinish();
    }

    /**
     * 在 onFinish 处理相关的结束逻辑
     */
    public abstract void onFinish();

    /**
     * 发送延迟消息
     */
    public final void sendDelayed(int what, long interval) {
        Handler handler = this.handler;

        // Message.obtain takes a pooled Message aimed at this handler; sendDelayed(1, 3000)
        // delivers what 1 to onHandleMessage about three seconds later.
        handler.sendMessageDelayed(Message.obtain(handler, what), interval);
    }

    /**
     * 移除某个消息
     */
    public final void removeMessage(int what) {
        Handler handler = this.handler;

        // Every pending message with this what is removed, so repeated sendDelayed calls with the
        // same what are all cancelled.
        handler.removeMessages(what);
    }

    public final void release() {
        try {
            // A null token removes all pending callbacks and messages on this handler, whatever
            // their what.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception exception) {
            // Failures are logged and swallowed, so release never throws to its caller.
            Log2.logException(tag, exception);
            Log2.warn(tag, "release with exception:", exception);
        }
    }


    @NotNull
    public final List<a_2> getProcessors() {
        return this.processors;
    }

    public final void setListener(@Nullable RomUtils.RomInfo romInfo) {
        this.listener = romInfo;
    }

    @NotNull
    public final ShortcutRequest getRequest() {
        return this.request;
    }

    @NotNull
    public final ApiContext getContext() {
        return this.context;
    }

    @NotNull
    public final String getChainId() {
        return this.chainId;
    }

    @NotNull
    public final android.os.Handler getHandler() {
        return this.handler;
    }

    @Nullable
    public final ChainCallback getCallback() {
        return this.callback;
    }

    @Nullable
    public final RomUtils.RomInfo getListener() {
        return this.listener;
    }

    /**
     * Receives a chain's outcome: dispatchResult calls onSuccess and complete calls onFailure.
     */
    public static abstract class ChainCallback {

        /**
         * 结果回调
         */
        public abstract void onSuccess(@Nullable ApiCallback.Result result);

        /**
         * 失败结果回调
         */
        public abstract void onFailure(@NotNull mf res);

        /**
         * No-op by default; subclasses override it only when they need to ask the user to confirm.
         */
        public void onConfirmRequired() {
        }

    }
}
