/*
 * Reports a "read_progress_bar_click" event for clicks on pendants in the not-activated state,
 * reading the page, current video and TopView id through the owner's static accessors. The type is
 * "ad" when the playing video equals the TopView id and "video" otherwise. A JSON error is printed
 * and the event is still sent with the fields added so far.
 */
package com.tt.ug.alvenix.game;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.ug.sdk.pandant.view.PendantViewConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProgressBarClickListener implements View.OnClickListener {

    private final FloatPendantServiceImpl owner;

    public ProgressBarClickListener(FloatPendantServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String page = FloatPendantServiceImpl.getPendantView(owner).getPage();
        JSONObject extra = new JSONObject();

        try {
            extra.put("status", owner.isFloatPendantViewActive());
            extra.put("is_login", PendantViewConfigManager.getInstance().isLogin() ? 1 : 0);
            extra.put("enter_from", page);
            extra.put("type", TextUtils.equals(FloatPendantServiceImpl.getVideoPlayerState(owner).getCurrentPlayingVideo(), FloatPendantServiceImpl.getTopViewVideoId(owner)) ? "ad" : "video");
            extra.put("group_id", FloatPendantServiceImpl.getVideoPlayerState(owner).getCurrentPlayingVideo());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        PendantViewConfigManager.getInstance().onEvent("read_progress_bar_click", extra);
    }

}
