/*
 * Holds a DPWidgetFactoryProxy, a DPWidgetParam and a JoinPoint in its state array and hands them
 * to create_aroundBody14 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetParam;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The run argument is unused, and whatever create_aroundBody14 returns goes back as is.
        return DPWidgetFactoryProxy.create_aroundBody14((DPWidgetFactoryProxy) state[0],(DPWidgetParam)state[1],(JoinPoint)state[2]);
    }

    public CreateClosure(Object[] args) {
        super(args);
    }
}
