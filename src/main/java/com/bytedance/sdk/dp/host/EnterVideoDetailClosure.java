/*
 * Holds a DPWidgetFactoryProxy, DPWidgetVideoParams, a boxed long, a String and a JoinPoint in its
 * state array and forwards them to enterVideoDetail_aroundBody40.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetVideoParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EnterVideoDetailClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Conversions.longValue turns the boxed state[2] into the primitive long the call takes;
        // run itself then returns null.
        DPWidgetFactoryProxy.enterVideoDetail_aroundBody40((DPWidgetFactoryProxy) state[0],(DPWidgetVideoParams)state[1],(long)Conversions.longValue(state[2]),(java.lang.String)state[3],(JoinPoint)state[4]);
        return null;
    }

    public EnterVideoDetailClosure(Object[] args) {
        super(args);
    }
}
