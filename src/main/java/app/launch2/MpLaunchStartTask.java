/*
 * Reports an mp_launch_start event. Its parameters record whether the TT WebView is in use and
 * whether the launched app is a game ("micro_game") or not ("micro_app").
 */
package app.launch2;

import com.tt.miniapp.launchschedule.LaunchScheduler;
import com.tt.miniapphost.entity.AppInfoEntity;

import app.sandbox.api.Task;

import app.log.Log2;
import app.miniapp.util.webview.tt.check.TtWebViewChecker;
import app.miniapp.util.event.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class MpLaunchStartTask implements Task {
  public final AppInfoEntity appInfo;

  /**
   * The host scheduler is accepted but not stored.
   */
  public MpLaunchStartTask(LaunchScheduler host, AppInfoEntity appInfo) {
    this.appInfo = appInfo;
  }

  @Override
  public void run() {
    JSONObject otherParams = new JSONObject();
    try {
      otherParams.put("is_tt_webview", TtWebViewChecker.isTtWebView());
      otherParams.put("_param_for_special", appInfo.isGame() ? "micro_game" : "micro_app");
    } catch (JSONException e) {
      Log2.e("LaunchScheduler", "reportMpLaunchStart error", e);
    }

    EventReporter.report("mp_launch_start", otherParams, null, null);
  }
}
