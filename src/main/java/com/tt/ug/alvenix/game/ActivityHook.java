/*
 * Hook contract: attach to an activity, then report show and hide through the callback.
 */
package com.tt.ug.alvenix.game;

import android.app.Activity;

public interface ActivityHook {
    void attach(Activity activity, HookCallback callback);

    boolean isEnabled();

    String getName();


    interface HookCallback {
        void onShow();

        void onHide();
    }
}
