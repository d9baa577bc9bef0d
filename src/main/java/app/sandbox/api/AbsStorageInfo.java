/*
 * Base for synchronous API handlers that report storage info; the nested builder gathers the
 * current size, size limit and key list, and build puts all three into one SandboxJsonObject.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;


public abstract class AbsStorageInfo extends AbsSyncApiHandler {
   public AbsStorageInfo(@NotNull ApiRuntime apiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
      super(apiRuntime, apiInfoEntity);
   }

   /**
    * Fields start null and stay null unless their setter is called; each setter returns the
    * builder for chaining.
    */
   public static final class StorageInfoBuilder {
      @Nullable
      public Long limitSize;
      @Nullable
      public JSONArray keys;
      @Nullable
      public Long currentSize;

      @NotNull
      public static StorageInfoBuilder create() {
         return new StorageInfoBuilder();
      }

      @NotNull
      public SandboxJsonObject build() {
         SandboxJsonObject result = new SandboxJsonObject();
         result.put("currentSize", this.currentSize);
         result.put("limitSize", this.limitSize);
         result.put("keys", this.keys);
         return result;
      }

      @NotNull
      public StorageInfoBuilder setCurrentSize(@Nullable Long currentSize) {
         this.currentSize = currentSize;
         return this;
      }

      @NotNull
      public StorageInfoBuilder setKeys(@Nullable JSONArray keys) {
         this.keys = keys;
         return this;
      }

      @NotNull
      public StorageInfoBuilder setLimitSize(@Nullable Long limitSize) {
         this.limitSize = limitSize;
         return this;
      }
   }
}
