package app.sandbox.api;

import android.content.Context;

/**
 * The host's start of the card engine (BdpManager's): a card is opened once it has started.
 */
public interface InitService extends ActionCallback2 {
    boolean isInitialized();

    void initialize(Context context);
}
