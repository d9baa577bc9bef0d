/*
 * Mutable holder for an action's integer type, target URL and enabled flag, with public fields and
 * plain setters.
 */
package app.reward.model;

public class ActionConfig {
    public int actionType;
    public String actionUrl;
    public boolean enabled;

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
