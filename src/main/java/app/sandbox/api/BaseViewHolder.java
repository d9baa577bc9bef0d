package app.sandbox.api;

import android.os.Bundle;

/**
 * The handle of an opened app's view: it takes the host's events and is released with the view.
 */
public abstract class BaseViewHolder {
    public abstract void onEvent(String event, Bundle bundle);

    public abstract void release();
}
