/*
 * Unpacks the array built by AdHolder.showFollowEnd: holder, boxed isShow and JoinPoint. It calls
 * showFollowEndBody and returns null, leaving run's args parameter unread.
 */
package com.bytedance.sdk.dp.proguard.draw;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FollowEndClosure extends AroundClosure {

    public FollowEndClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object target = state[0];
        AdHolder holder = (AdHolder) target;
        Object showValue = state[1];
        boolean isShow = Conversions.booleanValue(showValue);
        JoinPoint point = (JoinPoint) state[2];
        AdHolder.showFollowEndBody(holder, isShow, point);
        return null;
    }
}
