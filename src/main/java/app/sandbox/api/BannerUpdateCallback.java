package app.sandbox.api;

import org.json.JSONObject;

/**
 * Sends the state changes of an updated banner to the mini-game as "onGameBannerStateChange".
 */
public final class BannerUpdateCallback implements BannerStateListener {
    private final ApiErrorFactory handler;
    private final ApiInvokeInfo apiInvokeInfo;

    public BannerUpdateCallback(ApiErrorFactory handler, ApiInvokeInfo apiInvokeInfo) {
        this.handler = handler;
        this.apiInvokeInfo = apiInvokeInfo;
    }

    @Override
    public void onStateChange(int bannerId, String state, JSONObject data) {
        apiInvokeInfo.getRuntime().dispatchEvent(ApiInvokeInfo.Builder.create(handler.getRuntime(), "onGameBannerStateChange",
                OutputBuilder.create().bannerId(bannerId).state(state).data(data).build()).build());
    }
}
