/*
 * Handles a tap on the item's follow control. After several guards it marks the author as
 * followed, adds the author to the shared FollowManager, and sends a follow request. The callback
 * either updates the holder or shows a toast. The local following state and the addUser call
 * happen before the request returns, and the failure branches here only show a toast.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.follow.FollowCallback;
import com.bytedance.sdk.dp.proguard.follow.FollowManager;
import com.bytedance.sdk.dp.proguard.util.ItemUtils;
import com.bytedance.sdk.dp.proguard.util.ToastUtils2;

public class DrawHolder$2 implements View.OnClickListener {
    public final DrawHolder holder;

    public DrawHolder$2(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public void onClick(View v) {
        // Stops when FollowManager.interceptFollow returns true for this context; nothing is
        // marked or sent in that case.
        if (FollowManager.getInstance().interceptFollow(this.holder.getRootView().getContext(), true)) {
            return;
        }
        // An item without an author has no one to follow, and every later line dereferences
        // getAuthor() without checking it again.
        if (DrawHolder.getItem(this.holder).getAuthor() == null) {
            return;
        }
        if (ItemUtils.cannotFollow(DrawHolder.getItem(this.holder).getAuthor())) {
            return;
        }
        // Skips the tap while FollowManager reports a request in progress for this user id, so
        // repeated taps do not send a second follow.
        if (FollowManager.getInstance().isRequesting(DrawHolder.getItem(this.holder).getAuthor().getUserId())) {
            return;
        }
        DrawHolder.getItem(this.holder).getAuthor().setFollowing(true);
        FollowManager.getInstance().addUser(DrawHolder.getItem(this.holder).getAuthor());
        FollowManager.getInstance().follow(DrawHolder.getItem(this.holder).getGroupId(), DrawHolder.getItem(this.holder).getAuthor().getUserId(), 92, DrawHolder.getFollowSource(this.holder), new FollowCallback() {
            @Override
            public void onResult(int code) {
                // Code 0 counts as success, 11 gets the blocked-author message, and any other code
                // gets the generic failure toast.
                if (code == 0) {
                    DrawHolder.onFollowSuccess(DrawHolder$2.this.holder);
                    // The follow button is shown again only when the item does not hide it.
                    if (!DrawHolder.getItem(DrawHolder$2.this.holder).isFollowHidden()) {
                        DrawHolder.showFollowButton(DrawHolder$2.this.holder);
                    }
                } else if (code == 11) {
                    // the author has blocked the current user
                    Context cx = DrawHolder$2.this.holder.getRootView().getContext();
                    ToastUtils2.show(cx, cx.getResources().getString(R.string.ttdp_follow_when_author_blocked));
                } else {
                    Context cx2 = DrawHolder$2.this.holder.getRootView().getContext();
                    ToastUtils2.show(cx2, cx2.getResources().getString(R.string.ttdp_follow_failed_tips));
                }
            }
        });
    }
}
