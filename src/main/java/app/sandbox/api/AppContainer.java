package app.sandbox.api;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where the host shows an opened card: the view group to put it in and the activity it belongs to.
 */
public final class AppContainer {
    public final Activity activity;
    public final ViewGroup container;

    public AppContainer(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }
}
