/*
 * Abstract storage bridge bound to an ApiContext. Subclasses fetch resources by URL, open, read,
 * resolve and describe files by path, update the package configuration, and report stored
 * packages, storage keys and settings. The constructor null-checks the context, passes it to the
 * base class and also keeps it in appContext. StorageException carries failures from updateConfig.
 */
package com.bytedance.bdp;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

import app.sandbox.api.ApiContext;
import app.sandbox.api.DownloadCallback;
import app.sandbox.api.PkgFile;
import app.sandbox.api.PackageLoader;
import app.sandbox.api.PkgConfig;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.sandbox.api.ContextApiBase;

public abstract class StorageBridge extends ContextApiBase<ApiContext> {
   /**
    * Holds the same object handed to the base constructor, exposed through getAppContext.
    */
   @NotNull
   public final ApiContext appContext;

   public abstract void requestResource(@NotNull String url, @NotNull SubType opType, @NotNull DownloadCallback callback);

   @Nullable
   public  abstract InputStream openStream(@NotNull String path);

   /**
    * Reports failure by throwing StorageException rather than through a return value.
    */
   public  abstract void updateConfig(@NotNull List<PkgConfig.PackageConfig> packageList) throws StorageException;

   @NotNull
   public  abstract Set<String> getStorageKeys(@NotNull String paths);

   @NotNull
   public final ApiContext getAppContext() {
      return this.appContext;
   }

   public  abstract boolean isStored(@NotNull String package_name);

   @Nullable
   public  abstract String getSetting(@NotNull String key);

   @Nullable
   public  abstract String resolvePath(@NotNull String path);

   @Nullable
   public  abstract byte[] readBytes(@NotNull String path);

   @Nullable
   public  abstract PkgFile getFileInfo(@NotNull String path);

   @Nullable
   public  abstract PackageLoader getSystemInfo();

   public StorageBridge(@NotNull ApiContext appContext) {
      // Checked in a static helper because Java allows no statement before super; a null context
      // throws before the base class is built.
      super(checkAppContext(appContext));

      this.appContext = appContext;
   }

   private static ApiContext checkAppContext(ApiContext appContext) {
      Intrinsics.checkNotNull(appContext, "appContext");
      return appContext;
   }


   public final static class StorageException extends Exception {
      /**
       * errorCode and errMsg must be non-null, but only root and errMsg appear in the text. Root
       * "pkg" with message "missing" gives "root: pkg, missing"; a null root prints as "null".
       */
      private static String buildMessage(String root, ErrorCode errorCode, String errMsg) {
         Intrinsics.checkNotNull(errorCode, "errorCode");
         Intrinsics.checkNotNull(errMsg, "errMsg");
         return "root: "+root+", "+errMsg;
      }

      public StorageException(@Nullable String root, @NotNull ErrorCode errorCode, @NotNull String errMsg) {
         super(buildMessage(root, errorCode, errMsg));
      }
   }
}
