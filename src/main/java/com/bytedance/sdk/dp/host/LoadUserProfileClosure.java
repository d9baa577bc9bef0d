/*
 * Holds a DPWidgetFactoryProxy, a Callback and a JoinPoint in its state array and forwards them to
 * loadUserProfile_aroundBody62 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadUserProfileClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.loadUserProfile_aroundBody62((DPWidgetFactoryProxy) state[0],(IDPWidgetFactory.Callback)state[1],(JoinPoint)state[2]);
        // run returns null whatever the forwarded call does.
        return null;
    }

    public LoadUserProfileClosure(Object[] args) {
        super(args);
    }
}
