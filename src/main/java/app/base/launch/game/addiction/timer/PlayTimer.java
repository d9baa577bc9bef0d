package app.base.launch.game.addiction.timer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import app.base.launch.schema.RewardManager;
import app.sandbox.api.AntiAddictionManager;
import app.sandbox.api.AppHolder;
import app.sandbox.api.EventReporter;
import app.sandbox.api.ResultCallback3;
import app.verifycode.dialog.InputDialogFragment;

/**
 * Counts a mini-game's play time and shows the anti-addiction dialogs: the play-time check's real-name dialog
 * (InputDialogFragment), a message, and the block dialog that ends the game.
 */
public class PlayTimer {
    public long startMs = -1L;
    public volatile long nextDueMs = Long.MAX_VALUE;
    public volatile boolean durationActive;

    public void start() {
        startMs = SystemClock.uptimeMillis();
    }

    public void stop() {
        startMs = -1L;
    }

    /** Whether a dispatched check is due; it is dispatched now unless lazily. */
    public boolean checkPlayTime(boolean lazyDispatch, int sceneCode) {
        boolean due = startMs >= 0L && SystemClock.uptimeMillis() >= nextDueMs;
        if (due && !lazyDispatch) {
            AntiAddictionManager.getInstance().triggerFrom("scene_" + sceneCode, null);
        }
        return due;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isDurationActive() {
        return durationActive;
    }

    public void recordDispatch(long dueMs) {
        nextDueMs = dueMs;
    }

    public long getNextDueMs() {
        return nextDueMs;
    }

    public void cancelPending() {
        nextDueMs = Long.MAX_VALUE;
    }

    /** The play-time check: the user verifies their real name; the dialog's result code answers the caller. */
    public void dispatchDuration(FragmentActivity activity, RewardManager token, String fromTag, ResultCallback3 callback) {
        durationActive = true;
        InputDialogFragment dialog = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString("KEY_FROM", fromTag);
        args.putString("KEY_UID", AppHolder.getSession());
        dialog.setArguments(args);
        dialog.withActivity(activity).withDismissListener(dialog.new DismissAdapter() {
            @Override
            public void onResult(Integer code) {
                durationActive = false;
                token.done();
                EventReporter.reportResult(callback, code == null ? -1 : code);
            }
        }).show();
    }

    /** A message to the player; with g2v it asks them to verify first. */
    public void dispatchG2v(FragmentActivity activity, RewardManager token, String msg, boolean g2v, ResultCallback3 callback) {
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    token.done();
                    if (g2v) {
                        AntiAddictionManager.getInstance().triggerFrom("g2v", callback);
                    } else {
                        EventReporter.reportResult(callback, 0);
                    }
                }).show();
    }

    /** The block dialog: the game can't go on, so closing it ends the game. */
    public void showDialog(FragmentActivity activity, String msg, String reason) {
        new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish()).show();
    }
}
