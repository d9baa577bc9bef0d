/*
 * Reads the state published by DeviceStateService without blocking, and returns it as the callback
 * data of this API.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;

public final class SandboxClipboardApi extends AbsAsyncApi {

    public SandboxClipboardApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }

    @Override
    public void invokeAsync(@NotNull ApiInvokeInfo apiInvokeInfo) {
        getRuntime().getService(DeviceStateService.class).getState().subscribe(new OperateResultHandler<String>(this) {
            @Override
            public void onResult(Object result) {
                // The cast expects a String, so any other result type throws ClassCastException
                // here.
                String clipboardContent = (String) result;
                callbackWithData(AbsAsyncApi.Builder.create().setData(clipboardContent).build());
            }
        });
    }
}
