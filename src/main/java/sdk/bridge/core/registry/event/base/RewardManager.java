package sdk.bridge.core.registry.event.base;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;

import org.json.JSONException;

import bridge.method.registry.BridgeParams;
import dalnelio.event.params.TimedEvent;
import hybrid.bridge.core.api.method.JsBridgeMethod;
import sdk.bridge.core.registry.model.base.BaseModel;

/**
 * Base of the page's event subscription (x.subscribeEvent): the call's params read as a
 * TimedEvent; params without an event name or timestamp fail with code -3.
 */
public abstract class RewardManager extends JsBridgeMethod {
    /** The typed method's answer: a result model and message, or a failure. */
    public interface Callback {
        void onSuccess(BaseModel result, String msg);

        void onFailure(int code, String msg);

        final class Resolver {
            /** onSuccess with its default message ("") where bit 2 of mask is set. */
            public static void resolve(Callback callback, BaseModel result, String msg, int mask, Object marker) {
                callback.onSuccess(result, (mask & 2) != 0 ? "" : msg);
            }
        }
    }

    /** The typed callback of one call, answering through the call's own callback. */
    public static class Answer implements LegacyRewardManager.Callback, LightRewardManager.ResultCallbacks {
        private final JsBridgeMethod method;
        private final XBridgeMethod.Callback callback;

        public Answer(JsBridgeMethod method, XBridgeMethod.Callback callback) {
            this.method = method;
            this.callback = callback;
        }

        @Override
        public void onSuccess(BaseModel result, String msg) {
            method.onSuccess(callback, new java.util.LinkedHashMap<>(), msg);
        }

        @Override
        public void onFailure(int code, String msg) {
            method.onFailure(callback, code, msg);
        }
    }

    @Override
    public String getName() {
        return "x.subscribeEvent";
    }

    @Override
    public final void handle(BridgeParams params, XBridgeMethod.Callback callback, XBridgePlatformType type) throws JSONException {
        TimedEvent event = TimedEvent.Companion.parse(params);
        if (event == null) {
            onFailure(callback, -3, "eventName or timestamp missing");
            return;
        }
        handle(event, new Answer(this, callback), type);
    }

    public abstract void handle(TimedEvent params, Callback callback, XBridgePlatformType type) throws JSONException;
}
