/*
 * A click listener that, on each tap of its view, calls finishIfAlive on the browser activity it
 * was given at construction.
 */
package alvenix.browser.listener;

import android.view.View;

import com.bytedance.ug.sdk.alvenix.impl.browser.AlveNixBrowserActivity;

public final class BrowserCloseListener implements View.OnClickListener {

    public final AlveNixBrowserActivity browserActivity;

    public BrowserCloseListener(AlveNixBrowserActivity bActivity) {
        this.browserActivity = bActivity;
    }

    @Override
    public final void onClick(View it) {
        browserActivity.finishIfAlive();
    }
}
