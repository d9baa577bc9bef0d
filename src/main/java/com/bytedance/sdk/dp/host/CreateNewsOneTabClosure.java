/*
 * Holds a DPWidgetFactoryProxy, DPWidgetNewsParams and a JoinPoint in its state array and forwards
 * them to createNewsOneTab_aroundBody8 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateNewsOneTabClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The args given to run are ignored, and the forwarded call's result is returned as is.
        return DPWidgetFactoryProxy.createNewsOneTab_aroundBody8((DPWidgetFactoryProxy) state[0],(DPWidgetNewsParams)state[1],(JoinPoint)state[2]);
    }

    public CreateNewsOneTabClosure(Object[] args) {
        super(args);
    }
}
