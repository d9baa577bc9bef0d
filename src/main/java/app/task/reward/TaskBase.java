package app.task.reward;

import oOQQooQ.OoQO.oOO0.O0oO0OoQOOoOO;

import org.jetbrains.annotations.NotNull;

public abstract class TaskBase {
    @NotNull
    public abstract String getReceiveMethod();

    public abstract void refreshState();

    public abstract boolean canReceiveReward();

    @NotNull
    public abstract String getTaskKey();

    /**
     * The result depends only on getReceiveMethod(), checked against "immediacy".
     */
    public boolean isImmediate() {
        return O0oO0OoQOOoOO.OOo0oQ(this.getReceiveMethod(), "immediacy");
    }
}
