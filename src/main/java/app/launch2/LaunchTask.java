/*
 * Launch callback that forwards its stored path to PathHandler.handle when executed; the scheduler
 * argument is not kept.
 */
package app.launch2;

import com.tt.miniapp.launchschedule.LaunchScheduler;

import app.sandbox.api.AppLaunchCallback;
import app.sandbox.api.PathHandler;

public class LaunchTask implements AppLaunchCallback {
  public final String path;

  public LaunchTask(LaunchScheduler scheduler, String p) {
    this.path = p;
  }

  @Override
  public void execute() {
    PathHandler.handle(this.path);
  }
}
