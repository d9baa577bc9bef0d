/*
 * Base for app-launch strategies that can chain further strategies in a FIFO queue: addStrategy
 * appends to the tail and pollStrategy removes from the head, so queued strategies come out in the
 * order they were added. Subclasses receive the launch outcome through onResult and report through
 * isAsync whether they run asynchronously.
 */
package app.sandbox.api;

import com.bytedance.bdp.ad0;

import java.util.concurrent.ConcurrentLinkedDeque;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class LaunchAppStrategyBase {
    public final boolean asyncFlag;
    /**
     * Created on the first addStrategy; while it is still null, pollStrategy returns null.
     */
    public ConcurrentLinkedDeque<LaunchAppStrategyBase> strategies;

    public final void addStrategy(@NotNull LaunchAppStrategyBase launchAppStrategyBase) {
        Intrinsics.checkNotNullParameter(launchAppStrategyBase, "strategy");
        if (this.strategies == null) {
            this.strategies = new ConcurrentLinkedDeque<>();
        }
        ConcurrentLinkedDeque<LaunchAppStrategyBase> concurrentLinkedDeque = this.strategies;
        if (concurrentLinkedDeque != null) {
            concurrentLinkedDeque.add(launchAppStrategyBase);
        }
    }

    public abstract void onResult(@Nullable ad0.oOO0 result);

    public LaunchAppStrategyBase(@NotNull ApiContext baseAppContext, @NotNull LaunchAppParam launchExternalAppParam, boolean async) {
        Intrinsics.checkNotNullParameter(baseAppContext, "baseAppContext");
        Intrinsics.checkNotNullParameter(launchExternalAppParam, "launchExternalAppParam");
        this.asyncFlag = async;
    }

    public final boolean isAsync() {
        return this.asyncFlag;
    }

    @Nullable
    public final LaunchAppStrategyBase pollStrategy() {
        ConcurrentLinkedDeque<LaunchAppStrategyBase> concurrentLinkedDeque = this.strategies;
        if (concurrentLinkedDeque != null) {
            // pollFirst returns null on an empty queue, so an exhausted queue and one never
            // created look the same to callers.
            return concurrentLinkedDeque.pollFirst();
        }
        return null;
    }
}
