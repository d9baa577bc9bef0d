package com.tt.miniapp.view.split;

/**
 * Stand-in for the mini-app runtime's listener of a split container's visibility (the vendor runtime is not here):
 * the container tells when its pane goes from shown to hidden or back.
 */
public interface VisibleStateListener {
    enum VisibilityState {
        Show,
        Hide
    }

    void onVisibilityStateChanged(VisibilityState state);
}
