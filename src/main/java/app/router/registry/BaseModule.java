/*
 * Abstract base for modules typed by their host T. It holds lifecycle flags, a CacheStore context,
 * an optional tag and the owning RouterRegistry. The host is fetched by casting the context's
 * current object to T, so setContext must run before getHost. A shared static Attacher registers a
 * module as a listener on a host's extendable context, and start records startup through the
 * autoFinish flag.
 */
package app.router.registry;

import com.bytedance.webx.event.EventManager;

import cache.CacheEntry;
import cache.CacheStore;
import app.webview.base.ComponentHolder;
import webx.hook.ExtendableHost;

public abstract class BaseModule<T> implements CacheEntry {
    public boolean resumable = true;

    public boolean started;

    public CacheStore context;

    public boolean autoFinish = true;

    public String tag = null;

    public RouterRegistry router;

    /**
     * One Attacher instance is shared by every module, and StartupHelper passes it to onAttach.
     */
    public static Attacher appContext = new Attacher();

    public static class Attacher {
        public void attach(ExtendableHost host, BaseModule module) {
            host.getExtendableContext().attachListener(module);
        }
    }

    public boolean hasTag() {
        return tag != null;
    }

    public boolean isStarted() {
        return started;
    }

    public void registerEvent(String type, ComponentHolder listener, @EventManager.c int l) {
        EventManager.Oo0O(context, type, listener, l);
    }

    public T getHost() {
        // The cast is unchecked, so a mismatched current object fails only where the caller uses
        // the result as T. A null context throws here.
        return (T) getContext().getCurrent();
    }

    public void setRouter(RouterRegistry config) {
        router = config;
    }

    public String getTag() {
        return tag;
    }

    public void setContext(CacheStore context) {
        this.context = context;
    }

    public CacheStore getContext() {
        return context;
    }

    public boolean isResumable() {
        return resumable;
    }

    public abstract void onAttach(Attacher attacher);

    public void start() {
        // started copies autoFinish rather than always becoming true, so with autoFinish false the
        // module still reports as not started after start.
        started = autoFinish;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }
}
