package app.launch2;

import com.tt.miniapp.launchschedule.LaunchScheduler;

/**
 * Runnable that calls onReady on the listener LaunchScheduler.getListener returns for the held
 * scheduler.
 */
public class ResultKt implements Runnable {
  public final LaunchScheduler scheduler;

  public ResultKt(LaunchScheduler launchScheduler) {
    this.scheduler = launchScheduler;
  }

  @Override
  public void run() {
    LaunchScheduler.getListener(this.scheduler).onReady();
  }
}
