/*
 * Supplies the XBridgeMethod that BridgeMethodDispatcher.dispatch hands each call to.
 */
package bridge.method.registry;

import com.bytedance.ies.xbridge.XBridgeMethod;

import org.jetbrains.annotations.NotNull;

public interface MethodProvider {
     @NotNull
     XBridgeMethod getMethod();
}
