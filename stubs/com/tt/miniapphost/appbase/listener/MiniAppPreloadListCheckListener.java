package com.tt.miniapphost.appbase.listener;

/**
 * Stand-in for the mini-app runtime's listener of a preload request (the vendor runtime is not here): it hears
 * that the list asked for is not valid.
 */
public interface MiniAppPreloadListCheckListener {
    void onPreloadMiniAppListInvalid(String reason);
}
