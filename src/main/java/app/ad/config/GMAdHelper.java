/*
 * Starts the mediation ad SDK once per process and later pushes fresh user segment data to it.
 * init hands off to initSdk, which builds a GMAdConfig through buildAdConfig and then sets the
 * shared initialized flag. buildAdConfig combines UserInfoConfig values, the app's channels, the
 * privacyConfig overrides and a local ad source JSON read by readAssetFile. The two refresh
 * methods rebuild the same segment object and pass it to the SDK only once its config has loaded.
 */
package app.ad.config;

import android.content.Context;
import android.os.Build;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.garmelio.jaguar.guar.base.App;
import com.ixvolin.shiranui.main.InfoManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import app.ad.segment.DeviceRomInfo;
import app.storage.cache.UserInfoConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GMAdHelper {
    /**
     * Read and written only by initSdk; it is set after GMMediationAdSdk.initialize returns, so if
     * that call throws the flag stays false and the next call tries again.
     */
    public static boolean initialized = false;

    /**
     * Shared privacy policy attached in buildAdConfig; the Wi-Fi, external-write and phone-state
     * checks keep the base class answers, and only location is narrowed.
     */
    public static GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
        @Override
        public boolean isCanUseWifiState() {
            return super.isCanUseWifiState();
        }

        @Override
        public boolean isCanUseWriteExternal() {
            return super.isCanUseWriteExternal();
        }

        @Override
        public boolean isCanUseLocation() {
            // Location is denied only when a ROM check matches and the device is below API 24
            // (Android 7.0). For example, an EMUI device on API 23 gets false, while the same
            // device on API 24 falls through to the default.
            if ((DeviceRomInfo.isMiui() || DeviceRomInfo.isEmui()) && Build.VERSION.SDK_INT < 24) {
                return false;
            } else {
                return super.isCanUseLocation();
            }
        }

        @Override
        public boolean isCanUsePhoneState() {
            return super.isCanUsePhoneState();
        }
    };


    public static void init(Context context) {
        initSdk(context);
    }

    public static void initSdk(Context context) {
        if (initialized) {
            return;
        }
        // Because of the early return, a second call neither rebuilds the config nor re-reads the
        // asset, so later user data changes have to go through the refresh methods.
        GMAdConfig gmAdConfig = buildAdConfig(context);
        GMMediationAdSdk.initialize(context, gmAdConfig);
        initialized = true;
    }

    public static GMAdConfig buildAdConfig(Context context) {
        // Every value is a string, with booleans and numbers passed through String.valueOf. The
        // same six keys are repeated in both refresh methods, so renaming or adding one here means
        // changing it there too, or start-up and refresh segments will differ.
        Map<String, String> adCustomInfos = new HashMap<>();
        UserInfoConfig cfg = UserInfoConfig.INSTANCE;
        adCustomInfos.put("is_blist", String.valueOf(cfg.isQdDev()));
        adCustomInfos.put("track", cfg.getAppTrackChannel());
        adCustomInfos.put("act_times", String.valueOf(cfg.getUserActTimes()));
        adCustomInfos.put("first_track_date", String.valueOf(cfg.getUserFirstTrackDate()));
        adCustomInfos.put("user_group", cfg.getUserGroup());
        adCustomInfos.put("competition_count", String.valueOf(cfg.getCompetitionCount()));

        GMConfigUserInfoForSegment tGMUserInfoForSegment = new GMConfigUserInfoForSegment();
        tGMUserInfoForSegment.setUserId(cfg.getDeviceId());
        // App.Companion.getApp() is called during config building, so the application object must
        // already be reachable when init runs.
        tGMUserInfoForSegment.setChannel(App.Companion.getApp().getUmengChannel());
        tGMUserInfoForSegment.setSubChannel(App.Companion.getApp().getHumeChannel());
        tGMUserInfoForSegment.setCustomInfos(adCustomInfos);

        // local ad source config from assets
        JSONObject jsonObject = null;
        // On a read or parse failure the exception is only printed and jsonObject stays null, and
        // that null is then passed to setCustomLocalConfig.
        try {
            jsonObject = new JSONObject(readAssetFile("site_config.json", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The Pangle option values below are fixed literals rather than read from any setting; the
        // segment object, privacyConfig and the local JSON are attached in the same chain.
        GMAdConfig config = new GMAdConfig.Builder()
                // appId
                .setAppId(context.getString(com.cydato.condition.R.string.gm_app_id))
                // appName
                .setAppName(context.getString(com.cydato.condition.R.string.app_name))
                .setDebug(false)//debug日志
                .setPublisherDid(InfoManager.INSTANCE.getAndroidId()) // 配置关联穿山甲后台时，需要填入的Did

                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(tGMUserInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false) // pangle 付费标识，true:视为付费用户，影响流量变现；false:视为非付费用户
                        .setTitleBarTheme(1)//落地页主题
                        .setAllowShowNotify(true) //是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(false) // 是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(4, 5, 3)//允许直接下载的网络状态集合
                        .setIsUseTextureView(true)    // 使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .setNeedClearTaskReset()
                        .setKeywords("")              // 个性化关键词
                        .build())
                .setPrivacyConfig(privacyConfig)
                .setCustomLocalConfig(jsonObject)             // 本地廣告源配置
                .build();
        return config;
    }

    /**
     * Lines are joined with no separator, so the lines "{" and "\"a\":1}" come back as
     * "{\"a\":1}". On an IOException the trace is printed and whatever text was gathered is
     * returned, which is empty if the open failed.
     */
    public static String readAssetFile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        BufferedReader input = null;
        try {
            fIn = context.getAssets().open(fileName);
            input = new BufferedReader(new InputStreamReader(fIn));
            String line;
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the stream it wraps, so fIn is closed
            // directly only when the open succeeded but the reader was never built.
            try {
                if (input != null) {
                    input.close();
                } else if (fIn != null) {
                    fIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return returnString.toString();
    }


    public static void refreshUserInfo() {
        // A call made before the SDK reports its config as loaded is simply dropped, not queued.
        if (!GMMediationAdSdk.configLoadSuccess())
            return;
        Map<String, String> adCustomInfos = new HashMap<>();
        UserInfoConfig cfg = UserInfoConfig.INSTANCE;


        adCustomInfos.put("is_blist", String.valueOf(cfg.isQdDev()));
        adCustomInfos.put("track", cfg.getAppTrackChannel());
        adCustomInfos.put("act_times", String.valueOf(cfg.getUserActTimes()));
        adCustomInfos.put("first_track_date", String.valueOf(cfg.getUserFirstTrackDate()));
        adCustomInfos.put("user_group", cfg.getUserGroup());
        adCustomInfos.put("competition_count", String.valueOf(cfg.getCompetitionCount()));

        GMConfigUserInfoForSegment tGMUserInfoForSegment = new GMConfigUserInfoForSegment();
        tGMUserInfoForSegment.setUserId(cfg.getDeviceId());
        tGMUserInfoForSegment.setChannel(App.Companion.getApp().getUmengChannel());
        tGMUserInfoForSegment.setSubChannel(App.Companion.getApp().getHumeChannel());
        tGMUserInfoForSegment.setCustomInfos(adCustomInfos);
        GMMediationAdSdk.setUserInfoForSegment(tGMUserInfoForSegment);
    }

    /**
     * Matches refreshUserInfo plus one extra key, gm_gp, which carries the caller's value exactly
     * as given.
     */
    public static void refreshUserInfoWithGp(String gp) {
        if (!GMMediationAdSdk.configLoadSuccess())
            return;
        Map<String, String> adCustomInfos = new HashMap<>();
        UserInfoConfig cfg = UserInfoConfig.INSTANCE;

        adCustomInfos.put("is_blist", String.valueOf(cfg.isQdDev()));
        adCustomInfos.put("track", cfg.getAppTrackChannel());
        adCustomInfos.put("act_times", String.valueOf(cfg.getUserActTimes()));
        adCustomInfos.put("first_track_date", String.valueOf(cfg.getUserFirstTrackDate()));
        adCustomInfos.put("user_group", cfg.getUserGroup());
        adCustomInfos.put("competition_count", String.valueOf(cfg.getCompetitionCount()));
        adCustomInfos.put("gm_gp", gp);

        GMConfigUserInfoForSegment tGMUserInfoForSegment = new GMConfigUserInfoForSegment();
        tGMUserInfoForSegment.setUserId(cfg.getDeviceId());
        tGMUserInfoForSegment.setChannel(App.Companion.getApp().getUmengChannel());
        tGMUserInfoForSegment.setSubChannel(App.Companion.getApp().getHumeChannel());
        tGMUserInfoForSegment.setCustomInfos(adCustomInfos);
        GMMediationAdSdk.setUserInfoForSegment(tGMUserInfoForSegment);
    }
}
