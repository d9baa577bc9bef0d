/*
 * Holds a DPWidgetFactoryProxy, DPWidgetNewsParams, a String, an IEnterListener and a JoinPoint in
 * its state array, and passes all five to enterByApi_aroundBody60 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnterByApiClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DPWidgetFactoryProxy.enterByApi_aroundBody60((DPWidgetFactoryProxy) state[0],(DPWidgetNewsParams)state[1],(java.lang.String)state[2],(IDPWidgetFactory.IEnterListener)state[3],(JoinPoint)state[4]);
        // run returns null whatever the forwarded call does.
        return null;
    }

    public EnterByApiClosure(Object[] args) {
        super(args);
    }
}
