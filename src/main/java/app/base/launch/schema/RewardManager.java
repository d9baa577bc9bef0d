package app.base.launch.schema;

/**
 * The token of one dialog SchemaRegistry shows: done lets the next one show; later calls do nothing.
 */
public final class RewardManager {
    private boolean done;

    public synchronized void done() {
        if (!done) {
            done = true;
            SchemaRegistry.finished();
        }
    }
}
