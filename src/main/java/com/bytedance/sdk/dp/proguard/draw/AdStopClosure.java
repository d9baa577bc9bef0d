/*
 * Unpacks the array built by AdHolder.onAdStop (holder, boxed isRefresh, JoinPoint) and calls
 * onAdStopBody with them.
 */
package com.bytedance.sdk.dp.proguard.draw;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdStopClosure extends AroundClosure {

    public AdStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object target = state[0];
        AdHolder holder = (AdHolder) target;
        Object refreshValue = state[1];
        boolean isRefresh = Conversions.booleanValue(refreshValue);
        JoinPoint point = (JoinPoint) state[2];
        AdHolder.onAdStopBody(holder, isRefresh, point);
        return null;
    }
}
