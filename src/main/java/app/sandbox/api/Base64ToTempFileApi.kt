/*
 * Saves the caller's base64 data to a temporary file through the app's MediaApi service and turns
 * the outcome into an ApiError result. invoke passes a callback whose success or failure branch
 * stores the result in a local variable, which is read once the save call returns.
 */
package app.sandbox.api

import java.io.IOException

class Base64ToTempFileApi(
    sandboxAppApiRuntime: SandboxAppApiRuntime,
    apiInfoEntity: ApiInfoEntity,
) : SandboxApi(sandboxAppApiRuntime, apiInfoEntity) {

    @Throws(IOException::class)
    override fun invoke(paramParser: SandboxApi.ParamParser, apiInvokeInfo: ApiInvokeInfo): ApiError {
        // The callback below writes this. It stays null unless a callback runs before
        // saveBase64ToTempFile returns.
        var result: ApiError? = null
        val mediaApi = getAppContext().getService(MediaApi::class.java)
        mediaApi.saveBase64ToTempFile(paramParser.base64Data, object : MediaApi.Callback2<String> {
            override fun onSuccess(path: String) {
                // The path handed to onSuccess goes into tempFilePath in the ok result.
                result = this@Base64ToTempFileApi.buildOkResult(
                    SandboxApi.CallbackParamBuilder.create().tempFilePath(path).build()
                )
            }

            override fun onFailed(error: Int, extraMsg: String) {
                // Media errors 8, 4 and 5 map to codes 21101, 21102 and 21103, so error 4 gives
                // 21102 "decode image fail". Any other error code becomes an internal error.
                result = when (error) {
                    8 -> ApiError.Builder.create(
                        this@Base64ToTempFileApi.getApiName(),
                        String.format("save temp file fail"),
                        21101
                    ).build()

                    4 -> ApiError.Builder.create(
                        this@Base64ToTempFileApi.getApiName(),
                        String.format("decode image fail"),
                        21102
                    ).build()

                    5 -> ApiError.Builder.create(
                        this@Base64ToTempFileApi.getApiName(),
                        String.format("base64 data error"),
                        21103
                    ).build()

                    else -> buildInternalError(this@Base64ToTempFileApi, "base64ToTempFilePath")
                }
            }
        })
        // No callback delivered a result: report an internal error
        return result ?: buildInternalError(this, "base64ToTempFilePath")
    }
}
