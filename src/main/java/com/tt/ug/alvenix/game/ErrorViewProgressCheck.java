/*
 * Runs on the WebView's thread after the timeout watchdog fires. If load progress is still below
 * 100, it marks the owning ErrorViewHelper timed out and shows its error view with code 90071.
 */
package com.tt.ug.alvenix.game;

public final class ErrorViewProgressCheck implements Runnable {

    public final ErrorViewTimerTask timerTask;

    public ErrorViewProgressCheck(ErrorViewTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        Logger2.logDebug("ErrorViewHelper", "startTimer progress");
        if (this.timerTask.view.getProgress() < 100) {
            Logger2.logDebug("ErrorViewHelper", "startTimer showErrorView");
            ErrorViewTimerTask task = this.timerTask;
            task.owner.timedOut = true;
            task = this.timerTask;
            task.owner.showErrorView(task.view, 90071);
        }
    }
}
