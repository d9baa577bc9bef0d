/*
 * Handles a bridge call that carries only an event name. It looks up the hosting container's ID
 * and builds a ContainerEvent from that ID, the current time, and the delegate and web view the
 * context supplies. It passes that event to EventCenter.unregisterSubscriber under the name, then
 * reports success to the caller. The ID lookup never returns null, so the emptiness check in
 * handle always has a string to test.
 */
package dalnelio.event.method;

import android.webkit.WebView;

import com.bytedance.ies.xbridge.XBridgeMethod;
import com.bytedance.ies.xbridge.XBridgePlatformType;
import com.bytedance.ies.xbridge.event.EventCenter;

import sdk.bridge.core.registry.context.ContainerContext;
import sdk.bridge.core.registry.event.ContainerEvent;
import sdk.bridge.core.registry.event.base.LegacyRewardManager;
import dalnelio.event.params.EventParams;
import sdk.bridge.core.registry.model.result.SuccessResult;

import org.jetbrains.annotations.NotNull;

public class SendEventLegacyMethod extends LegacyRewardManager {

    public final ContainerContext getContext() {
        return provideContext(ContainerContext.class);
    }

    @NotNull
    public final String getContainerID() {
        // A missing context and a context that yields no ID both end as the empty string.
        ContainerContext containerContext = getContext();
        String containerID = null;
        if (containerContext != null) {
            containerID = containerContext.provideContainerID();
        }
        if (containerID == null) {
            containerID = "";
        }
        return containerID;
    }

    @Override
    public void handle(@NotNull EventParams params, @NotNull Callback callback, @NotNull XBridgePlatformType type) {
        String eventName = params.getEventName();
        String containerID = getContainerID();
        // The timestamp is taken at handling time because EventParams carries no timestamp of its
        // own.
        EventCenter.unregisterSubscriber(
                new ContainerEvent(
                        containerID,
                        System.currentTimeMillis(),
                        provideContext(XBridgeMethod.EventDelegate.class),
                        // The web view is only attached when there is no container ID.
                        containerID.length() == 0
                                ? provideContext(WebView.class)
                                : null
                ),
                eventName
        );
        Callback.Resolver.resolve(callback, new SuccessResult(), null, 2, null);
    }
}
