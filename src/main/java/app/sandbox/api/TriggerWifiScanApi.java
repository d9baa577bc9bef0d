/*
 * Handles the triggerWifiScan API call by checking device state before scanning. Wi-Fi is checked
 * first and location second, each failing with its own error code.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;

public final class TriggerWifiScanApi extends AbsTriggerWifiScanApiHandler {
    @Override
    public void handleInvoke(@NotNull ApiInvokeInfo apiInvokeInfo) {

        // A disabled Wi-Fi radio fails with 21100 before location is examined. Disabled location
        // then fails with 21101. If both are on but the state refuses scanning, the call gets a
        // plain failure message.
        DeviceStateService service = getRuntime().getService(DeviceStateService.class);
        WifiState state = service.getWifiState();
        if (!state.isEnabled()) {
            callbackFail(ApiError.Builder.create(getApiName(), String.format("wifi not turned on"), 21100).build());
            return;
        }
        if (!service.getLocationState().isEnabled()) {
            callbackFail(ApiError.Builder.create(getApiName(), String.format("gps not turned on"), 21101).build());
            return;
        }
        if (state.canScan()) {
            triggerScan();
        } else {
            fail("triggerWifiScan fail");
        }
    }

    public TriggerWifiScanApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
    }
}
