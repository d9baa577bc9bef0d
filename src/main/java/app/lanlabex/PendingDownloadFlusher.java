/*
 * Empties LanlaBexUpdateManager's pending queue while holding the manager's lock. Each pending
 * update that RewardManager approves for its name and URL is started, and every other one is
 * marked AVAILABLE.
 */
package app.lanlabex;

import android.content.Context;

import com.tt.miniapp.lanlabex.LanlaBexUpdateManager;

import app.sandbox.api.Task;

public final class PendingDownloadFlusher implements Task {
  public final Context appContext;

  public PendingDownloadFlusher(Context context) {
    this.appContext = context;
  }

  @Override
  public final void run() {
    // Code that also synchronizes on the manager cannot change the queue between the isEmpty check
    // and the poll.
    synchronized (LanlaBexUpdateManager.INSTANCE) {
      while (!LanlaBexUpdateManager.getPendingQueue(LanlaBexUpdateManager.INSTANCE).isEmpty()) {
        LanlaBexUpdateManager.PendingUpdate pending =
            (LanlaBexUpdateManager.PendingUpdate) LanlaBexUpdateManager.getPendingQueue(LanlaBexUpdateManager.INSTANCE).poll();
        if (RewardManager.INSTANCE.shouldUpdate(this.appContext, pending.getInfo().getName(), pending.getInfo().getUrl())) {
          pending.start(this.appContext);
        } else {
          pending.setState(LanlaBexUpdateManager.PendingUpdate.State.AVAILABLE);
        }
      }
    }
  }
}
