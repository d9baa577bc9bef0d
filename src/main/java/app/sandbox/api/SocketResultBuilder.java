/*
 * Collects the fields of a socket API result through chained setters and turns them into an
 * ApiError. Each setter stores its argument and returns the same builder, so create() followed by
 * any subset of setters and then build() forms one result, and fields left unset stay null.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

public final class SocketResultBuilder {
    @Nullable
    public Integer code;
    @Nullable
    public String data;
    @Nullable
    public String errMsg;
    @Nullable
    public JSONArray nativeBuffers;
    /**
     * Header text is kept as a string, not parsed; build stores it under the header key as given.
     */
    @Nullable
    public String header;
    @Nullable
    public String protocolType;
    @Nullable
    public String reason;
    @Nullable
    public String socketType;
    @Nullable
    public Integer socketTaskId;
    @Nullable
    public String state;

    @NotNull
    public final SocketResultBuilder code(@Nullable Integer code) {
        this.code = code;
        return this;
    }

    @NotNull
    public final SocketResultBuilder data(@Nullable String data) {
        this.data = data;
        return this;
    }

    @NotNull
    public final SocketResultBuilder errMsg(@Nullable String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    @NotNull
    public final SocketResultBuilder header(@Nullable String header) {
        this.header = header;
        return this;
    }

    @NotNull
    public final SocketResultBuilder nativeBuffers(@Nullable JSONArray nativeBuffers) {
        this.nativeBuffers = nativeBuffers;
        return this;
    }

    @NotNull
    public final SocketResultBuilder protocolType(@Nullable String protocol) {
        this.protocolType = protocol;
        return this;
    }

    @NotNull
    public final SocketResultBuilder reason(@Nullable String reason) {
        this.reason = reason;
        return this;
    }

    @NotNull
    public final SocketResultBuilder socketTaskId(@Nullable Integer socketTaskId) {
        this.socketTaskId = socketTaskId;
        return this;
    }

    @NotNull
    public final SocketResultBuilder socketType(@Nullable String socketType) {
        this.socketType = socketType;
        return this;
    }

    @NotNull
    public final SocketResultBuilder state(@Nullable String state) {
        this.state = state;
        return this;
    }

    /**
     * Writes all ten fields into a SandboxJsonObject under fixed keys, passing unset ones as null,
     * and wraps the object as an ApiError payload.
     */
    @NotNull
    public final ApiError build() {
        SandboxJsonObject result = new SandboxJsonObject();
        result.put("socketTaskId", this.socketTaskId);
        result.put("header", this.header);
        result.put("state", this.state);
        result.put("data", this.data);
        // The native buffer array goes under a double-underscore key, unlike the plain names used
        // for the other fields.
        result.put("__nativeBuffers__", this.nativeBuffers);
        result.put("socketType", this.socketType);
        result.put("protocolType", this.protocolType);
        result.put("errMsg", this.errMsg);
        result.put("code", this.code);
        result.put("reason", this.reason);
        return new ApiError(result);
    }

    /**
     * Each call returns a fresh builder, so results built from separate create calls share no
     * state.
     */
    @NotNull
    public static SocketResultBuilder create() {
        return new SocketResultBuilder();
    }
}
