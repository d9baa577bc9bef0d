/*
 * Handles the "alvenixActivate" bridge call from web content. It reads a scene key and a status
 * code from the call parameters and forwards both to the config manager's task-progress report. It
 * then answers the callback with an empty success map.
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

import org.jetbrains.annotations.NotNull;

public final class ActivateHandler extends JsBridgeMethod {

    @NotNull
    @Override
    public final String getName() {
        return "alvenixActivate";
    }

    @Override
    public final void handle(
            @NotNull BridgeParams params,
            @NotNull XBridgeMethod.Callback callback,
            @NotNull XBridgePlatformType type
    ) {
        Intrinsics.checkNotNull(params, "params");
        Intrinsics.checkNotNull(callback, "callback");
        Intrinsics.checkNotNull(type, "type");
        Logger2.logDebug("js-bridge", this.getName() + " called with params " + params);

        final String sceneKey = params.getString("scene");
        int status = params.getInt("status");

        AlveNixConfigManager.getInstance().reportTaskProgress(sceneKey, status);

        // No validation of scene or status happens here, so success is returned for any input that
        // reaches this line.
        this.onSuccess(callback, new LinkedHashMap(), "success");
    }
}
