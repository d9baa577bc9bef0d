/*
 * Holds one socket event as a set of public read-only fields: four required values (code, state,
 * socket type, protocol type) and optional name, message, payload bytes, status code and reason.
 * It is built either by calling the constructor directly or through the nested Builder. The
 * Builder takes the four required values up front, and chained setters fill in the optional ones
 * before build() passes everything to the constructor. The required reference arguments are
 * checked for null in both the constructor and the Builder constructor, so a null one throws at
 * once. The optional values may stay null.
 */
package app.socket.event;

import com.bytedance.bdp.appbase.service.protocol.request.entity.l;

import kotlin.jvm.JvmField;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SocketEvent {
    @JvmField
    public final int code;
    @JvmField
    @NotNull
    public final l state;
    @JvmField
    @NotNull
    public final String socketType;
    @JvmField
    @NotNull
    public final String protocolType;
    @JvmField
    @Nullable
    public final String name;
    @JvmField
    @Nullable
    public final String message;
    /**
     * The constructor stores the caller's array reference without copying it, so later writes to
     * that array show through this field.
     */
    @JvmField
    @Nullable
    public final byte[] data;
    /**
     * This is a boxed Integer, so null means no status code was given, which is different from a
     * status code of 0.
     */
    @JvmField
    @Nullable
    public final Integer statusCode;
    @JvmField
    @Nullable
    public final String reason;

    // The error argument is accepted but not stored.
    public SocketEvent(int code, @NotNull l stateType,
                       @NotNull String socketType,
                       @NotNull String protocolType,
                       @Nullable String name,
                       @Nullable String message,
                       @Nullable byte[] data,
                       @Nullable Integer statusCode,
                       @Nullable String reason,
                       @Nullable Throwable error) {
        // These checks run before any field is assigned, so a null stateType, socketType or
        // protocolType throws before anything is stored.
        Intrinsics.checkNotNullParameter(stateType, "stateType");
        Intrinsics.checkNotNullParameter(socketType, "socketType");
        Intrinsics.checkNotNullParameter(protocolType, "protocolType");
        this.code = code;
        this.state = stateType;
        this.socketType = socketType;
        this.protocolType = protocolType;
        this.name = name;
        this.message = message;
        this.data = data;
        this.statusCode = statusCode;
        this.reason = reason;
    }

    /**
     * Holds the required values as final fields from the start, while the optional fields stay
     * null until a setter assigns them.
     */
    public static final class Builder {
        public final int code;
        @NotNull
        public final l stateType;
        @NotNull
        public final String socketType;
        @NotNull
        public final String protocolType;
        /**
         * These optional fields are public and non-final, so they can be assigned directly as well
         * as through the setters.
         */
        public String name;
        public String message;
        public byte[] data;
        public Integer statusCode;
        public String reason;
        public Throwable error;

        public Builder(final int code, @NotNull l stateType, @NotNull String socketType, @NotNull String protocolType) {
            Intrinsics.checkNotNullParameter(stateType, "stateType");
            Intrinsics.checkNotNullParameter(socketType, "socketType");
            Intrinsics.checkNotNullParameter(protocolType, "protocolType");
            this.code = code;
            this.stateType = stateType;
            this.socketType = socketType;
            this.protocolType = protocolType;
        }

        @NotNull
        public final Builder setName(@Nullable String name) {
            // Each setter returns this so calls can be chained. Calling one again overwrites the
            // earlier value, and passing null clears it.
            this.name = name;
            return this;
        }

        @NotNull
        public final Builder setMessage(@Nullable String message) {
            this.message = message;
            return this;
        }

        @NotNull
        public final Builder setData(@Nullable byte[] data) {
            this.data = data;
            return this;
        }

        @NotNull
        public final Builder setStatusCode(@Nullable Integer statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        @NotNull
        public final Builder setReason(@Nullable String reason) {
            this.reason = reason;
            return this;
        }

        @NotNull
        public final Builder setError(@Nullable Throwable error) {
            this.error = error;
            return this;
        }

        @NotNull
        public final SocketEvent build() {
            // Reads the fields as they are when called, so one builder can produce several events.
            // A byte array passed to setData is shared by every event built from it.
            return new SocketEvent(this.code, this.stateType, this.socketType,
                    this.protocolType,
                    this.name, this.message, this.data, this.statusCode, this.reason, this.error);
        }
    }
}
