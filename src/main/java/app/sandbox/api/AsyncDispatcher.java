package app.sandbox.api;

/**
 * Runs the handler of an asynchronous call where the caller wants it (e.g. on the runtime's scheduler).
 */
public interface AsyncDispatcher {
    void post(Runnable asyncApiHandleRunnable);
}
