/*
 * Timeout watchdog scheduled by ErrorViewHelper on a java.util.Timer thread. Each run posts an
 * ErrorViewProgressCheck to the WebView, so progress is read on the view's own thread.
 */
package com.tt.ug.alvenix.game;

import android.webkit.WebView;

import java.util.TimerTask;

public final class ErrorViewTimerTask extends TimerTask {

    public final ErrorViewHelper owner;
    public final WebView view;

    public ErrorViewTimerTask(ErrorViewHelper owner, WebView webView) {
        super();
        this.owner = owner;
        this.view = webView;
    }

    @Override
    public final void run() {
        if (this.view == null) {
            return;
        }

        Logger2.logDebug("ErrorViewHelper", "startTimer task run");
        this.view.post(new ErrorViewProgressCheck(this));
    }


}
