/*
 * Routes a named bridge call to its handler. dispatch checks the name, gets a MethodProvider from
 * the given register's oOO0, and calls the provided method's handle with the parameters, the
 * callback and the platform type. Each subclass supplies only that platform type.
 */
package bridge.method.registry;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;
import com.bytedance.ies.xbridge.d;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public  abstract  class BridgeMethodDispatcher {
    public abstract @NotNull XBridgePlatformType getType();

    /**
     * Returns true for every name, so the guard in dispatch lets every call through.
     */
    public final boolean accepts(String name) {
        return true;
    }


    public final void dispatch(
            @NotNull String name,
            @NotNull BridgeParams params,
            @NotNull XBridgeMethod.Callback callback,
            @NotNull d dalneLioRegister) throws JSONException {
        if (!this.accepts(name)) {
            return;
        }

        MethodProvider provider = dalneLioRegister.oOO0(name);
        // A missing provider or method ends the call silently, and the callback is not invoked.
        if (provider == null) {
            return;
        }

        XBridgeMethod method = provider.getMethod();
        if (method == null) {
            return;
        }

        method.handle(params, callback, this.getType());
    }
}
