/*
 * Calls isQuizBody with the holder and JoinPoint stored by AdHolder.isQuiz, then boxes the
 * boolean. isQuiz unboxes it after the advice hands it back.
 */
package com.bytedance.sdk.dp.proguard.draw;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsQuizClosure extends AroundClosure {

    public IsQuizClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object target = state[0];
        AdHolder holder = (AdHolder) target;
        JoinPoint point = (JoinPoint) state[1];
        boolean ret = AdHolder.isQuizBody(holder, point);
        return Conversions.booleanObject(ret);
    }
}
