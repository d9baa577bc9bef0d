/*
 * Supplies device facts for the sandbox from an app context: device scores read from settings, a
 * 0–4 Wi-Fi signal level, the device id, view info and the locale.
 */
package app.sandbox.api;

import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.platform.service.util.SystemInfoUtil;
import app.toast.DeviceUtils;
import app.sandbox.api.runtime.context.AppContext;

import com.bytedance.bdp.BdpSettingsKey;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SystemInfoProvider extends SystemInfoBase {

    public final AppContext context;

    public SystemInfoProvider(AppContext context) {
        super();
        this.context = context;
    }

    @Override
    @NotNull
    public DeviceScores getDeviceScores() {
        JSONObject jsonObject = SettingsProvider.getJsonObject(context.getApplicationContext(), BdpSettingsKey.BDP_DEVICE_SCORES);
        DeviceManager.getInstance().refresh();
        double cpu = 0.0d;
        double gpu = 0.0d;
        double memory = 0.0d;
        double overall = 0.0d;
        // With no settings object, every score stays 0.0.
        if (jsonObject != null) {
            // "0" 表示未评分
            cpu = !"0".equals(jsonObject.optString("cpu", "0")) ? jsonObject.optDouble("cpu", 0.0d) : 0.0d;
            gpu = !"0".equals(jsonObject.optString("gpu", "0")) ? jsonObject.optDouble("gpu", 0.0d) : 0.0d;
            memory = !"0".equals(jsonObject.optString("memory", "0")) ? jsonObject.optDouble("memory", 0.0d) : 0.0d;
            overall = !"0".equals(jsonObject.optString("overall", "0")) ? jsonObject.optDouble("overall", 0.0d) : 0.0d;
        }
        DeviceScores deviceScores = new DeviceScores(cpu, gpu, memory, overall);
        Intrinsics.checkNotNullExpressionValue(deviceScores, "SystemInfoUtil.getDevice\u2026ntext.applicationContext)");
        return deviceScores;
    }

    @Override
    public int getWifiLevel() {
        // RSSI is in dBm and is mapped into bands: 0 to -50 gives 4, down to -70 gives 3, down to
        // -80 gives 2, down to -100 gives 1; for example, -65 gives 3.
        int rssi = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getConnectionInfo().getRssi();
        if (rssi <= 0 && rssi >= -50) {
            return 4;
        } else if (rssi < -50 && rssi >= -70) {
            return 3;
        } else if (rssi < -70 && rssi >= -80) {
            return 2;
        } else {
            // Anything below -100 or above 0 gives 0.
            return (rssi < -80 && rssi >= -100) ? 1 : 0;
        }
    }

    @Override
    @Nullable
    public String getDeviceId() {
        // Delegates straight to DeviceInfoUtils without using the context.
        return DeviceInfoUtils.getDeviceId();
    }

    @Override
    @NotNull
    public ViewInfo getViewInfo() {
        ViewInfo viewInfo = SystemInfoUtil.getViewInfo(context.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(viewInfo, "SystemInfoUtil.getViewIn\u2026ntext.applicationContext)");
        return viewInfo;
    }

    @Override
    @Nullable
    public String getLocale() {
        LocaleManager instance = LocaleManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "LocaleManager.getInst()");
        Locale locale = instance.getLocale();
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // Language zh with country CN gives "zh_CN"; an empty country gives just "zh".
            return !TextUtils.isEmpty(country) ? language + '_' + country : language;
        }
        // Null when LocaleManager has no locale set.
        return null;

    }

    @Override
    public int getNetworkState() {
        return DeviceUtils.getBatteryLevel(context.getApplicationContext());
    }

}
