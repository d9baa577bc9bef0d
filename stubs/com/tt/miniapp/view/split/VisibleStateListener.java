// Stand-in for the mini-app runtime's listener of a split container's visibility (the vendor runtime is not here):
// the container tells when its pane goes from shown to hidden or back.
package com.tt.miniapp.view.split;

public interface VisibleStateListener {
    enum VisibilityState {
        Show,
        Hide
    }

    void onVisibilityStateChanged(VisibilityState state);
}
