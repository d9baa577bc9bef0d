/*
 * AspectJ around-closure that unpacks its state array into a holder, a long, an int and the join
 * point, and calls DrawHolder.trackDuration with them. The args passed to run are ignored, and it
 * returns null.
 */
package com.bytedance.sdk.dp.proguard.draw;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DurationTrackClosure extends AroundClosure {
    public DurationTrackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DrawHolder.trackDuration((DrawHolder) this.state[0], Conversions.longValue(this.state[1]), Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
