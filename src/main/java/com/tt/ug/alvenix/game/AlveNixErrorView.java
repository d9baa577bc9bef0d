/*
 * Implements ErrorViewLayer as a FrameLayout that inflates its own children and toggles two child
 * layouts. Loading and retry each switch between VISIBLE and GONE, and the isLoadingShown and
 * isRetryShown queries read that visibility back so ErrorViewHelper can act only on changes.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ug.luckycat_pangle_sdk.R;

/**
 * Overlay with a loading layout and a retry layout inflated from alvenix_error_view. Close clicks
 * are not wired by this view.
 */
public final class AlveNixErrorView extends FrameLayout implements ErrorViewLayer {

    private View loadingView;
    private View retryView;
    /**
     * While true, showLoading, hideLoading and isLoadingShown ignore the loading layout, and the
     * query reports false; the retry layout is not affected. initViews resets it to false.
     */
    private boolean suppressed;

    public AlveNixErrorView(@NonNull Context context) {
        super(context);
        this.initViews();
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout's children to this view. If an id
        // is missing from the layout, the matching field stays null and its methods do nothing.
        LayoutInflater.from(this.getContext()).inflate(R.layout.alvenix_error_view, this);
        this.loadingView = this.findViewById(R.id.loading_layout);
        this.retryView = this.findViewById(R.id.retry_layout);
        this.suppressed = false;
    }

    @Override  // com.tt.ug.alvenix.game.ErrorViewLayer
    public final void release() {

    }

    @Override
    public final ViewGroup getView() {
        // The overlay is itself the view group that callers add to their hierarchy.
        return this;
    }

    @Override
    public final void showLoading() {
        if (this.loadingView != null && !suppressed) {
            this.loadingView.setVisibility(VISIBLE);
        }
    }

    @Override  // com.tt.ug.alvenix.game.ErrorViewLayer
    public final boolean isLoadingShown() {
        // Only VISIBLE counts as shown; INVISIBLE or GONE reports false.
        return loadingView != null && !suppressed && loadingView.getVisibility() == VISIBLE;
    }

    @Override
    public final void hideLoading() {
        if (this.loadingView != null && !suppressed) {
            this.loadingView.setVisibility(GONE);
        }
    }

    @Override
    public final void showRetry() {
        if (this.retryView != null) {
            this.retryView.setVisibility(VISIBLE);
        }
    }

    @Override  // com.tt.ug.alvenix.game.ErrorViewLayer
    public final boolean isRetryShown() {
        return retryView != null && retryView.getVisibility() == VISIBLE;
    }

    @Override
    public final void hideRetry() {
        if (this.retryView != null) {
            this.retryView.setVisibility(GONE);
        }
    }

    @Override
    public final void reset() {

    }

    @Override
    public final void setOnCloseClickListener(OnClickListener listener) {

    }

    @Override
    public final void setOnRetryClickListener(OnClickListener listener) {
        // The listener is set on the whole retry layout, replacing any earlier one.
        if (this.retryView != null) {
            this.retryView.setOnClickListener(listener);
        }
    }

    private AlveNixErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private AlveNixErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
