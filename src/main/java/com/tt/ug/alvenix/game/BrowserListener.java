/*
 * Receives a browser page's navigation and title events; through shouldOverrideUrl the listener
 * can also claim a URL for itself.
 */
package com.tt.ug.alvenix.game;

import android.net.Uri;

public interface BrowserListener {
    void onTitleChanged(String title);

    void onReload();

    void onClose();

    void onLoadUrl(String url);

    void onOpenLink(Uri uri);

    void onBackPressed();

    boolean shouldOverrideUrl(Uri uri);
}
