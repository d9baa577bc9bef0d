/*
 * Holds a DPWidgetFactoryProxy, DPWidgetCpsParams and a JoinPoint in its state array and forwards
 * them to createCpsTabs_aroundBody12 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetCpsParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateCpsTabsClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The state must keep that order, or a cast throws ClassCastException.
        return DPWidgetFactoryProxy.createCpsTabs_aroundBody12((DPWidgetFactoryProxy) state[0],(DPWidgetCpsParams)state[1],(JoinPoint)state[2]);
    }

    public CreateCpsTabsClosure(Object[] args) {
        super(args);
    }
}
