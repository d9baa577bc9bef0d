/*
 * Listens to the like button. Before a click it asks UserUtils whether to intercept; after a like
 * or unlike it refreshes the holder and records the new state.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.host.core.view.like.DPLikeButton;
import com.bytedance.sdk.dp.host.core.view.like.OnLikeListener;

public class DrawHolder$6 implements OnLikeListener {
    public final DrawHolder holder;

    public DrawHolder$6(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public boolean onInterceptClick(DPLikeButton btn) {
        // The item counts as liked if its own flag or UserUtils' record for its group id says so.
        // The intercept check then gets the opposite, for example a liked item is checked as an
        // unlike.
        boolean isLiked = DrawHolder.getItem(this.holder).isLike();
        if (isLiked || UserUtils.isLiked(DrawHolder.getItem(this.holder).getGroupId())) {
            isLiked = true;
        } else {
            isLiked = false;
        }
        return UserUtils.interceptLike(this.holder.getRootView().getContext(), !isLiked);
    }

    @Override
    public void onLiked(DPLikeButton btn) {
        DrawHolder.onLikeChanged(this.holder);
        // The holder's like flag becomes true after a like and false after an unlike. The gesture
        // listener reads this flag.
        DrawHolder.setLikeClicked(this.holder, true);
    }

    @Override
    public void onUnliked(DPLikeButton btn) {
        DrawHolder.onLikeChanged(this.holder);
        DrawHolder.setLikeClicked(this.holder, false);
    }
}
