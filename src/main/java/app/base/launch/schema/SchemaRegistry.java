package app.base.launch.schema;

import java.util.ArrayDeque;

import app.sandbox.api.ThreadUtils;

/**
 * Shows a mini-game's anti-addiction dialogs one at a time: a registered handler runs on the main thread once the one
 * before it is done (its RewardManager's done).
 */
public final class SchemaRegistry {
    /** Shows one dialog and calls done on the token when it closed. */
    public interface SchemaHandler {
        void handle(RewardManager token);
    }

    private static final ArrayDeque<SchemaHandler> waiting = new ArrayDeque<>();
    private static boolean running;

    public static void register(SchemaHandler handler) {
        synchronized (waiting) {
            waiting.add(handler);
        }
        ThreadUtils.runOnMainThread(SchemaRegistry::next, true);
    }

    static void next() {
        SchemaHandler handler;
        synchronized (waiting) {
            if (running || waiting.isEmpty()) {
                return;
            }
            running = true;
            handler = waiting.poll();
        }
        handler.handle(new RewardManager());
    }

    static void finished() {
        synchronized (waiting) {
            running = false;
        }
        ThreadUtils.runOnMainThread(SchemaRegistry::next, false);
    }
}
