package app.sandbox.api;

/**
 * Base of "triggerWifiScan": the handler checks the device, then triggerScan asks the system for a scan.
 */
public abstract class AbsTriggerWifiScanApiHandler extends AbsAsyncApiHandler {
    public AbsTriggerWifiScanApiHandler(SandboxAppApiRuntime runtime, ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    public abstract void handleInvoke(ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(ApiInvokeInfo apiInvokeInfo) {
        handleInvoke(apiInvokeInfo);
    }

    public final void callbackFail(ApiError error) {
        dispatchCallback(error);
    }

    public final void fail(String extraMsg) {
        callbackFailWithMsg(extraMsg);
    }

    /** The scan's results reach the Wi-Fi listeners; the call answers whether the system started it. */
    public final void triggerScan() {
        if (WifiStateManager.getInstance().startScan()) {
            callbackSuccess();
        } else {
            fail("triggerWifiScan fail");
        }
    }
}
