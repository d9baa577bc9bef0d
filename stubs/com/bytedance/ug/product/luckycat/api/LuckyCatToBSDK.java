// Stands in for the LuckyCat growth SDK (com.bytedance.ug.product.luckycat, a vendor SDK not served
// by Maven Central): only the members the app calls, forwarding to the SDK's body in this project.
package com.bytedance.ug.product.luckycat.api;

import app.task.listener.TaskTab;

import com.tt.ug.alvenix.game.AlveNixManager;
import com.tt.ug.alvenix.game.AlveNixToBManager;

public class LuckyCatToBSDK {
    /** The SDK's task venue tab. */
    public static TaskTab getTaskTabFragment() {
        return AlveNixToBManager.getSdkService();
    }

    public static void onAccountRefresh(boolean isBgRefreshOpen) {
        AlveNixManager.onAccountRefresh(isBgRefreshOpen);
    }
}
