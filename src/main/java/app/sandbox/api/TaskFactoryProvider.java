/*
 * Provider interface exposing a TaskFactory, which creates a TaskInstance from a string, an
 * IRender, an ad unit id and an int.
 */
package app.sandbox.api;

import app.launch.render.IRender;

public interface TaskFactoryProvider {

    /**
     * 任务工厂
     */
    interface TaskFactory {

        TaskInstance createTask(String s, IRender iRender, String adUnitId, int i);
    }

    TaskFactory getFactory();
}
