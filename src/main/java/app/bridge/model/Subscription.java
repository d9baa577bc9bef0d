/*
 * Records a subscriber object, the method to call on it, and whether the subscription is sticky.
 */
package app.bridge.model;

import java.lang.reflect.Method;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Subscription {
    @NotNull
    public final Object subscriber;
    @Nullable
    public Method method;
    /**
     * Can change after construction, either through setSticky or through direct access to the
     * field.
     */
    public boolean sticky;

    public Subscription(@NotNull Object subscriber, @Nullable Method method, boolean sticky) {
        this.subscriber = subscriber;
        this.method = method;
        this.sticky = sticky;
    }

    // Bits set in mask select the default value for the matching argument
    public /* synthetic */ Subscription(Object subscriber, Method method, boolean sticky, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces the given method with null and bit 4 replaces sticky with false. A mask
        // of 6 therefore yields (subscriber, null, false), while a mask of 0 keeps both arguments.
        this(subscriber, (mask & 2) != 0 ? null : method, (mask & 4) != 0 ? false : sticky);
    }

    public final void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public final boolean isSticky() {
        return this.sticky;
    }

    @Nullable
    public final Method getMethod() {
        return this.method;
    }

    @NotNull
    public final Object getSubscriber() {
        return this.subscriber;
    }
}
