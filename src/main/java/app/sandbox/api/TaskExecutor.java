/*
 * Runs a Runnable; where and when it runs is left to implementations.
 */
package app.sandbox.api;

public interface TaskExecutor {
    void execute(Runnable task);
}
