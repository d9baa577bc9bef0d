// Stand-in for the mini-game engine's more-games manager (the engine is a host program, not here): it gives the
// app's context.
package com.tt.miniapp.game.more;

import android.content.Context;

import app.sandbox.api.AppHolder;

public final class MoreGameManager {
    private static final MoreGameManager INSTANCE = new MoreGameManager();

    public static MoreGameManager inst() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppHolder.getApplicationContext();
    }
}
