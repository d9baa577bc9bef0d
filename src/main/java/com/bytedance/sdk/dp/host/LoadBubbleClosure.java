/*
 * Holds a DPWidgetFactoryProxy, DPWidgetBubbleParams, a Callback and a JoinPoint in its state
 * array and forwards them to loadBubble_aroundBody30 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadBubbleClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadBubble_aroundBody30((DPWidgetFactoryProxy) state[0],(DPWidgetBubbleParams)state[1],(IDPWidgetFactory.Callback)state[2],(JoinPoint)state[3]);
        // run always returns null, whatever the forwarded call produced.
        return null;
    }

    public LoadBubbleClosure(Object[] args) {
        super(args);
    }
}
