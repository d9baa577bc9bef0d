/*
 * Holds a DPWidgetFactoryProxy, DPWidgetNewsParams, a DPNativeDataListener and a JoinPoint in its
 * state array and forwards them to loadNativeNews_aroundBody42 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadNativeNewsClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadNativeNews_aroundBody42((DPWidgetFactoryProxy) state[0],(DPWidgetNewsParams)state[1],(IDPNativeData.DPNativeDataListener)state[2],(JoinPoint)state[3]);
        // run returns null whatever the forwarded call does.
        return null;
    }

    public LoadNativeNewsClosure(Object[] args) {
        super(args);
    }
}
