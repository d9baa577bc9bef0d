/*
 * Holds a DPWidgetFactoryProxy, DPWidgetUniversalParams, a Callback and a JoinPoint in its state
 * array and forwards them to loadUniversalVideo_aroundBody36 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadUniversalVideoClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadUniversalVideo_aroundBody36((DPWidgetFactoryProxy) state[0],(DPWidgetUniversalParams)state[1],(IDPWidgetFactory.Callback)state[2],(JoinPoint)state[3]);
        // The args given to run are ignored, and null is returned.
        return null;
    }

    public LoadUniversalVideoClosure(Object[] args) {
        super(args);
    }
}
