/*
 * Holds a DPWidgetFactoryProxy, DPWidgetTextChainParams, a Callback and a JoinPoint in its state
 * array and forwards them to loadTextChain_aroundBody28 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetTextChainParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadTextChainClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadTextChain_aroundBody28((DPWidgetFactoryProxy) state[0],(DPWidgetTextChainParams)state[1],(IDPWidgetFactory.Callback)state[2],(JoinPoint)state[3]);
        // run returns null whatever the forwarded call does.
        return null;
    }

    public LoadTextChainClosure(Object[] args) {
        super(args);
    }
}
