/*
 * Holds only a DPWidgetFactoryProxy and a JoinPoint in its state array, and run forwards both to
 * getApiParams_aroundBody56.
 */
package com.bytedance.sdk.dp.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetApiParamsClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Its result is returned as is.
        return DPWidgetFactoryProxy.getApiParams_aroundBody56((DPWidgetFactoryProxy) state[0],(JoinPoint)state[1]);
    }

    public GetApiParamsClosure(Object[] args) {
        super(args);
    }
}
