/*
 * Holds a DPWidgetFactoryProxy, DPWidgetGridParams and a JoinPoint in its state array and passes
 * them to createGrid_aroundBody2 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetGridParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateGridClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The result of createGrid_aroundBody2 is returned unchanged, and the run argument is
        // unused.
        return DPWidgetFactoryProxy.createGrid_aroundBody2((DPWidgetFactoryProxy) state[0],(DPWidgetGridParams)state[1],(JoinPoint)state[2]);
    }

    public CreateGridClosure(Object[] args) {
        super(args);
    }
}
