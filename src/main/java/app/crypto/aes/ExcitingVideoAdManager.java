/*
 * Starts and preloads reward video ads for a slot id `s`, and reports each stage as an analytics
 * event through PangrowthLogImpl. startExcitingVideoAdV2 rejects repeat taps using the shared
 * adPlaying flag. It then gets an AdLoader for `s` and tags the request with a fresh UUID. It
 * loads the ad and, from the load's onDone, shows it with a ShowCallback. Each stage forwards a
 * RewardData with its own stage number to the caller's callback. loadExcitingVideoAd runs the same
 * load without showing and marks its load event as a preload.
 */
package app.crypto.aes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowth.ttnet.SecManager;
import com.bytedance.ug.product.alvenix.impl.config.IAlveNixToBADConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import api.reward.callback.RewardData;
import api.reward.callback.RewardResultCallback;

public class ExcitingVideoAdManager implements IAlveNixToBADConfig {

    /**
     * Shared instance; the class keeps per-manager state in adPlaying, so callers that go through
     * this field share one repeat-tap guard.
     */
    public static ExcitingVideoAdManager instance = new ExcitingVideoAdManager();

    /**
     * Set true when a show request is accepted. It is cleared after 800 ms, by onShowFail,
     * onClickClose, onVideoComplete, onSkip, onShow and onError, and right after show() is called;
     * onRewardSuccess and onClickBar leave it alone.
     */
    public boolean adPlaying = false;
    /**
     * Bound to the main looper, so the delayed reset of adPlaying runs on the main thread whatever
     * thread started the request.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());


    @Override
    public void startExcitingVideoAdV2(Context context, String s, final JSONObject jsonObject, final RewardResultCallback rewardResultCallback) {
        AdLogger.info("AddConfig", "startExcitingVideoAdV2 rit=" + s);
        // The repeat-tap check comes before the context check, so a second tap with a null context
        // is reported as 80003, not 90004; in both cases the third callback argument is 0.
        if (adPlaying) {
            AdLogger.warn("AddConfig", "exciting video ad already on play, avoid double click");
            if (null != rewardResultCallback) {
                rewardResultCallback.onRewardFail(80003, "double click", 0);
            }
            reportOpenFail(80003, s);
            return;
        }
        if (null == context) {
            AdLogger.warn("AddConfig", "context == null");
            if (null != rewardResultCallback) {
                rewardResultCallback.onRewardFail(90004, "context", 0);
            }
            reportOpenFail(90004, s);
            return;
        }
        // Set before the reset is posted. For example, a tap at 0 ms is accepted, a tap at 500 ms
        // fails with 80003, and a tap at 900 ms passes again unless a callback has already cleared
        // the flag.
        adPlaying = true;
        // 800ms 后解除防重复点击状态
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adPlaying = false;
            }
        }, 800L);
        //安全sdk风险识别
        SecManager.report(null, null, "reward_ad");
        //找到相应广告类型
        final AdLoader adLoader = AdLoaderFactory.createAdLoader(s);

        // One UUID per call goes both into env, which is passed to the loader, and into
        // jsonObject, whose keys are copied into every event, so the request and its events carry
        // the same jf_req_id.
        String jf_req_id = UUID.randomUUID().toString();
        Map<String, String> env = new HashMap<>();
        env.put("jf_req_id", jf_req_id);
        try {
            jsonObject.put("jf_req_id", jf_req_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        env.put("media_did", AppLog.getDid());
        // elapsedRealtime is monotonic and unaffected by wall-clock changes; each reported
        // duration is measured from this point to the load or show callback.
        final long startTime = SystemClock.elapsedRealtime();
        // Kept in a one-element array so the anonymous callbacks can write it; onDone fills it
        // before calling show, so every show callback reports the load's cache result.
        final boolean[] isHitCache = {false};

        //展示了之后，不论展示成功与否，都会回调该方法
        final ShowCallback showCallback = new ShowCallback() {
            @Override
            public void onShowFail(int code, String message, boolean isAgainAd) {
                adPlaying = false;
                AdLogger.warn("AddConfig", "onShowFail:" + code + " " + message);
                long duration = SystemClock.elapsedRealtime() - startTime;
                // The show event carries the loader's own code, while the caller always receives
                // 80001 with 90041, whatever that code was.
                postExcitingAdShow(code, s, duration, jsonObject, isAgainAd, isHitCache[0]);
                if (null != rewardResultCallback) {
                    rewardResultCallback.onRewardFail(80001, "onVideoError", 90041);
                }
            }

            @Override
            public void onRewardSuccess(boolean isAgainAd) {
                AdLogger.info("AddConfig", "onRewardSuccess, isAgainAd = " + isAgainAd);
                if (null != rewardResultCallback) {
                    rewardResultCallback.onRewardSuccess(new RewardData(2, isAgainAd, isHitCache[0]));
                }
                // The verify event is posted after the caller is told of the reward, and adPlaying
                // is not cleared here.
                trackVerifySuccess(s);
            }

            @Override
            public void onClickClose(boolean isAgainAd) {
                AdLogger.info("AddConfig", "onClickClose, isAgainAd = " + isAgainAd);
                adPlaying = false;
                if (null != rewardResultCallback) {
                    rewardResultCallback.onRewardSuccess(new RewardData(7, isAgainAd, isHitCache[0]));
                }
            }

            @Override
            public void onClickBar(boolean isAgainAd) {
                AdLogger.info("AddConfig", "onClickBar, isAgainAd = " + isAgainAd);
                if (null != rewardResultCallback) {
                    rewardResultCallback.onRewardSuccess(new RewardData(4, isAgainAd, isHitCache[0]));
                }
            }

            @Override
            public void onVideoComplete(boolean isAgainAd) {
                AdLogger.info("AddConfig", "onVideoComplete, isAgainAd = " + isAgainAd);
                adPlaying = false;
                if (null != rewardResultCallback) {
                    rewardResultCallback.onRewardSuccess(new RewardData(5, isAgainAd, isHitCache[0]));
                }
            }

            @Override
            public void onSkip(boolean isAgainAd) {
                AdLogger.info("AddConfig", "onSkip, isAgainAd = " + isAgainAd);
                adPlaying = false;
                long duration = SystemClock.elapsedRealtime() - startTime;
                // A skip is logged twice: as a show event with code 90042 and as inspire_ad_skip
                // from postSkip.
                postExcitingAdShow(90042, s, duration, jsonObject, isAgainAd, isHitCache[0]);
                if (null != rewardResultCallback) {
                    rewardResultCallback.onRewardSuccess(new RewardData(6, isAgainAd, isHitCache[0]));
                }
                postSkip(s);
            }

            @Override
            public void onShow(Map<String, Object> map, boolean isAgainAd) {
                AdLogger.info("AddConfig", "onShow, isAgainAd = " + isAgainAd);
                adPlaying = false;
                long duration = SystemClock.elapsedRealtime() - startTime;
                postExcitingAdShow(0, s, duration, jsonObject, isAgainAd, isHitCache[0]);
                // The show event has already been posted above, so a copied reward_ext appears
                // only in later events built from jsonObject, such as the show event from a skip.
                // The map must be non-null.
                if (map.containsKey("reward_ext")) {
                    try {
                        jsonObject.put("reward_ext", map.get("reward_ext"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (null != rewardResultCallback) {
                    rewardResultCallback.onRewardSuccess(new RewardData(3, isAgainAd, isHitCache[0]));
                }
            }
        };
        final ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onDone(boolean hitCache) {
                AdLogger.info("AddConfig", "onSuccess, hitCache = " + hitCache);
                long duration = SystemClock.elapsedRealtime() - startTime;
                // Logged with is_preload 0, which separates it from loads made by
                // loadExcitingVideoAd.
                postExcitingAdLoad(0, s, duration, jsonObject, hitCache, false);
                if (null != rewardResultCallback) {
                    rewardResultCallback.onRewardSuccess(new RewardData(1, false, hitCache));
                }
                // Must be assigned before show() so that show callbacks read the real cache result
                // instead of false.
                isHitCache[0] = hitCache;
                if (null != adLoader) {
                    adLoader.show(s, context, showCallback);
                    // Cleared as soon as show() returns, whether or not the ad has appeared yet.
                    adPlaying = false;
                }
            }

            @Override
            public void onError(int code, String msg) {
                adPlaying = false;
                AdLogger.warn("AddConfig", "onFail:" + code + " " + msg);
                long duration = SystemClock.elapsedRealtime() - startTime;
                postExcitingAdLoad(code, s, duration, jsonObject, false, false);
                if (null != rewardResultCallback) {
                    // The caller gets 80000 as the code and the loader's own code as the third
                    // argument.
                    rewardResultCallback.onRewardFail(80000, msg, code);
                }
            }
        };

        adLoader.load(s, env, resultCallback);
        // Runs after load() returns, so a loader that calls back synchronously has its load result
        // logged before inspire_ad_load.
        reportAdLoad(s);
    }

    public final void postSkip(String rit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rit", rit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PangrowthLogImpl.INSTANCE.onEventV3("inspire_ad_skip", jsonObject);
    }


    /**
     * Used only for requests rejected before any loading starts, with the same code the caller
     * receives.
     */
    public final void reportOpenFail(int code, String rit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("rit", rit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PangrowthLogImpl.INSTANCE.onEventV3("inspire_ad_open_fail", jsonObject);
    }

    /**
     * 上报广告加载(请求广告数据)事件
     */
    public final void reportAdLoad(String rit) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rit", rit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PangrowthLogImpl.INSTANCE.onEventV3("inspire_ad_load", jsonObject);
    }

    /**
     * 上报激励验证成功事件
     */
    public final void trackVerifySuccess(String rit) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rit", rit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PangrowthLogImpl.INSTANCE.onEventV3("inspire_ad_verify_success", jsonObject);
    }

    /**
     * 上报激励显示事件
     *
     * @param duration 从load到show的时间
     */
    public final void postExcitingAdShow(int code, String rit, long duration, JSONObject extra, boolean isAgain, boolean isHitCache) {
        //激励广告显示事件
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("rit", rit);
            jsonObject.put("duration", duration);
            // Booleans are stored as 1 or 0.
            jsonObject.put("is_again", isAgain ? 1 : 0);
            jsonObject.put("hit_cache", isHitCache ? 1 : 0);
            // Extra keys are copied after the fixed fields, each as a string, so an extra key
            // named code, rit or duration would overwrite that field.
            final Iterator<String> iterator = extra.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                jsonObject.put(key, extra.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PangrowthLogImpl.INSTANCE.onEventV3("pangrowth_alvenix_exciting_ad_show", jsonObject);
    }


    /**
     * 上报激励广告请求事件
     *
     * @param isPreload 是否是预加载
     */
    public final void postExcitingAdLoad(int code, String rit, long duration, JSONObject extra, boolean isHitCache, boolean isPreload) {
        //激励广告请求事件
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rit", rit);
            jsonObject.put("duration", duration);
            jsonObject.put("code", code);
            jsonObject.put("hit_cache", isHitCache ? 1 : 0);
            //用于区分是预加载链路还是手动加载链路
            jsonObject.put("is_preload", isPreload ? 1 : 0);
            // Same copying as in postExcitingAdShow: values become strings, and a clashing key
            // overwrites a fixed field.
            final Iterator<String> iterator = extra.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                jsonObject.put(key, extra.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PangrowthLogImpl.INSTANCE.onEventV3("pangrowth_alvenix_exciting_ad_load", jsonObject);
    }


    @Override
    public void loadExcitingVideoAd(Context context, String s, final JSONObject jsonObject, final RewardResultCallback rewardResultCallback) {
        AdLogger.info("AddConfig", "loadExcitingVideoAd " + s);
        if (null == context) {
            AdLogger.warn("AddConfig", "context == null");
            return;
        }
        SecManager.report(null, null, "reward_ad");
        final AdLoader adLoader = AdLoaderFactory.createAdLoader(s);

        String jf_req_id = UUID.randomUUID().toString();
        Map<String, String> env = new HashMap<>();
        env.put("jf_req_id", jf_req_id);
        try {
            jsonObject.put("jf_req_id", jf_req_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        env.put("media_did", AppLog.getDid());
        final long startTime = SystemClock.elapsedRealtime();
        final ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onDone(boolean hitCache) {
                AdLogger.info("AddConfig", "load onSuccess hitCache?" + hitCache);
                long duration = SystemClock.elapsedRealtime() - startTime;
                postExcitingAdLoad(0, s, duration, jsonObject, hitCache, true);
                if (null != rewardResultCallback) {
                    // Stage 1 with isAgainAd false, the same payload the show path sends when its
                    // load finishes.
                    rewardResultCallback.onRewardSuccess(new RewardData(1, false, hitCache));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed preload is only logged and forwarded; no load event is posted for it.
                AdLogger.info("AddConfig", "load onLoadFail code = " + code + "  msg=" + msg);
                if (null != rewardResultCallback) {
                    rewardResultCallback.onRewardFail(80000, msg, code);
                }
            }
        };
        adLoader.load(s, env, resultCallback);
    }
}
