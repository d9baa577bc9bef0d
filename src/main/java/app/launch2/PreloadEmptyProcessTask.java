/*
 * Task that asks the host process, through CrossProcessBridge, to handle
 * notifyPreloadEmptyProcess. It sends no arguments and no callback.
 */
package app.launch2;

import com.tt.miniapp.launchschedule.LaunchScheduler;

import app.sandbox.api.CrossProcessBridge;
import app.sandbox.api.Task;

public class PreloadEmptyProcessTask implements Task {
  public PreloadEmptyProcessTask(LaunchScheduler host) {

  }

  @Override
  public void run() {
    CrossProcessBridge.callHost("notifyPreloadEmptyProcess", null, null);
  }
}
