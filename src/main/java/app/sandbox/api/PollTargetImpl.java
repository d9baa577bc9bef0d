package app.sandbox.api;

import org.json.JSONObject;

/**
 * The play-time poll of one manager: asks the anti-addiction service for the state, blocks the game when the state
 * says so, and polls again a period later.
 */
public final class PollTargetImpl implements PollScheduler.PollTarget {
    public final AntiAddictionManager manager;

    public PollTargetImpl(AntiAddictionManager manager) {
        this.manager = manager;
    }

    @Override
    public void poll(int reason) {
        JSONObject state = manager.queryState("polling", "poll", String.valueOf(reason));
        if (state != null && state.optBoolean("block")) {
            manager.showBlockDialog(state.optString("msg"), "polling");
        }
        AntiAddictionManager.getPoller(manager).schedule(this, manager.getConfigOrDefault().periodMs, 0);
    }
}
