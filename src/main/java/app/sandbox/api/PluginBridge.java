/*
 * Defines a plugin contract: release it, build a GuideConfig from a Context, and handle named
 * requests on the UI thread.
 */
package app.sandbox.api;

import android.content.Context;

import androidx.annotation.UiThread;

public interface PluginBridge {

    void release();

    GuideConfig createView(Context context);

    @UiThread
    boolean handleRequest(String method,
                          String body,
                          String jsonSetting);
}
