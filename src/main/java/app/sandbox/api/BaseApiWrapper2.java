package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import app.sandbox.api.framework.host.api.info.entity.ApiInfoEntity;
import runtime.jvm.internal.Preconditions;

public final class BaseApiWrapper2 extends BaseApiWrapper3 {
   /**
    * Both arguments are checked for null before they reach the superclass constructor.
    */
   public BaseApiWrapper2(@NotNull ApiRuntime apiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
      Preconditions.checkParameterNotNull(apiRuntime, "apiRuntime");
      Preconditions.checkParameterNotNull(apiInfoEntity, "apiInfoEntity");
      super(apiRuntime, apiInfoEntity);
   }
}
