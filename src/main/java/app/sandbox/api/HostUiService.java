package app.sandbox.api;

import android.app.Activity;

import bdp.core.service.host.media.callback.IndexListener;

/**
 * The host's UI the mini-app borrows: its action sheet; the host registers it in BdpManager.
 */
public interface HostUiService extends ActionCallback2 {
    /** Shows the items over the activity; the listener gets the tapped index, or -1 when dismissed. */
    void showActionSheet(Activity activity, String id, String[] items, IndexListener listener);
}
