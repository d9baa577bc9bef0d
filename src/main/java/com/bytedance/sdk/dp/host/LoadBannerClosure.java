/*
 * Holds a DPWidgetFactoryProxy, DPWidgetBannerParams, a Callback and a JoinPoint in its state
 * array and forwards them to loadBanner_aroundBody32 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadBannerClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadBanner_aroundBody32((DPWidgetFactoryProxy) state[0],(DPWidgetBannerParams)state[1],(IDPWidgetFactory.Callback)state[2],(JoinPoint)state[3]);
        // run returns null whatever the forwarded call does.
        return null;
    }

    public LoadBannerClosure(Object[] args) {
        super(args);
    }
}
