/*
 * Handles the navigation API call by handing the parsed url to the MediaTaskHandler service. Its
 * callback is reported as a success with code 0, or as a failure with code 1 in the data.
 */
package app.sandbox.api;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NavigateApi extends BaseNavigateApi {
   public NavigateApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
      super(sandboxAppApiRuntime, apiInfoEntity);
      Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
      Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
   }

   @Override
   public void handle(@NotNull BaseNavigateApi.ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
      Intrinsics.checkNotNullParameter(paramParser, "paramParser");
      Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
      MediaTaskHandler handler = this.getContext().getService(MediaTaskHandler.class);
      String url = paramParser.url;
      Intrinsics.checkNotNullExpressionValue(url, "paramParser.url");
      // The result is sent only from inside this callback, with one succeed or fail per outcome.
      handler.onFail(url, new ApiCallback2() {
         @Override
         public void onFail(@NotNull ApiFailure error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // Failure code 1002 is reported as "top view is null" with 21101. Every other code,
            // for example 1003, gets the non-tab jump message with 21102.
            if (error.getCode() != 1002) {
               NavigateApi navigateApi = NavigateApi.this;
               // Both failure branches attach the same data object with code 1, so callers tell
               // them apart by error number and message.
               SandboxJsonObject data = Result.builder().setCode(Integer.valueOf(1)).build();
               String apiName = navigateApi.getApiName();
               String message = String.format("Can only jump to non-tab pages");
               navigateApi.fail(ApiError.Builder.AnalyticsHelper.create(apiName, message, 21102).setData(data).build());
            } else {
               NavigateApi navigateApi = NavigateApi.this;
               SandboxJsonObject data = Result.builder().setCode(Integer.valueOf(1)).build();
               String apiName = navigateApi.getApiName();
               String message = String.format("top view is null");
               navigateApi.fail(ApiError.Builder.AnalyticsHelper.create(apiName, message, 21101).setData(data).build());
            }

         }

         @Override
         public void onSuccess() {
            NavigateApi.this.succeed(Result.builder().setCode(Integer.valueOf(0)).build());
         }
      });
   }
}
