/*
 * Unpacks the array built by AdHolder.updateComment and calls updateCommentBody with it.
 */
package com.bytedance.sdk.dp.proguard.draw;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UpdateCommentClosure extends AroundClosure {

    public UpdateCommentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are holder, boxed groupId, boxed commentCount and JoinPoint. The long and int are
        // unboxed in that order, and run's own args parameter is never read.
        Object[] state = this.state;
        Object target = state[0];
        AdHolder holder = (AdHolder) target;
        Object groupIdValue = state[1];
        long groupId = Conversions.longValue(groupIdValue);
        Object commentCountValue = state[2];
        int commentCount = Conversions.intValue(commentCountValue);
        JoinPoint point = (JoinPoint) state[3];
        AdHolder.updateCommentBody(holder, groupId, commentCount, point);
        return null;
    }
}
