// Stand-in for the mini-app runtime's IPC client (the vendor's binder to the host process's IPC service): the app
// runs in one process here, so binding connects at once while the host allows it, and a call is run on the client's
// dispatcher in this process.
package com.bytedance.bdp.bdpbase.ipc;

import android.content.Context;

public class BdpIPC {
    /** Hears the binding: whether it may bind, that it bound, unbound or that the host died. */
    public interface BindCallback {
        boolean isBindEnable();

        void binderDied();

        void onBind(boolean success);

        void onUnBind();
    }

    public final Context context;
    public final String packageName;
    public final String className;
    public final IDispatcher dispatcher;
    private BindCallback bindCallback;
    private volatile boolean bound;

    BdpIPC(Builder builder) {
        context = builder.context;
        packageName = builder.packageName;
        className = builder.className;
        dispatcher = builder.dispatcher;
    }

    public void setBindCallback(BindCallback callback) {
        bindCallback = callback;
    }

    /** Binds to the host's service; binding again while bound does nothing. */
    public void bind() {
        if (bound || (bindCallback != null && !bindCallback.isBindEnable())) {
            return;
        }
        bound = true;
        if (bindCallback != null) {
            bindCallback.onBind(true);
        }
    }

    /** Runs a call in the host's service, after binding. */
    public void call(Runnable call) {
        bind();
        dispatcher.enqueue(call);
    }

    public static class Builder {
        final Context context;
        String packageName;
        String className;
        IDispatcher dispatcher;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCallAdapterFactory(Object factory) {
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder className(String className) {
            this.className = className;
            return this;
        }

        public Builder dispatcher(IDispatcher dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public BdpIPC build() {
            return new BdpIPC(this);
        }
    }
}
