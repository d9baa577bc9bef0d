package sdk.bridge.core.registry;

import bridge.method.registry.BridgeParams;

/**
 * Reads a call's params with a fallback. The $default forms take the fallback's default where bit
 * 2 of mask is set: "" for a string, null for a map.
 */
public final class BridgeParamUtils {
    public static String getString(BridgeParams params, String key, String fallback) {
        return params.hasKey(key) ? params.getString(key) : fallback;
    }

    public static String getString$default(BridgeParams params, String key, String fallback, int mask, Object marker) {
        return getString(params, key, (mask & 2) != 0 ? "" : fallback);
    }

    public static BridgeParams getMap(BridgeParams params, String key, BridgeParams fallback) {
        BridgeParams map = params.getMap(key);
        return map != null ? map : fallback;
    }

    public static BridgeParams getMap$default(BridgeParams params, String key, BridgeParams fallback, int mask, Object marker) {
        return getMap(params, key, (mask & 2) != 0 ? null : fallback);
    }
}
