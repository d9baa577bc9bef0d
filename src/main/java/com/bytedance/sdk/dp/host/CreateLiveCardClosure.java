/*
 * Holds a DPWidgetFactoryProxy, DPWidgetLiveCardParams and a JoinPoint in its state array and
 * forwards them to createLiveCard_aroundBody10 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateLiveCardClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Index 0 must be the proxy, 1 the params and 2 the JoinPoint, or a cast fails.
        return DPWidgetFactoryProxy.createLiveCard_aroundBody10((DPWidgetFactoryProxy) state[0],(DPWidgetLiveCardParams)state[1],(JoinPoint)state[2]);
    }

    public CreateLiveCardClosure(Object[] args) {
        super(args);
    }
}
