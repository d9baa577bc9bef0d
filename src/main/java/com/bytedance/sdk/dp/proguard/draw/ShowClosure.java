/*
 * Reads the holder and JoinPoint stored by AdHolder.onHolderShow and calls onHolderShowBody,
 * returning null; run's args parameter is unused.
 */
package com.bytedance.sdk.dp.proguard.draw;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowClosure extends AroundClosure {

    public ShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object target = state[0];
        AdHolder holder = (AdHolder) target;
        JoinPoint point = (JoinPoint) state[1];
        AdHolder.onHolderShowBody(holder, point);
        return null;
    }
}
