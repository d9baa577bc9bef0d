/*
 * Single-method contract that receives an activity, a string map and a callback.
 */
package app.sandbox.api;

import android.app.Activity;

import java.util.HashMap;

public interface ActivityLauncher {
    void launch(Activity activity, HashMap<String, String> hashMap, LaunchCallback callback);
}
