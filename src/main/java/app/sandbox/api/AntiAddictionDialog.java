package app.sandbox.api;

import androidx.fragment.app.FragmentActivity;

/**
 * The mini-game page the anti-addiction dialogs show on: it pauses the game while one shows and resumes it after.
 */
public class AntiAddictionDialog implements DialogHost {
    public final FragmentActivity activity;
    public volatile boolean paused;
    public volatile boolean resumable;

    public AntiAddictionDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentActivity getHostActivity() {
        return activity;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
        if (resumable) {
            paused = false;
        }
    }
}
