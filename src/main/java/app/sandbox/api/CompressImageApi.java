/*
 * Handles the image-compression API call by passing the parsed source path and quality to the
 * MediaApi service. It turns that service's callback into a single result for this API. On success
 * the returned string becomes the result data. On failure the numeric code picks the error message
 * and error number.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CompressImageApi extends BaseCompressImageApi {
   public CompressImageApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
      super(sandboxAppApiRuntime, apiInfoEntity);
      Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
      Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
   }

   @Override
   public void handle(@NotNull ParamParser paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
      Intrinsics.checkNotNullParameter(paramParser, "paramParser");
      Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
      MediaApi mediaApi = this.getContext().getService(MediaApi.class);
      String src = paramParser.src;
      Intrinsics.checkNotNullExpressionValue(src, "paramParser.src");
      Integer qualityParam = paramParser.quality;
      Intrinsics.checkNotNullExpressionValue(qualityParam, "paramParser.quality");
      // The result is reported only from inside this callback, with one succeed, fail or
      // notSupported call per outcome, and not through handle's return.
      mediaApi.compressImage(src, qualityParam, new MediaApi.Callback() {
         @Override
         public void onSuccess(Object o) {
            String image = (String) o;
            Intrinsics.checkNotNullParameter(image, "result");
            CompressImageApi.this.succeed(Result.builder().setData(image).build());
         }

         @Override
         public void onFailed(int errorCode, @NotNull String errorMsg) {
            Intrinsics.checkNotNullParameter(errorMsg, "extraMsg");
            // Codes map as 4 to 21102 for a decode failure, 1 to 21101 for a missing file, and 2
            // to 21103 for denied read permission. For example, code 1 with message /a.png yields
            // "no such file or directory /a.png".
            if (errorCode == 4) {
               CompressImageApi api = CompressImageApi.this;
               String apiName = api.getApiName();
               String message = String.format("decode image fail");
               api.fail(ApiError.Builder.AnalyticsHelper.create(apiName, message, 21102).build());
            } else if (errorCode == 1) {
               CompressImageApi api = CompressImageApi.this;
               String apiName = api.getApiName();
               String message = String.format("no such file or directory %s", errorMsg);
               api.fail(ApiError.Builder.AnalyticsHelper.create(apiName, message, 21101).build());
            } else if (errorCode == 2) {
               CompressImageApi api = CompressImageApi.this;
               String apiName = api.getApiName();
               String message = String.format("permission denied, %s %s", "read", errorMsg);
               api.fail(ApiError.Builder.AnalyticsHelper.create(apiName, message, 21103).build());
            } else {
               // Any other code, including 0, is reported as the API not being supported rather
               // than as a coded failure.
               CompressImageApi.this.notSupported("compressImage");
            }

         }
      });
   }
}
