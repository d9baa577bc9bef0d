/*
 * Relays a web-side logging call as an app log event. It reads event_name and the nested "params"
 * map, converts the map to JSON, and passes both to the config manager's reportAppLogEvent.
 */
package unnamed;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;
import com.tt.ug.alvenix.game.AlveNixConfigManager;
import com.tt.ug.alvenix.game.Logger2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import bridge.method.registry.BridgeParams;
import hybrid.bridge.core.api.method.JsBridgeMethod;
import bridge.method.registry.json.BridgeJson;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class SendLogV3Handler extends JsBridgeMethod {

    @NotNull
    @Override
    public final String getName() {
        return "luckycatSendLogV3";
    }

    @Override
    public final void handle(
            @NotNull BridgeParams params,
            @NotNull XBridgeMethod.Callback callback,
            @NotNull XBridgePlatformType type
    ) throws JSONException {
        Intrinsics.checkNotNull(params, "params");
        Intrinsics.checkNotNull(callback, "callback");
        Intrinsics.checkNotNull(type, "type");
        Logger2.logDebug("js-bridge", this.getName() + " called with params " + params);

        final String event_name = params.getString("event_name");
        BridgeParams eventParamsLet = params.getMap("params");

        // Without a params map no event is reported at all, even when event_name is set. The
        // callback still receives success.
        if (eventParamsLet != null) {
            JSONObject eventParams = BridgeJson.toJsonObject(eventParamsLet);

            // event_name is passed through exactly as read, with no empty or null check before
            // reporting.
            AlveNixConfigManager.getInstance().reportAppLogEvent(event_name, eventParams);
        }

        this.onSuccess(callback, new LinkedHashMap(), "success");
    }
}
