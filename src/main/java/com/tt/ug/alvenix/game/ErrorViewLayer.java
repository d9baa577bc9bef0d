/*
 * Contract for the loading and retry overlay driven by ErrorViewHelper; the isLoadingShown and
 * isRetryShown queries let the helper react only to visibility changes.
 */
package com.tt.ug.alvenix.game;

import android.view.View;
import android.view.ViewGroup;

public interface ErrorViewLayer {

    void release();

    ViewGroup getView();

    void showLoading();

    boolean isLoadingShown();

    void hideLoading();

    void showRetry();

    boolean isRetryShown();

    void hideRetry();

    void reset();

    void setOnCloseClickListener(View.OnClickListener listener);

    void setOnRetryClickListener(View.OnClickListener listener);
}
