// Stands in for the LuckyCat growth SDK (com.bytedance.ug.product.luckycat, a vendor SDK not served
// by Maven Central): only the members the app calls.
package com.bytedance.ug.product.luckycat.api;

import app.task.listener.TaskTab;

public class LuckyCatToBSDK {
    /**
     * The SDK's task venue tab. The SDK is never started in this app (nothing calls the growth
     * reward service's init), so it has no tab to give: null, as before init.
     */
    public static TaskTab getTaskTabFragment() {
        return null;
    }
}
