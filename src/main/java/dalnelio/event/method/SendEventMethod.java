/*
 * Registers a subscriber on EventCenter for a named event: handle wraps the container ID, the
 * caller-supplied timestamp, and the delegate and web view from the context in a ContainerEvent,
 * then reports success. On release, registrations are dropped by container ID through the same
 * lookup, so they are found only if the lookup yields the same ID it gave during handle.
 */
package dalnelio.event.method;

import android.webkit.WebView;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;
import com.bytedance.ies.xbridge.event.EventCenter;

import sdk.bridge.core.registry.context.ContainerContext;
import sdk.bridge.core.registry.event.ContainerEvent;
import sdk.bridge.core.registry.event.base.RewardManager;
import dalnelio.event.params.TimedEvent;
import sdk.bridge.core.registry.model.result.SuccessResult;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public final class SendEventMethod extends RewardManager {

    public final ContainerContext getContext() {
        return provideContext(ContainerContext.class);
    }

    @NotNull
    public final String getContainerID() {
        String containerID;
        ContainerContext context = getContext();
        // The assignment inside the condition reads the ID once; a null context or a null ID both
        // give the empty string, so registrations without an ID are grouped and released under
        // that key.
        return (context != null && (containerID = context.provideContainerID()) != null)
                ? containerID
                : "";
    }

    @Override
    public void handle(@NotNull TimedEvent params, @NotNull Callback callback, @NotNull XBridgePlatformType type) throws JSONException {
        final String containerID = getContainerID();

        EventCenter.registerSubscriber(
                new ContainerEvent(
                        containerID,
                        params.getTimestamp(),
                        provideContext(XBridgeMethod.EventDelegate.class),
                        provideContext(WebView.class)
                ),
                params.getEventName()
        );
        Callback.Resolver.resolve(callback, new SuccessResult(), null, 2, null);
    }

    @Override
    public void release() {
        super.release();
        // Drop everything that was registered for this container.
        EventCenter.unregisterContainer(getContainerID());
    }
}
