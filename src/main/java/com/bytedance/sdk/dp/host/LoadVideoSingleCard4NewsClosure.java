/*
 * Holds a DPWidgetFactoryProxy, DPWidgetVideoSingleCardParams, a Callback and a JoinPoint in its
 * state array and forwards them to loadVideoSingleCard4News_aroundBody26 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadVideoSingleCard4NewsClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadVideoSingleCard4News_aroundBody26((DPWidgetFactoryProxy) state[0],(DPWidgetVideoSingleCardParams)state[1],(IDPWidgetFactory.Callback)state[2],(JoinPoint)state[3]);
        // The run argument is unused, and null is always returned.
        return null;
    }

    public LoadVideoSingleCard4NewsClosure(Object[] args) {
        super(args);
    }
}
