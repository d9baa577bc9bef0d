/*
 * Holds one namespace's bridge method classes per platform type, where each platform maps a method
 * name to its class. addForScope expands a scope into platforms and stores the class under each
 * one through putMethod, and getMethods returns one platform's map.
 */
package bridge.method.registry;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import java.util.Arrays;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public  final class MethodNamespaceStore {
    @NotNull
    public final  Map<XBridgePlatformType, Map<String, Class<? extends XBridgeMethod>>>
            methodsByPlatform = new LinkedHashMap();

    public final void addForScope(
            @NotNull Class<? extends XBridgeMethod> clazz,
            @NotNull XBridgePlatformType scope) {
        XBridgePlatformType platform;

        // ALL registers the method under ALL and under each concrete platform
        for(Iterator iterator =
                    (scope == XBridgePlatformType.ALL
                            ? Arrays.asList(new XBridgePlatformType[]
                    {
                            XBridgePlatformType.ALL,
                            XBridgePlatformType.WEB,
                            XBridgePlatformType.LYNX, XBridgePlatformType. RN
                    })
                            : Collections.singletonList(scope))
                    .iterator();
            iterator.hasNext();
            this.putMethod(clazz, platform)) {
            // The body takes the next platform, and the loop's update step then registers the
            // class for it, so each listed platform receives the class once, in list order.
            platform = (XBridgePlatformType)iterator.next();
        }

    }

    public final void putMethod(
            Class<? extends XBridgeMethod> clazz,
            XBridgePlatformType scope) {
        try {
            Map<String, Class<? extends XBridgeMethod>> methods = methodsByPlatform.get(scope);
            if (methods == null) {
                methods = new LinkedHashMap<>();
            }
            // The key is getName of a fresh instance, so a later class with the same name replaces
            // the earlier one.
            methods.put(clazz.newInstance().getName(), clazz);
            // Storing the map back is needed because a newly created map is not yet in
            // methodsByPlatform.
            methodsByPlatform.put(scope, methods);
        } catch (Throwable thrown) {
            // Checked exceptions from newInstance or getName propagate unwrapped even though no
            // throws clause is declared.
            throw rethrowUnchecked(thrown);
        }
    }

    @Nullable
    public final Map<String, Class<? extends XBridgeMethod>> getMethods(
            @NotNull XBridgePlatformType platformType) {
        // NONE always yields null. Other platforms yield null until a class has been registered
        // for them.
        if (platformType == XBridgePlatformType.NONE) {
            return null;
        }
        return this.methodsByPlatform.get(platformType);
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
