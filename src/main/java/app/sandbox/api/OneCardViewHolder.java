/*
 * Holds a one-card view, its parent container and an optional listener, and routes events and
 * teardown among them. Events go to the listener first; scroll updates it does not consume move a
 * named bottom container inside the card's Lynx view. release tears down the view, then the
 * container's children, then the listener, in that order.
 */
package app.sandbox.api;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.bdp.app.onecard.view.OneCardView;
import com.lynx.tasm.LynxView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class OneCardViewHolder extends BaseViewHolder {
    @Nullable
    public OneCardListener listener;
    @Nullable
    public OneCardView oneCardView;
    @Nullable
    public ViewGroup container;

    @Nullable
    public final OneCardListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable OneCardListener oneCardListener) {
        this.listener = oneCardListener;
    }

    @Override
    public void release() {
        OneCardView oneCardView = this.oneCardView;
        if (oneCardView != null) {
            oneCardView.release();
        }
        // Clearing the field stops later events from reaching a released view.
        this.oneCardView = null;
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        OneCardListener oneCardListener = this.listener;
        if (oneCardListener != null) {
            oneCardListener.release();
        }
    }

    public final void setOneCardView(@Nullable OneCardView view) {
        this.oneCardView = view;
    }

    @Override
    public void onEvent(@NotNull String event, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(event, "event");
        OneCardListener l = this.listener;
        // A true return from the listener means it consumed the event, so the default scroll
        // handling is skipped.
        if (l != null && l.handleEvent(event, bundle)) {
            return;
        }
        if (Intrinsics.areEqual(event, "update_scroll_change") && bundle != null) {
            OneCardView cardView = this.oneCardView;
            if (cardView != null) {
                LynxView lynxView = cardView.getLynxView();
                View bottomContainer = lynxView == null ? null : lynxView.findViewByName("suction_viewport_bottom_container");
                if (bottomContainer != null) {
                    Intrinsics.checkNotNullExpressionValue(bottomContainer,
                            "lynxView.findViewByName(\u2026tom_container\") ?: return");
                    bundle.getInt("viewHeight");
                    bundle.getInt("scrollX");
                    // Bundle.getInt gives 0 for a missing key, so without scrollY the container
                    // goes back to its unshifted position; with scrollY 120 it is drawn 120 px
                    // lower.
                    bottomContainer.setTranslationY(bundle.getInt("scrollY"));
                }
            }
        }
    }

    public final void setContainer(@Nullable ViewGroup viewGroup) {
        this.container = viewGroup;
    }
}
