/*
 * Holds an event name and timestamp parsed from bridge parameters for subscriber registration;
 * Companion.parse returns null unless the name is non-empty and the timestamp is present and
 * numeric.
 */
package dalnelio.event.params;

import kotlin.jvm.JvmStatic;

import sdk.bridge.core.registry.BridgeParamUtils;
import bridge.method.registry.BridgeParams;
import bridge.method.registry.BridgeValue;
import sdk.bridge.core.registry.model.base.BaseModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimedEvent extends BaseModel {

    public final void setEventName(@NotNull String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns null when the event name is empty or the timestamp is missing or not numeric.
         */
        @JvmStatic
        @Nullable
        public final TimedEvent parse(@NotNull BridgeParams params) {
            long asLong;
            String eventName = BridgeParamUtils.getString$default(params, "eventName", null, 2, null);
            if (eventName.length() == 0) {
                return null;
            }
            // A valid name with no timestamp key still rejects the event; checking the key first
            // means get is only called on a present value.
            if (!params.hasKey("timestamp")) {
                return null;
            }
            BridgeValue bridgeValue = params.get("timestamp");
            // Integers are read as int and widened, so they stay exact; unlike EventMessage, only
            // non-integer numbers go through double.
            switch (bridgeValue.getType()) {
                case Int:
                    asLong = bridgeValue.asInt();
                    break;
                case Number:
                    // Fractions are truncated toward zero, so 1700.9 becomes 1700, and NaN becomes
                    // 0 under Java's narrowing rules.
                    asLong = (long) bridgeValue.asDouble();
                    break;
                default:
                    return null;
            }
            TimedEvent event = new TimedEvent();
            event.setEventName(eventName);
            event.setTimestamp(asLong);
            return event;
        }
    }

    static {
        TimedEvent.Companion companion = new TimedEvent.Companion();
        Companion = companion;
    }

    /**
     * Unset on a fresh instance; parse assigns both fields before returning.
     */
    @NotNull
    public String eventName;
    public long timestamp;
    public static final TimedEvent.Companion Companion;
}
