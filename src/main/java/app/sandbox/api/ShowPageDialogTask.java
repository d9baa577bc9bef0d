/*
 * Runnable that first offers a page path to the activity's dialog host and, when the host does not
 * take it, falls back to a modal showing the path with a confirm button whose result goes to
 * ShortcutResultCallback.
 */
package app.sandbox.api;

import app.miniapp.log.DialogHost;
import app.miniapp.log.ResultKt;
import app.miniapp.log.warning.AppAuthorityChecker;
import app.miniapp.log.warning.ResourceUtils;
import app.miniapp.schema.DialogHostImpl;
import app.sandbox.api.core.AppAuthority;

import com.tt.miniapp.R;

public final class ShowPageDialogTask implements Runnable {
   
   public final ResultKt activity;
   public final StringBuilder path;
   public final boolean requireAuth;
   public final String suffix;
   
   public ShowPageDialogTask(ResultKt activity, StringBuilder path, boolean requireAuth, String suffix) {
      super();
      this.activity = activity;
      this.path = path;
      this.requireAuth = requireAuth;
      this.suffix = suffix;
   }
   
   @Override
   public void run() {
      boolean finishing = this.activity.isFinishing();
      // Acts as a flag: 1 keeps the fallback modal, 0 suppresses it; a finishing activity or a
      // missing host leaves it at 1.
      int showModal = 1;
      if (!finishing) {
         DialogHost host = this.activity.getDialogHost();
         if (host != null) {
            String pathText = this.path.toString();
            boolean requireAuth = this.requireAuth;
            // the modal is only shown when the dialog host did not handle the path itself
            if (((DialogHostImpl) host).tryOpen(pathText, requireAuth)) {
               showModal = 0;
            }
         }
      }
      
      if (showModal != 0) {
         ResultKt activity = this.activity;
         String pathText = this.path.toString();
         String suffix = this.suffix;
         StringBuilder message = new StringBuilder(pathText);
         // With the checker enabled, path "pages/a" and suffix "x" give the message "pages/a:x";
         // otherwise the message is the path alone.
         if (AppAuthorityChecker.getEnable()) {
            message.append(":");
            message.append(suffix);
         }
         
         AppAuthority.Companion.getInstance().getService(PickerDialogApi.class).showModal(activity, null, null, message.toString(), false, null, null, ResourceUtils.getString(R.string.dialog_confirm), null, new ShortcutResultCallback(activity));
      }
      
   }
   
}
