/*
 * An API whose every invocation answers with the running app's id: invoke asks the service manager
 * for AppInfoService, reads the app id from its app info and returns it as string data in a built
 * result.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

public final class ApiEntityDispatcher extends RuntimeApiBase
{
    public ApiEntityDispatcher(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity)
    {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    @NotNull
    public ApiError invoke(@NotNull ApiInvokeInfo apiInvokeInfo)
    {
        // Returns the current app id as a string
        return createResult(RuntimeApiBase.Builder.create()
                .withData(String.valueOf(getServiceManager().getService(AppInfoService.class).getAppInfo().getAppId()))
                .build());
    }
}
