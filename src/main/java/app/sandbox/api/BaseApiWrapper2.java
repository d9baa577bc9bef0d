package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class BaseApiWrapper2 extends BaseApiWrapper3 {
   /**
    * Both arguments are checked for null once the superclass constructor has them.
    */
   public BaseApiWrapper2(@NotNull ApiRuntime apiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
      super(apiRuntime, apiInfoEntity);
      Intrinsics.checkNotNullParameter(apiRuntime, "apiRuntime");
      Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
   }
}
