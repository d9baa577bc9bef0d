/*
 * Builds or adopts WebViewContainer instances and prepares them for use. createContainer takes an
 * optional RouteSpec. If the spec's scope is already a WebViewContainer, that container is reused.
 * Otherwise a new one is created by reflection from the spec's scope class, or directly when no
 * class is given. Both paths go through initContainer, which installs the registry, two web view
 * clients and the extension classes, then marks the context ready. The spec's plugin bindings and
 * exclusions are then copied onto the container's context. attachListener must have run first so
 * that config is set.
 */
package app.webview.container.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.webx.core.webview.WebViewContainer;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import app.router.registry.BaseModule;
import app.router.registry.RouteSpec;
import app.router.registry.RouterRegistry;
import app.router.registry.Scope;
import cache.CacheEntry;
import cache.ExtendableContext;
import webx.hook.ContextHolder;
import webx.hook.ExtendableHost;
import webx.hook.container.ContainerHook;
import webx.hook.container.webview.WebViewHook;
import sdk.web.core.container.webview.client.BaseWebViewClient;
import app.webview.chromeclient.EventWebViewClient;

public class ContainerFactory implements ExtendableHost, ContainerHook, CacheEntry {

    /**
     * Holds the ExtendableContext created in attachListener, which getExtendableContext reads
     * back.
     */
    public ContextHolder state = new ContextHolder();

    public RouterRegistry config;

    @Override
    public WebViewContainer createContainer(Context context, @Nullable RouteSpec spec) {
        WebViewContainer container = null;
        Class<? extends Scope> scopeCls = null;
        Set<RouterRegistry.Plugin> plugins = null;
        Set<Class<? extends BaseModule>> exclude = null;
        HashMap<Class<? extends BaseModule>, RouterRegistry.Plugin> pluginMap = null;
        // With a null spec every input stays null, so a plain WebViewContainer is built and
        // applyPlugins gets null bindings and exclusions.
        if (spec != null) {
            Scope scope = spec.getScope();
            // A scope of any other type is ignored, and a new container is made from the scope
            // class instead.
            if (scope instanceof WebViewContainer) {
                container = (WebViewContainer) scope;
            }
            scopeCls = spec.getScopeClass();
            plugins = spec.getBindingSet();
            pluginMap = spec.getClassMap();
            exclude = spec.getExcludedSet();
        }
        if (container == null) {
            container = (WebViewContainer) newContainer(context, scopeCls);
        } else {
            container = wrapContainer(container);
        }
        applyPlugins(plugins, pluginMap, exclude, container);
        return container;
    }

    public final WebViewContainer wrapContainer(@NonNull WebViewContainer webViewContainer) {
        initContainer(webViewContainer);
        return webViewContainer;
    }

    public final void applyPlugins(Set<RouterRegistry.Plugin> plugins, HashMap<Class<? extends BaseModule>, RouterRegistry.Plugin> classSet, Set<Class<? extends BaseModule>> excluded, WebViewContainer webViewContainer) {
        ExtendableContext state = webViewContainer.getExtendableContext();
        state.setBindings(plugins, classSet);
        state.setExcluded(excluded);
    }

    public <T extends Scope> T newContainer(Context context, @Nullable Class<T> containerCls) {
        WebViewContainer container = null;
        if (containerCls == null) {
            container = new WebViewContainer(context);
        } else {
            try {
                // The scope class needs a public constructor taking a Context. Any failure,
                // including the cast to WebViewContainer, is rethrown as a RuntimeException.
                Constructor<T> constructor = containerCls.getConstructor(Context.class);
                container = (WebViewContainer) constructor.newInstance(context);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
        initContainer(container);
        return (T) container;
    }

    public final WebViewContainer initContainer(@NonNull WebViewContainer webViewContainer) {
        // A container that already has a context has been set up before
        if (webViewContainer.getExtendableContext() != null) {
            return webViewContainer;
        }
        webViewContainer.oOO0(config);
        BaseWebViewClient baseClient = new BaseWebViewClient();
        EventWebViewClient eventClient = new EventWebViewClient();
        // Both clients are bound to the same registry, and the base client is set before the event
        // client.
        baseClient.bindRegistry(config);
        webViewContainer.setExtendableWebViewClient(baseClient);
        eventClient.bindRegistry(config);
        webViewContainer.setExtendableWebViewClient(eventClient);
        // WebViewHook comes first in iteration order, and any duplicate from defaultExtensions is
        // dropped by the set.
        LinkedHashSet extensions = new LinkedHashSet<>();
        extensions.add(WebViewHook.class);
        extensions.addAll(config.defaultExtensions);
        webViewContainer.getExtendableContext().setExtensionClasses(extensions);
        // The ready flag is set only after the extension classes are in place.
        webViewContainer.getExtendableContext().setReady(true);
        return webViewContainer;
    }

    @Override
    public ExtendableContext getExtendableContext() {
        // Returns null when no holder is present, or whatever the holder has if attachListener has
        // not run.
        return state == null ? null : state.getContext();
    }

    @Override
    public void attachListener(RouterRegistry config) {
        this.config = config;
        // Each call creates a fresh context bound to this factory and the given registry, and the
        // holder's previous context is replaced.
        ExtendableContext state = new ExtendableContext(this.config, this);
        this.state.setContext(state);
    }
}
