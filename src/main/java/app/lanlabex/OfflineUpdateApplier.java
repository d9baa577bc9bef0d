/*
 * Moves each entry staged in the offline directory's offline_update/ folder into the temp
 * directory, replacing any entry with the same name. It then asks LanlaBexUpdateManager to reload
 * resources and finish the update. Those two calls run even when the staging folder cannot be
 * listed.
 */
package app.lanlabex;

import android.content.Context;

import com.tt.miniapp.lanlabex.LanlaBexUpdateManager;

import java.io.File;

import app.sandbox.api.Task;
import app.sandbox.api.util.io.IoUtils;
import app.miniapp.util.AppLog2;
import app.miniapp.util.file.FileUtils;

public final class OfflineUpdateApplier implements Task {
  public final Context context;

  public OfflineUpdateApplier(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    LanlaBexUpdateManager manager = LanlaBexUpdateManager.INSTANCE;
    Context appContext = this.context;
    File updateDir = new File(FileUtils.getOfflineDir(appContext), "offline_update/");
    File tempDir = FileUtils.getTempDir(appContext);
    String[] names = updateDir.list();
    // list() returns null when the folder is missing or cannot be read, so nothing is moved in
    // that case.
    if (names != null) {
      if (!tempDir.exists()) {
        tempDir.mkdir();
      }
      for (String name : names) {
        File source = new File(updateDir, name);
        File target = new File(tempDir, name);
        File backup = new File(tempDir, name + "_temp");
        // Keep the current copy as a backup and restore it if the move fails
        try {
          if (target.exists()) {
            target.renameTo(backup);
          }
          // renameTo reports failure by returning false rather than throwing, so the backup is
          // moved back only when the move returns false.
          if (!source.renameTo(target)) {
            backup.renameTo(target);
          }
        } catch (Exception e) {
          AppLog2.e("tma_LanlaBexUpdateManager", "useLatestResources", e);
        } finally {
          // Runs whether the move succeeded, failed or threw. After a successful move this removes
          // the old copy that was kept as the backup.
          IoUtils.delete(source);
          IoUtils.delete(backup);
        }
      }
    }
    LanlaBexUpdateManager.reloadResources(manager, this.context);
    LanlaBexUpdateManager.finishUpdate(manager, this.context);
  }
}
