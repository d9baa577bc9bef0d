/*
 * Holds a DPWidgetFactoryProxy, DPWidgetVideoCardParams, a Callback and a JoinPoint in its state
 * array and forwards them to loadSmallVideoCard_aroundBody20 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadSmallVideoCardClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadSmallVideoCard_aroundBody20((DPWidgetFactoryProxy) state[0],(DPWidgetVideoCardParams)state[1],(IDPWidgetFactory.Callback)state[2],(JoinPoint)state[3]);
        // The run argument is unused, and null is always returned.
        return null;
    }

    public LoadSmallVideoCardClosure(Object[] args) {
        super(args);
    }
}
