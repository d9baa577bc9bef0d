/*
 * Runnable that moves the given task of the host's activity to the back through the task mover
 * helper, then logs the move.
 */
package app.launch;

import app.core.AppLog2;
import app.launch.helper.TaskMover;

public class MoveTaskToBackRunnable implements Runnable {
    public final TabHost host;
    public final int taskId;

    public MoveTaskToBackRunnable(TabHost host, int taskId) {
        this.host = host;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        TaskMover.moveTaskToBack(host.activity, taskId);
        AppLog2.i("TTAppbrandTabUI", " moveTaskToBack ");
    }
}
