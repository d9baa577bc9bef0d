/*
 * Holds a DPWidgetFactoryProxy, DPWidgetNewsParams and a JoinPoint in its state array and forwards
 * them to pushNews_aroundBody16 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PushNewsClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.pushNews_aroundBody16((DPWidgetFactoryProxy) state[0],(DPWidgetNewsParams)state[1],(JoinPoint)state[2]);
        // run always returns null, whatever the forwarded call does.
        return null;
    }

    public PushNewsClosure(Object[] args) {
        super(args);
    }
}
