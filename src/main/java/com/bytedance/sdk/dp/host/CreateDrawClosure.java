/*
 * Holds a DPWidgetFactoryProxy, DPWidgetDrawParams and a JoinPoint in its state array and passes
 * them to createDraw_aroundBody0 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateDrawClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The args given to run are ignored; only the stored state is used.
        return DPWidgetFactoryProxy.createDraw_aroundBody0((DPWidgetFactoryProxy) state[0],(DPWidgetDrawParams)state[1],(JoinPoint)state[2]);
    }

    public CreateDrawClosure(Object[] args) {
        super(args);
    }
}
