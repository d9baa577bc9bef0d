/*
 * Copies the parsed message's name, timestamp and optional params map into a LightEvent, queues it
 * on EventCenter, then reports success; unlike the other send methods, no container ID, delegate
 * or web view is involved.
 */
package dalnelio.event.method;

import com.bytedance.ies.xbridge.XBridgePlatformType;
import com.bytedance.ies.xbridge.event.EventCenter;

import sdk.bridge.core.registry.event.LightEvent;
import sdk.bridge.core.registry.event.base.LightRewardManager;
import dalnelio.event.params.EventMessage;
import sdk.bridge.core.registry.model.result.SuccessResult;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public final class SendEventLightMethod extends LightRewardManager {

    @Override
    public void handle(@NotNull EventMessage params, @NotNull ResultCallbacks callback, @NotNull XBridgePlatformType type) throws JSONException {
        EventCenter.enqueueEvent(new LightEvent(params.getEventName(), params.getTimestamp(), params.getParams()));
        ResultCallbacks.Resolver.resolve(callback, new SuccessResult(), null, 2, null);
    }

}
