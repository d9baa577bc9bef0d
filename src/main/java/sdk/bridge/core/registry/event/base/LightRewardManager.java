package sdk.bridge.core.registry.event.base;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;

import org.json.JSONException;

import bridge.method.registry.BridgeParams;
import dalnelio.event.params.EventMessage;
import hybrid.bridge.core.api.method.JsBridgeMethod;

/**
 * Base of the page's event publishing (x.publishEvent): the call's params read as an
 * EventMessage; params without an event name or timestamp fail with code -3.
 */
public abstract class LightRewardManager extends JsBridgeMethod {
    public interface ResultCallbacks extends RewardManager.Callback {
    }

    @Override
    public String getName() {
        return "x.publishEvent";
    }

    @Override
    public final void handle(BridgeParams params, XBridgeMethod.Callback callback, XBridgePlatformType type) throws JSONException {
        EventMessage event = EventMessage.Companion.parse(params);
        if (event == null) {
            onFailure(callback, -3, "eventName or timestamp missing");
            return;
        }
        handle(event, new RewardManager.Answer(this, callback), type);
    }

    public abstract void handle(EventMessage params, ResultCallbacks callback, XBridgePlatformType type) throws JSONException;
}
