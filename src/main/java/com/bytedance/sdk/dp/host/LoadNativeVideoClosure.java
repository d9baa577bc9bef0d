/*
 * Holds a DPWidgetFactoryProxy, DPWidgetVideoParams, a DPNativeDataListener and a JoinPoint in its
 * state array and forwards them to loadNativeVideo_aroundBody38 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadNativeVideoClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadNativeVideo_aroundBody38((DPWidgetFactoryProxy) state[0],(DPWidgetVideoParams)state[1],(IDPNativeData.DPNativeDataListener)state[2],(JoinPoint)state[3]);
        // run returns null whatever the forwarded call does.
        return null;
    }

    public LoadNativeVideoClosure(Object[] args) {
        super(args);
    }
}
