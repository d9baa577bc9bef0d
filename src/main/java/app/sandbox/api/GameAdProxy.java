/*
 * Wraps a game ad manager obtained from the service locator at construction and forwards every
 * lifecycle and ad call to it. Each forwarding method first checks that the wrapped manager is
 * non-null. If it is null, lifecycle hooks do nothing, the two query methods return false, and ad
 * requests answer the callback with onNotSupported instead. A separate loaded flag lives only on
 * this proxy and is reached only through its own accessors.
 */
package app.sandbox.api;

import org.json.JSONObject;

import app.base.service.game.ad.GameAdManager;
import app.base.service.game.provider.GameAdProvider;
import app.sandbox.api.core.ad.game.api.callback.GameAdCallback;
import app.sandbox.api.core.ad.game.api.params.GameAdParams;
import app.sandbox.api.service.locator.ServiceManager;

public class GameAdProxy extends GameAdManager {

    /**
     * Stays null if the provider's factory returns none; every overridden method checks for that
     * before delegating.
     */
    public GameAdManager gameAdManager;
    /**
     * No forwarding method reads or writes this flag; only isLoaded and setLoaded touch it.
     */
    public boolean loaded;

    public GameAdProxy(GameAdManager.HostContext context) {
        super(context);
        // Looks up the ad provider through the service locator and builds the real manager from
        // the same host context the superclass receives.
        this.gameAdManager = ServiceManager.getInstance().getService(GameAdProvider.class).createGameAdManager(context);
    }

    @Override
    public boolean isAdSupported() {
        return gameAdManager != null && gameAdManager.isAdSupported();
    }

    @Override
    public boolean isAdShowing() {
        return gameAdManager != null && gameAdManager.isAdShowing();
    }

    @Override
    public void onStart() {
        if (gameAdManager != null) {
            gameAdManager.onStart();
        }
    }

    @Override
    public void onResume() {
        if (gameAdManager != null) {
            gameAdManager.onResume();
        }
    }

    @Override
    public void onPause() {
        if (gameAdManager != null) {
            gameAdManager.onPause();
        }
    }

    @Override
    public void onStop() {
        if (gameAdManager != null) {
            gameAdManager.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (gameAdManager != null) {
            gameAdManager.onDestroy();
        }
    }

    @Override
    public void handleAdEvent(int adType, String event, JSONObject jsonObject,String extraJson, GameAdCallback callback) {
        // When no manager exists the callback is invoked directly, so callers must pass a non-null
        // callback here and in every ad method below.
        if (gameAdManager == null) {
            callback.onNotSupported();
        } else {
            gameAdManager.handleAdEvent(adType, event, jsonObject, extraJson, callback);
        }
    }

    @Override
    public void createVideoAd(GameAdParams param, GameAdCallback callback) {
        if (gameAdManager == null) {
            callback.onNotSupported();
        } else {
            gameAdManager.createVideoAd(param, callback);
        }
    }

    @Override
    public void createBannerAd(GameAdParams param, GameAdCallback callback) {
        if (gameAdManager == null) {
            callback.onNotSupported();
        } else {
            gameAdManager.createBannerAd(param, callback);
        }
    }

    @Override
    public void operateBannerAd(GameAdParams param, GameAdCallback callback) {
        if (gameAdManager == null) {
            callback.onNotSupported();
        } else {
            gameAdManager.operateBannerAd(param, callback);
        }
    }

    @Override
    public void operateVideoAd(GameAdParams param, GameAdCallback callback) {
        if (gameAdManager == null) {
            callback.onNotSupported();
        } else {
            gameAdManager.operateVideoAd(param, callback);
        }
    }

    @Override
    public void createInterstitialAd(GameAdParams param, GameAdCallback callback) {
        if (gameAdManager == null) {
            callback.onNotSupported();
        } else {
            gameAdManager.createInterstitialAd(param, callback);
        }
    }

    @Override
    public void operateInterstitialAd(GameAdParams param, GameAdCallback callback) {
        if (gameAdManager == null) {
            callback.onNotSupported();
        } else {
            gameAdManager.operateInterstitialAd(param, callback);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean isLoaded) {
        this.loaded = isLoaded;
    }
}
