package sdk.bridge.core.registry.event.base;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;

import org.json.JSONException;

import bridge.method.registry.BridgeParams;
import dalnelio.event.params.EventParams;
import hybrid.bridge.core.api.method.JsBridgeMethod;

/**
 * Base of the page's event unsubscription (x.unsubscribeEvent): the call's params read as
 * EventParams; params without an event name fail with code -3.
 */
public abstract class LegacyRewardManager extends JsBridgeMethod {
    public interface Callback extends RewardManager.Callback {
    }

    @Override
    public String getName() {
        return "x.unsubscribeEvent";
    }

    @Override
    public final void handle(BridgeParams params, XBridgeMethod.Callback callback, XBridgePlatformType type) throws JSONException {
        EventParams event = EventParams.Companion.parse(params);
        if (event == null) {
            onFailure(callback, -3, "eventName missing");
            return;
        }
        handle(event, new RewardManager.Answer(this, callback), type);
    }

    public abstract void handle(EventParams params, Callback callback, XBridgePlatformType type) throws JSONException;
}
