/*
 * Holds a DPWidgetFactoryProxy, a DPApiScene and a JoinPoint in its state array and forwards them
 * to getApiParams_aroundBody58 when run.
 */
package com.bytedance.sdk.dp.host;

import com.bytedance.sdk.dp.DPApiScene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetApiParamsBySceneClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The scene-specific result is returned unchanged, and the run argument is unused.
        return DPWidgetFactoryProxy.getApiParams_aroundBody58((DPWidgetFactoryProxy) state[0],(DPApiScene)state[1],(JoinPoint)state[2]);
    }

    public GetApiParamsBySceneClosure(Object[] args) {
        super(args);
    }
}
