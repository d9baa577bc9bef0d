// Stand-in for the mini-app runtime's listener of a preload request (the vendor runtime is not here): it hears
// that the list asked for is not valid.
package com.tt.miniapphost.appbase.listener;

public interface MiniAppPreloadListCheckListener {
    void onPreloadMiniAppListInvalid(String reason);
}
