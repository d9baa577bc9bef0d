/*
 * Builds and caches one registry per pair of configuration key and Module class. Callers first
 * register PendingBindings under a key. putIfAbsent then replays the bindings for the requested
 * class into a fresh RouteBuilder, turns its module sets, listeners and error handlers into a
 * registry, and caches it so each pair is built once. Both static maps are guarded by the class
 * lock with double-checked reads. init must run before reportError or isReady, since both read the
 * static appConfig that init sets.
 */
package app.router.registry;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.router.registry.error.handler.ErrorHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class RouterRegistry {
    @NonNull
    public LinkedHashSet<Class<? extends BaseModule>> optionalClasses;
    @Nullable
    public HashMap<Class<? extends BaseModule>, LinkedHashSet<Initializer>> classListeners;
    /**
     * Keyed by configuration key. Each list keeps bindings in registration order, which is the
     * order in which putIfAbsent replays them.
     */
    public static Map<String, List<Pair<Class<? extends Module>, PendingBinding>>> pendingBindings = Collections.synchronizedMap(new HashMap<>());
    public static ReporterHolder appConfig;
    /**
     * The outer key is the configuration key and the inner key is the target class. The inner maps
     * are Hashtables, so the unlocked read in putIfAbsent is itself synchronized.
     */
    public static Map<String, Map<Class<? extends Module>, RouterRegistry>> instances = Collections.synchronizedMap(new HashMap<>());
    @NonNull
    public LinkedHashSet<Class<? extends BaseModule>> requiredClasses;
    @Nullable
    public LinkedHashSet<Initializer> listeners;
    public String configName;
    public Class<? extends Module> targetClass;
    public static Context appContext;
    @Nullable
    public HashSet<ErrorHandler> errorHandlers;

    public <T extends Module> RouterRegistry(String config, Class<T> targetClass, @NonNull LinkedHashSet<Class<? extends BaseModule>> required, @NonNull LinkedHashSet<Class<? extends BaseModule>> optional) {
        this.configName = config;
        this.targetClass = targetClass;
        this.requiredClasses = required;
        this.optionalClasses = optional;
    }

    public static class ReporterHolder {
        public ErrorReporter reporter;
        public boolean enabled;
    }

    public static <T extends Module> void register(String configKey, Class<T> className, PendingBinding builder) {
        // The first lookup is unlocked. The recheck under the lock stops two threads from each
        // installing a list, which would drop one thread's bindings.
        var pendings = pendingBindings.get(configKey);
        if (pendings == null) {
            synchronized (RouterRegistry.class) {
                pendings = pendingBindings.get(configKey);
                if (pendings == null) {
                    pendings = new ArrayList<>();
                    pendingBindings.put(configKey, pendings);
                }
            }
        }

        // Appends under the class lock because ArrayList is not thread-safe and putIfAbsent
        // iterates these lists under the same lock.
        synchronized (RouterRegistry.class) {
            Pair<Class<? extends Module>, PendingBinding> binding = new Pair<>(className, builder);
            pendings.add(binding);
        }
    }

    public interface Initializer {
        void apply(BaseModule module);
    }

    public static class RouteBuilder {
        public LinkedHashSet<Class<? extends BaseModule>> required = new LinkedHashSet<>();
        public LinkedHashSet<Class<? extends BaseModule>> optional = new LinkedHashSet<>();
        public LinkedHashSet<Initializer> listeners = new LinkedHashSet<>();
        public HashMap<Class<? extends BaseModule>, LinkedHashSet<Initializer>> classListeners = new HashMap<>();
        public HashSet<ErrorHandler> errorHandlers = new HashSet<>();

        public final <T extends Module> RouterRegistry create(String configName, Class<T> target) {
            // The registry receives the builder's own collections rather than copies, so reusing
            // one builder would share that state between registries.
            RouterRegistry registry = new RouterRegistry(configName, target, required, optional);
            registry.listeners = listeners;
            registry.classListeners = classListeners;
            registry.errorHandlers = errorHandlers;
            return registry;
        }

        public interface ConfigSource {
            String getConfig();
        }
    }

    public static RouterRegistry putIfAbsent(String configKey, Class<? extends Module> className) {

        Map<Class<? extends Module>, RouterRegistry> configStore = instances.get(configKey);
        if (configStore == null) {
            synchronized (RouterRegistry.class) {
                configStore = instances.get(configKey);
                if (configStore == null) {
                    configStore = new Hashtable<>();
                    instances.put(configKey, configStore);
                }
            }
        }

        RouterRegistry registry = configStore.get(className);
        if (registry != null) {
            return registry;
        }

        synchronized (RouterRegistry.class) {
            registry = configStore.get(className);
            if (registry != null) {
                return registry;
            }

            RouteBuilder builder = new RouteBuilder();
            List<Pair<Class<? extends Module>, PendingBinding>> pendings = pendingBindings.get(configKey);
            // With no bindings under the key, null is returned and nothing is cached for the
            // class, so a call made after a later register can still build it.
            if (pendings == null) {
                return null;
            }

            // let every binding registered for this class populate the builder
            for (Pair<Class<? extends Module>, PendingBinding> pair : pendings) {
                // A class with no matching bindings still gets an empty registry, which is cached
                // like any other.
                if (pair.first.equals(className)) {
                    // targetClass is set only while bind runs, so the binding can see which class
                    // it is filling. It is cleared afterwards so it never holds a stale class
                    // between calls.
                    pair.second.targetClass = className;
                    pair.second.bind(builder);
                    pair.second.targetClass = null;
                }
            }

            registry = builder.create(configKey, className);
            configStore.put(className, registry);
            return registry;
        }
    }

    public Class<? extends Module> getTargetClass() {
        return targetClass;
    }

    public static void reportError(String error, Throwable throwable) {
        appConfig.reporter.report(error, throwable);
    }

    public interface ErrorReporter {
        void report(String error, Throwable throwable);
    }

    public static void init(Context context) {
        // Only the first call takes effect; later calls keep the original context and holder.
        if (appContext != null) {
            return;
        }

        // A fresh holder has enabled false, so isReady reports false until that flag is changed.
        ReporterHolder config = new ReporterHolder();
        appContext = context.getApplicationContext();
        appConfig = config;
    }

    public static abstract class PendingBinding {
        public Class targetClass;

        public abstract void bind(@NonNull RouteBuilder builder);

    }

    public static boolean isReady() {
        return appConfig.enabled;
    }
}
