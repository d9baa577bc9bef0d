/*
 * Collects scene-related launch values through chainable setters and packs them into one
 * SandboxJsonObject wrapped in an ApiError. Each setter stores its field and returns the same
 * builder, and build reads all five fields as they stand at that moment.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class ScenePayloadBuilder {
    @Nullable
    public String scene;
    @NotNull
    public Integer showFrom;
    @Nullable
    public String subScene;
    @Nullable
    public String shareTicket;
    @Nullable
    public JSONObject refererInfo;

    /**
     * Each call gives a fresh builder, so separate builders share no state.
     */
    @NotNull
    public static ScenePayloadBuilder create() {
        return new ScenePayloadBuilder();
    }

    @NotNull
    public ScenePayloadBuilder setScene(@Nullable String scene) {
        this.scene = scene;
        return this;
    }

    @NotNull
    public ScenePayloadBuilder setRefererInfo(@Nullable JSONObject refererInfo) {
        this.refererInfo = refererInfo;
        return this;
    }

    @NotNull
    public ApiError build() {
        // Fields that were never set are still passed to put, as null.
        SandboxJsonObject so = new SandboxJsonObject();
        so.put("scene", scene);
        so.put("subScene", subScene);
        so.put("shareTicket", shareTicket);
        so.put("refererInfo", refererInfo);
        so.put("showFrom", showFrom);
        // The payload travels in an ApiError built directly from the object, not through the
        // ok-result builder.
        return new ApiError(so);
    }

    @NotNull
    public ScenePayloadBuilder setSubScene(@Nullable String subScene) {
        this.subScene = subScene;
        return this;
    }

    @NotNull
    public ScenePayloadBuilder setShowFrom(@NotNull Integer showFrom) {
        this.showFrom = showFrom;
        return this;
    }

    @NotNull
    public ScenePayloadBuilder setShareTicket(@Nullable String shareTicket) {
        this.shareTicket = shareTicket;
        return this;
    }
}
