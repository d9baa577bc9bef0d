/*
 * Maps bridge names to their methods in a concurrent map, so lookups and additions can come from
 * several threads.
 */
package app.bridge.model;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HandlerMap {
    public final Map<String, BridgeMethod> handlers = new ConcurrentHashMap<>();

    public boolean hasHandler(String bridge) {
        return handlers.containsKey(bridge);
    }

    /**
     * A null name or method makes put throw. The error is printed and the entry is skipped.
     */
    public void addHandler(String bridge, BridgeMethod bridgeInfo){
        try {
            handlers.put(bridge, bridgeInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a live view, so later additions show through it.
     */
    public Collection<BridgeMethod> getHandlers() {
        return handlers.values();
    }
}
