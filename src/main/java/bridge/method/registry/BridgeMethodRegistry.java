/*
 * Keeps process-wide tables of bridge method classes grouped by namespace and then by platform
 * type, plus a cache of one dispatcher instance per dispatcher class. Registering creates a
 * MethodNamespaceStore for a namespace on first use and passes it the class and scope. A lookup
 * returns that store's name-to-class map for one platform. The static overloads and the $default
 * helpers fill in scope ALL and namespace "DEFAULT" according to a bit mask.
 */
package bridge.method.registry;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BridgeMethodRegistry {
    public static final  BridgeMethodRegistry INSTANCE  = new BridgeMethodRegistry();

    /**
     * Shared by all callers. An entry is added the first time getHandler succeeds for a class and
     * is never removed.
     */
    public static final Map<Class<BridgeMethodDispatcher>,BridgeMethodDispatcher> handlers = new LinkedHashMap<Class<BridgeMethodDispatcher>,BridgeMethodDispatcher>();

    @Nullable
    public final <T extends BridgeMethodDispatcher> T getHandler(@NotNull Class<T> clazz) {
        BridgeMethodDispatcher handler = handlers.get(clazz);
        if (handler == null) {
            try {
                // Needs an accessible no-argument constructor. Any exception leaves the cache
                // unchanged and returns null, so a later call tries again.
                BridgeMethodDispatcher tmp = clazz.newInstance();
                  handler  =  tmp;
                 handlers.put((Class<BridgeMethodDispatcher>)clazz,tmp);
            } catch (Exception e) {
                handler = null;
            }
        }
        return  (T)handler ;
    }

    public static void registerMethod(@NotNull Class<? extends XBridgeMethod> clazz) {
        // Mask 6 is 2|4, so both defaults apply: scope ALL and namespace "DEFAULT".
        registerMethod$default(INSTANCE, clazz, null, null, 6, null);
    }

    public static void registerMethod(@NotNull Class<? extends XBridgeMethod> clazz, @NotNull XBridgePlatformType scope) {
        // Mask 4 sets only the namespace bit, so the given scope is kept and the class goes under
        // "DEFAULT".
        registerMethod$default(INSTANCE, clazz, scope, null, 4, null);
    }

    @JvmOverloads
    public final void registerMethod(
            @NotNull Class<? extends XBridgeMethod> clazz,
            @NotNull XBridgePlatformType scope,
            @NotNull String namespace)  {
        // The first registration in a namespace creates its store, and later registrations reuse
        // it.
        if (methodsByNamespace.get(namespace) == null) {
            methodsByNamespace.put(namespace, new MethodNamespaceStore());
        }

        MethodNamespaceStore store = methodsByNamespace.get(namespace);
        if (store != null) {
            store.addForScope(clazz, scope);
        }
    }

    @Nullable
    public final Map<String, Class<? extends XBridgeMethod>> getMethods(
            @NotNull XBridgePlatformType platformType,
            @NotNull String namespace) {
        // Returns null when the namespace has no store or when the store has nothing for this
        // platform.
        MethodNamespaceStore store = methodsByNamespace.get(namespace);
        Map<String, Class<? extends XBridgeMethod>> methods = null;
        if (store != null) {
            MethodNamespaceStore current = methodsByNamespace.get(namespace);
            if (current != null) {
                methods = current.getMethods(platformType);
            }
        }
        return methods;
    }

    // Applies the default scope (bit 2) and namespace (bit 4) where the mask asks for them.
    public static void registerMethod$default(
            BridgeMethodRegistry registry,
            Class clazz,
            XBridgePlatformType scope,
            String namespace,
            int mask, Object marker) {
        if ((mask & 2) != 0) {
            scope = XBridgePlatformType.ALL;
        }

        if ((mask & 4) != 0) {
            namespace = "DEFAULT";
        }

        registry.registerMethod(clazz, scope, namespace);
    }

    /**
     * Keyed by namespace name. Each store holds that namespace's method classes per platform.
     */
    @NotNull
    public static final Map<String, MethodNamespaceStore> methodsByNamespace = new LinkedHashMap<>();

    // Applies the default namespace where bit 2 of the mask is set.
    public static  Map getMethods$default(
            BridgeMethodRegistry registry,
            XBridgePlatformType platformType,
            String namespace,
            int mask,
            Object marker) {
        if ((mask & 2) != 0) {
            namespace = "DEFAULT";
        }

        return registry.getMethods(platformType, namespace);
    }


}
