/*
 * Holds a DPWidgetFactoryProxy, DPWidgetInnerPushParams, a Callback and a JoinPoint in its state
 * array and forwards them to loadInnerPush_aroundBody34 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadInnerPushClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadInnerPush_aroundBody34((DPWidgetFactoryProxy) state[0],(DPWidgetInnerPushParams)state[1],(IDPWidgetFactory.Callback)state[2],(JoinPoint)state[3]);
        // run returns null whatever the forwarded call does.
        return null;
    }

    public LoadInnerPushClosure(Object[] args) {
        super(args);
    }
}
