/*
 * Holds a DPWidgetFactoryProxy, DPWidgetVideoSingleCardParams, a Callback and a JoinPoint in its
 * state array and forwards them to loadVideoSingleCard_aroundBody24 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadVideoSingleCardClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadVideoSingleCard_aroundBody24((DPWidgetFactoryProxy) state[0],(DPWidgetVideoSingleCardParams)state[1],(IDPWidgetFactory.Callback)state[2],(JoinPoint)state[3]);
        // run returns null whatever the forwarded call does.
        return null;
    }

    public LoadVideoSingleCardClosure(Object[] args) {
        super(args);
    }
}
