package app.sandbox.api;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Route target: an app id and a path, both declared non-null.
 */
public final class AppRouteInfo {
   @NotNull
   public final String appId;
   @NotNull
   public final String path;

   /**
    * Only id and path are stored, as appId and path.
    */
   public AppRouteInfo(@NotNull String version, @NotNull String id, @NotNull String path, @Nullable String text, boolean flag, @Nullable List<String> list, @Nullable JSONObject json) {
      this.appId = id;
      this.path = path;
   }

   @NotNull
   public final String getAppId() {
      return this.appId;
   }

   @NotNull
   public final String getPath() {
      return this.path;
   }
}
