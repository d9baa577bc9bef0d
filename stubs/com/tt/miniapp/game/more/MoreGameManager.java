// Stand-in for the mini-game engine's more-games manager (the engine is a host program, not here): with no game
// rendered it has no runtime to send the box's events to.
package com.tt.miniapp.game.more;

import android.content.Context;

import app.sandbox.api.AppHolder;
import app.sandbox.api.SandboxAppApiRuntime;

public final class MoreGameManager {
    private static final MoreGameManager INSTANCE = new MoreGameManager();

    public static MoreGameManager inst() {
        return INSTANCE;
    }

    public SandboxAppApiRuntime getCallbackApiRuntime() {
        return null;
    }

    public Context getContext() {
        return AppHolder.getApplicationContext();
    }
}
