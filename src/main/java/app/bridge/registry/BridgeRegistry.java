/*
 * Holds bridge names and collectors in copy-on-write lists shared through static fields.
 * drainEntries hands out the collectors and empties the list.
 */
package app.bridge.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BridgeRegistry {
    public static final List<String> names = new CopyOnWriteArrayList<>();
    public static final List<ClassCollector> entries = new CopyOnWriteArrayList<>();

    public static void reset() {
    }

    public static List<ClassCollector> drainEntries() {
        // Copies before clearing, so the caller keeps the collectors and a later drain returns
        // only those added since.
        List<ClassCollector> copy = new ArrayList<>(entries);
        entries.clear();
        reset();
        return copy;
    }
}
