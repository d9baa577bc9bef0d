/*
 * Runnable that, when run, shows the content taken from a DialogConfig through
 * AnalyticsHelper.show on the given activity, passing null and false for the remaining options.
 */
package app.sandbox.api;

import androidx.fragment.app.FragmentActivity;

import app.miniapp.schema.ui.AnalyticsHelper;

public class ShowDialogTask implements Runnable {
   
   public final DialogConfig config;
   public final FragmentActivity activity;
   
   public ShowDialogTask(DialogConfig config, FragmentActivity activity) {
      super();
      this.config = config;
      this.activity = activity;
   }
   
   @Override
   public void run() {
      AnalyticsHelper.show(this.activity, DialogConfig.getContent(this.config), null, false, null);
   }
}
