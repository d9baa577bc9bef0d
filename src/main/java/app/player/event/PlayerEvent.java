/*
 * Carries an integer event type and an optional Bundle of parameters; the bundle stays null until
 * setBundle is called, so callers of getBundle must allow for null.
 */
package app.player.event;

import android.os.Bundle;

import app.cardview.delegate.TypedPayload;

public class PlayerEvent implements TypedPayload {
    public int type;
    public Bundle bundle;

    public PlayerEvent(int type) {
        this.type = type;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }
}
