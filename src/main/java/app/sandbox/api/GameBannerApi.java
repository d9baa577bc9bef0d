/*
 * Serves the synchronous operateGameBanner API against the shared BannerManager, returning each
 * ApiError result directly. It fails when no manager exists yet, creates only banners of type
 * more_game, and routes show, hide, destroy and update to the manager by banner ID. A created
 * banner's state changes are later sent as onGameBannerStateChange events, posted through
 * TaskRunner. A rejected or unknown action falls back to the no-target-banner reply.
 */
package app.sandbox.api;

import app.log.Log2;
import com.tt.miniapp.game.BannerManager;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class GameBannerApi extends BannerApiBase {

    public GameBannerApi(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(sandboxAppApiRuntime, apiInfoEntity);
        Intrinsics.checkNotNullParameter(sandboxAppApiRuntime, "sandboxAppApiRuntime");
        Intrinsics.checkNotNullParameter(apiInfoEntity, "apiInfoEntity");
    }

    @NotNull
    @Override
    public ApiError operateGameBanner(@NotNull Params paramParser, @NotNull ApiInvokeInfo apiInvokeInfo) {
        Intrinsics.checkNotNullParameter(paramParser, "paramParser");
        Intrinsics.checkNotNullParameter(apiInvokeInfo, "apiInvokeInfo");
        Log2.info("_MG_banner", "operateGameBanner: " + paramParser.action);
        final BannerManager bannerManager = BannerManager.getInstance();
        // This check comes first, so even a create request fails with 21101 while no manager
        // instance exists.
        if (bannerManager == null) {
            return ApiError.Builder.Factory
                    .create(getApiName(), String.format("render not ready"), 21101)
                    .build();
        }

        // create ignores bannerId. Any other type, including a null one, gets unsupported action
        // 21103.
        if (Intrinsics.areEqual("create", paramParser.action)) {
            if (Intrinsics.areEqual("more_game", paramParser.type)) {
                return createMoreGameBanner(apiInvokeInfo, bannerManager, paramParser);
            } else {
                return ApiError.Builder.Factory.create(getApiName(), String.format("unsupported action"), 21103).build();
            }
        } else {
            // Every action other than create needs a bannerId. Checking for null here also lets
            // the update branch unbox it into an int.
            if (paramParser.bannerId == null) {
                return buildNoTargetBanner();
            }

            switch (paramParser.action) {
                case "show":
                    // A false result from the manager breaks out of the switch to the no-target
                    // reply below.
                    if (bannerManager.setVisible(paramParser.bannerId, true)) {
                        // Calls Kotlin's default-argument helper. Mask 1 leaves the first
                        // parameter of makeOkResult at its default value.
                        return AbsSyncApiHandler.makeOkResult$default(this, null, 1, null);
                    }
                    break;
                case "hide":
                    if (bannerManager.setVisible(paramParser.bannerId, false)) {
                        return AbsSyncApiHandler.makeOkResult$default(this, null, 1, null);
                    }
                    break;
                case "destroy":
                    if (bannerManager.destroy(paramParser.bannerId)) {
                        return AbsSyncApiHandler.makeOkResult$default(this, null, 1, null);
                    }
                    break;
                case "update":
                    JSONObject style = paramParser.style;
                    int bannerId = paramParser.bannerId;
                    BannerUpdateCallback callback = new BannerUpdateCallback(this, apiInvokeInfo);
                    // Only res decides the synchronous reply: true gives OK, false the no-target
                    // reply. The callback receives apiInvokeInfo for whatever it reports
                    // afterwards.
                    boolean res = bannerManager.update(bannerId, style, callback);
                    Log2.info("_MG_banner", "updateGameBanner: " + "id=" + bannerId + ", res=" + res + ", style=" + style);

                    if (res) {
                        return AbsSyncApiHandler.makeOkResult$default(this, null, 1, null);
                    } else {
                        return buildNoTargetBanner();
                    }
            }
            // Reached after a failed show, hide or destroy, and for any action the switch does not
            // name.
            return buildNoTargetBanner();
        }

    }

    /**
     * Builds the banner result from the caller's runtime, this handler's runtime, the manager, the
     * requested bannerIds and style. It replies OK with that JSON and registers a listener that
     * turns state changes into events.
     */
    public final ApiError createMoreGameBanner(ApiInvokeInfo apiInvokeInfo, BannerManager bannerManager, Params paramParser) {
        JSONObject result = BannerResultHelper.buildBannerResult(apiInvokeInfo.getRuntime(),
                getRuntime(), bannerManager, paramParser.bannerIds, paramParser.style, new BannerStateListener() {
                    @Override
                    public void onStateChange(int bannerId, @NotNull String state, @Nullable JSONObject data) {
                        Intrinsics.checkNotNullParameter(state, "state");
                        final String callbackEvent = "onGameBannerStateChange";
                        // Dispatch happens in a posted Runnable rather than inside onStateChange
                        // itself. bannerId, state and data are captured for it.
                        TaskRunner.post(new Runnable() {
                            @Override
                            public final void run() {
                                OutputBuilder output = OutputBuilder.create();
                                Intrinsics.checkNotNullExpressionValue(output, "OnGameBannerStateChangeA…vokeParamBuilder.create()");
                                // The event payload is built with this handler's runtime but
                                // dispatched on the runtime taken from the original invoke info.
                                apiInvokeInfo.getRuntime().dispatchEvent(ApiInvokeInfo.Builder.Companion
                                        .create(GameBannerApi.this.getRuntime(), callbackEvent, output
                                                .bannerId(bannerId)
                                                .state(state)
                                                .data(data)
                                                .build()).build());
                            }
                        });
                    }
                });
        return makeOkResult(new SandboxJsonObject(result));
    }
}
