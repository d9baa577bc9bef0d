/*
 * Reads the holder and JoinPoint stored by AdHolder.clickLiveEntrance and calls
 * clickLiveEntranceBody. It returns null and never reads run's args parameter.
 */
package com.bytedance.sdk.dp.proguard.draw;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveEntranceClosure extends AroundClosure {

    public LiveEntranceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object target = state[0];
        AdHolder holder = (AdHolder) target;
        JoinPoint point = (JoinPoint) state[1];
        AdHolder.clickLiveEntranceBody(holder, point);
        return null;
    }
}
