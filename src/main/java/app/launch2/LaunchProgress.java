/*
 * Tracks how far app launch has progressed and animates a displayed percentage toward it. Each
 * launch stage comes from HostContext with a progress weight; marking a stage loaded through
 * updateStatus or addProgress adds its weight once to totalProgress. After start, a main-looper
 * handler ticks every 40 ms, moving displayProgress toward totalProgress and passing it to the
 * listener, until stop clears everything. getItemTimes reports each stage's load time relative to
 * startTime.
 */
package app.launch2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import app.runtime.log.AppLog2;

public class LaunchProgress implements Handler.Callback {
  /**
   * One item per HostContext entry in the same order, so indexes passed to updateStatus and
   * addProgress are HostContext indexes.
   */
  public LaunchItem[] items;
  public int totalProgress;
  public int displayProgress;
  public volatile boolean stopped = false;
  public volatile Handler handler;
  public ProgressListener listener;

  /**
   * -1 means unset; getItemTimes returns an empty map until this is positive.
   */
  public long startTime = -1L;

  public synchronized void updateStatus(int index) {
    if (items[index].loadedAt < 0L) {
      items[index].loadedAt = SystemClock.elapsedRealtime();
    }
    // The loaded flag makes each item's weight count once; repeated calls only log.
    if (!items[index].loaded) {
      items[index].loaded = true;
      totalProgress += items[index].progress;
      // Before start or after stop no tick is posted, but the weight still accumulates and is
      // animated once ticking begins.
      if (!stopped && handler != null) {
        handler.obtainMessage(1001).sendToTarget();
      }
    }
    AppLog2.i("LaunchProgress", "updateStatus",
      items[index].key, " progress", totalProgress);
  }

  public LaunchProgress() {
    HostContext.Entry[] entries = HostContext.getEntries();
    items = new LaunchItem[entries.length];
    for (int i = 0; i < entries.length; i++) {
      items[i] = new LaunchItem(entries[i]);
    }
    // The initial item is marked loaded without adding its weight, so a later updateStatus for it
    // adds nothing.
    items[HostContext.INITIAL_INDEX].loaded = true;
    items[HostContext.INITIAL_INDEX].loadedAt = SystemClock.elapsedRealtime();
  }

  public synchronized void addProgress(int index, long time) {
    updateStatus(index);
    // Each call shifts the recorded load time by time again.
    if (items[index].loadedAt > 0L) {
      items[index].loadedAt += time;
    }
  }

  public synchronized void start(@NonNull ProgressListener listener) {
    // Only the first start before stop takes effect; later listeners are ignored.
    if (!stopped && handler == null) {
      this.listener = listener;
      handler = new Handler(Looper.getMainLooper(), this);
      handler.sendEmptyMessageDelayed(1001, 40L);
    }
  }

  public void setStartTime(long time) {
    startTime = time;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 1001) {
      // Drops queued ticks so messages from updateStatus and the delayed loop collapse into one.
      handler.removeMessages(1001);
      // Move the displayed value a fifth of the way towards the real progress on each tick
      if (displayProgress < totalProgress) {
        // The +2 keeps it moving when the gap is under 5; e.g. 0 toward 50 gives 12, then
        // 12+2+7=21, never passing the total.
        displayProgress = Math.min(displayProgress + 2 + ((totalProgress - displayProgress) / 5), totalProgress);
        ProgressListener listener = this.listener;
        if (!stopped && listener != null) {
          listener.onProgress(displayProgress);
        }
        // Ticking ends once caught up; the next updateStatus message restarts it.
        handler.sendEmptyMessageDelayed(1001, 40L);
      }
      return true;
    }
    return false;
  }

  public synchronized void stop() {
    stopped = true;
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      listener = null;
    }
  }

  public ArrayMap<String, Long> getItemTimes() {
    ArrayMap<String, Long> itemTimes = new ArrayMap<>();
    if (startTime > 0L) {
      for (int i = 0; i < items.length; i++) {
        LaunchItem item = items[i];
        itemTimes.put(item.key, item.loaded && item.loadedAt > 0L ? (item.loadedAt - startTime) : -1L);
      }
    }
    return itemTimes;
  }

  public synchronized int getTotalProgress() {
    return totalProgress;
  }

  public class LaunchItem extends HostContext.Entry {
    public boolean loaded;
    public long loadedAt = -1L;

    public LaunchItem(HostContext.Entry entry) {
      super(entry.id, entry.progress, entry.key);
    }
  }
}
