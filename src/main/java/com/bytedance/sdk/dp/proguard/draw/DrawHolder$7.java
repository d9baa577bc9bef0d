/*
 * Handles gestures on the item's like-animation layout. A single tap toggles playback, a double
 * tap likes through the like button, and a long press goes to the item listener. A single tap
 * needs any role but USER and a playable holder. A double tap and long press need role NONE and
 * the holder's like flag unset.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.proguard.settings.SettingsManager;

public class DrawHolder$7 implements DPLikeAnimLayout.OnGestureListener {
    public final DrawHolder holder;
    public final View view;

    public DrawHolder$7(DrawHolder this$0, View view) {
        this.holder = this$0;
        this.view = view;
    }

    @Override
    public void onSingleTap() {
        if (DrawHolder.getParams(this.holder).mRole != DPRole.USER && DrawHolder.isPlayable(this.holder)) {
            // After togglePlay, isPlaying reflects the new state, so the branches below make the
            // icon and play controls match it.
            DrawHolder.getPlayerView(this.holder).togglePlay();
            DrawHolder.getPlayIcon(this.holder).clearAnimation();
            if (DrawHolder.getPlayerView(this.holder).isPlaying()) {
                // When playing, the icon is hidden and the play control resumes. The extra control
                // also resumes when the item enables it.
                DrawHolder.getPlayIcon(this.holder).setVisibility(View.GONE);
                if (DrawHolder.getItem(this.holder).isExtraPlayEnabled()) {
                    DrawHolder.getExtraPlayControl(this.holder).resume();
                }
                DrawHolder.getPlayControl(this.holder).resume();
            } else {
                // On pause the icon shows and runs the holder's animation.
                DrawHolder.getPlayIcon(this.holder).setVisibility(View.VISIBLE);
                DrawHolder.getPlayIcon(this.holder).startAnimation(DrawHolder.getPlayIconAnimation(this.holder));
                // The controls are paused only for role NONE with the like flag unset; otherwise
                // they are left as they were.
                if (DrawHolder.getParams(this.holder).mRole == DPRole.NONE && !DrawHolder.isLikeClicked(this.holder)) {
                    if (DrawHolder.getItem(this.holder).isExtraPlayEnabled()) {
                        DrawHolder.getExtraPlayControl(this.holder).pause();
                    }
                    DrawHolder.getPlayControl(this.holder).pause();
                }
            }
        }
    }

    @Override
    public void onDoubleTap() {
        // A double-tap like needs the setting enabled and an item not liked by its own flag. The
        // next line also checks UserUtils for its group id.
        if (DrawHolder.getParams(this.holder).mRole == DPRole.NONE && !DrawHolder.isLikeClicked(this.holder) && SettingsManager.getInstance().isDoubleTapLikeEnabled() && !DrawHolder.getItem(this.holder).isLike()) {
            boolean isLiked = UserUtils.isLiked(DrawHolder.getItem(this.holder).getGroupId());
            if (!isLiked && DrawHolder.getLikeButton(this.holder) != null) {
                // performClick runs the like button's own click handling as if it were tapped, and
                // is skipped when the holder has no like button.
                DrawHolder.getLikeButton(this.holder).performClick();
            }
        }
    }

    @Override
    public void onLongPress() {
        if (DrawHolder.getParams(this.holder).mRole == DPRole.NONE && !DrawHolder.isLikeClicked(this.holder)) {
            // Passes the view captured at construction, not one from the gesture.
            DrawHolder.getItemListener(this.holder).onViewLongPress(this.view, DrawHolder.getItem(this.holder));
        }
    }
}
