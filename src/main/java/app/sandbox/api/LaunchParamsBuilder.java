/*
 * Collects launch parameters (path, query, scene, sub-scene, share ticket, webview id and open
 * type) through chained setters, then packs them into a SandboxJsonObject wrapped in ResultData.
 * The fields are public, so they can also be set directly before build.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LaunchParamsBuilder {

    @Nullable
    public String path;

    @Nullable
    public String query;

    @Nullable
    public String scene;

    @Nullable
    public String subScene;

    @Nullable
    public String shareTicket;

    @Nullable
    public Integer webviewId;

    @Nullable
    public String openType;

    public LaunchParamsBuilder() {
    }

    /**
     * Same as the public constructor; it suits call chains such as create().setPath(p).build().
     */
    @NotNull
    public static LaunchParamsBuilder create() {
        return new LaunchParamsBuilder();
    }

    /**
     * Each setter assigns one field and returns this, so calling the same setter again replaces
     * the earlier value.
     */
    @NotNull
    public LaunchParamsBuilder setPath(@Nullable String path) {
        this.path = path;
        return this;
    }

    @NotNull
    public LaunchParamsBuilder setQuery(@Nullable String query) {
        this.query = query;
        return this;
    }

    @NotNull
    public LaunchParamsBuilder setScene(@Nullable String scene) {
        this.scene = scene;
        return this;
    }

    @NotNull
    public LaunchParamsBuilder setSubScene(@Nullable String subScene) {
        this.subScene = subScene;
        return this;
    }

    @NotNull
    public LaunchParamsBuilder setShareTicket(@Nullable String shareTicket) {
        this.shareTicket = shareTicket;
        return this;
    }

    @NotNull
    public LaunchParamsBuilder setWebviewId(@Nullable Integer webviewId) {
        this.webviewId = webviewId;
        return this;
    }

    @NotNull
    public LaunchParamsBuilder setOpenType(@Nullable String openType) {
        this.openType = openType;
        return this;
    }

    /**
     * Writes all seven fields under keys matching their field names, so unset fields reach put as
     * null; the builder is not reset, so a second build yields a new object with the same values.
     */
    @NotNull
    public ResultData build() {
        SandboxJsonObject callback = new SandboxJsonObject();

        callback.put("path", this.path);
        callback.put("query", this.query);
        callback.put("scene", this.scene);
        callback.put("subScene", this.subScene);
        callback.put("shareTicket", this.shareTicket);
        callback.put("webviewId", this.webviewId);
        callback.put("openType", this.openType);
        return new ResultData(callback);

    }

}
