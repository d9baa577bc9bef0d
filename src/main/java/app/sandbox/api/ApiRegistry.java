/*
 * An interface whose one method returns a deprecated factory that builds API requests and
 * callback-driven launch tasks.
 */
package app.sandbox.api;

import app.platform.task.LaunchTask;

public interface ApiRegistry {
    @Deprecated
    public interface TaskFactory {
        ApiRequest createRequest(String str, String str2);

        LaunchTask createTask(String str, String str2, int i, TaskCallback taskCallback);
    }

    TaskFactory getFactory2();
}
