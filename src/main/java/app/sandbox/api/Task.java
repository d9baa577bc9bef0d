package app.sandbox.api;

/**
 * A unit of work the runtime hands to its executors (ThreadUtils).
 */
public interface Task extends Runnable {
}
