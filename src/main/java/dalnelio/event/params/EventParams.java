/*
 * Holds a single event name parsed from bridge parameters; Companion.parse builds one and returns
 * null rather than an object with an empty name.
 */
package dalnelio.event.params;

import kotlin.jvm.JvmStatic;

import sdk.bridge.core.registry.BridgeParamUtils;
import bridge.method.registry.BridgeParams;
import sdk.bridge.core.registry.model.base.BaseModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventParams extends BaseModel {

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }

    public final void setEventName(@NotNull String eventName) {
        this.eventName = eventName;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns null when no event name is given.
         */
        @JvmStatic
        @Nullable
        public final EventParams parse(@NotNull BridgeParams source) {
            String eventName = BridgeParamUtils.getString$default(source, "eventName", null, 2, null);
            // Only the name is read; any timestamp or params in the source are ignored, which is
            // why the legacy handler stamps its own time.
            if (eventName.length() == 0) {
                return null;
            }
            EventParams params = new EventParams();
            params.setEventName(eventName);
            return params;
        }
    }

    static {
        EventParams.Companion companion = new EventParams.Companion();
        Companion = companion;
    }

    /**
     * Left unset by the constructor; parse always assigns it, so an instance from parse never
     * holds an empty name.
     */
    @NotNull
    public String eventName;
    public static final EventParams.Companion Companion;
}
