/*
 * Holds an event message (name, timestamp, optional params map) and builds it from raw bridge
 * parameters through Companion.parse, which returns null instead of a partial object when a
 * required field is missing or has the wrong type.
 */
package dalnelio.event.params;

import kotlin.jvm.JvmStatic;

import sdk.bridge.core.registry.BridgeParamUtils;
import bridge.method.registry.BridgeParams;
import bridge.method.registry.BridgeValue;
import sdk.bridge.core.registry.model.base.BaseModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventMessage extends BaseModel {

    public final void setParams(@Nullable BridgeParams params) {
        this.params = params;
    }

    public final void setEventName(@NotNull String eventName) {
        this.eventName = eventName;
    }

    @Nullable
    public final BridgeParams getParams() {
        return this.params;
    }

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns null when the event name is empty or the timestamp is missing or not numeric.
         */
        @JvmStatic
        @Nullable
        public final EventMessage parse(@NotNull BridgeParams source) {
            double asDouble;
            String eventName = BridgeParamUtils.getString$default(source, "eventName", null, 2, null);
            if (eventName.length() == 0) {
                return null;
            }
            if (!source.hasKey("timestamp")) {
                return null;
            }
            BridgeValue bridgeValue = source.get("timestamp");
            // Integer and floating values are both read as a double; any other type, such as a
            // string holding digits, rejects the message.
            switch (bridgeValue.getType()) {
                case Int:
                case Number:
                    asDouble = bridgeValue.asDouble();
                    break;
                default:
                    return null;
            }
            // The cast truncates toward zero and saturates: 1.9 becomes 1, -1.5 becomes -1, NaN
            // becomes 0, and values beyond the long range clamp to Long.MAX_VALUE or
            // Long.MIN_VALUE.
            long timestamp = (long) asDouble;
            // Unlike the name and timestamp, params is never checked here, so its absence alone
            // does not make parse return null.
            BridgeParams map = BridgeParamUtils.getMap$default(source, "params", null, 2, null);
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName(eventName);
            eventMessage.setTimestamp(timestamp);
            eventMessage.setParams(map);
            return eventMessage;
        }
    }

    static {
        EventMessage.Companion companion = new EventMessage.Companion();
        Companion = companion;
    }

    /**
     * Declared not-null but unset on a fresh instance; parse always assigns it before returning.
     */
    @NotNull
    public String eventName;
    @Nullable
    public BridgeParams params;
    public long timestamp;
    public static final EventMessage.Companion Companion;
}
