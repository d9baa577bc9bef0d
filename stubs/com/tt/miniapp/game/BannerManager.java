// Stand-in for the mini-game engine's banner manager (the engine's render activity is a host program, not here):
// there is one only while a game is rendered, so getInstance answers null here and the banner APIs answer that the
// render is not ready.
package com.tt.miniapp.game;

import android.view.View;

import org.json.JSONObject;

public abstract class BannerManager {
    public static BannerManager getInstance() {
        return null;
    }

    public abstract int getBannerId();

    public abstract void addBanner(int bannerId, View view, JSONObject style);

    public abstract boolean setVisible(int bannerId, boolean visible);

    public abstract boolean destroy(int bannerId);

    public abstract boolean update(int bannerId, JSONObject style, Object callback);
}
