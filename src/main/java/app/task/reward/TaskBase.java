/*
 * Abstract base for reward tasks: subclasses supply the key, receive method, reward check and
 * refresh, and isImmediate tests the receive method against "immediacy".
 */
package app.task.reward;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class TaskBase {
    @NotNull
    public abstract String getReceiveMethod();

    public abstract void refreshState();

    public abstract boolean canReceiveReward();

    @NotNull
    public abstract String getTaskKey();

    public boolean isImmediate() {
        return Intrinsics.areEqual(this.getReceiveMethod(), "immediacy");
    }
}
