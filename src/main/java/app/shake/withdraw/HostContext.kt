/*
 * Rewrites every outgoing request so its URL carries a fixed set of device, app, ad and tracking
 * query parameters, then hands it down the OkHttp chain. The values are read from the singletons
 * each time a request passes through, so they reflect current state rather than state captured
 * when the interceptor was created.
 */
package app.shake.withdraw

import android.os.Build
import app.ecpm.stats.EcpmStats
import app.ad.config.AdConfig2
import app.config.AppConfig
import app.ad.segment.DeviceRomInfo
import app.storage.cache.UserInfoConfig
import com.garmelio.jaguar.guar.base.App
import com.ixvolin.shiranui.main.InfoManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Appends the common device, app and tracking query parameters to every request.
 */
class HostContext : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()

    "intercept: ${originalRequest.url.toString().contains("api/cnf/v1/ad/") || originalRequest.url.toString().contains("api/cnf/v1/cloud/")}"

    // addQueryParameter appends rather than replaces, so a name already present in the original
    // URL ends up twice. cst is "2" when isQdDev() is true, else "1". brand and model are
    // lowercased, so a model "SM-G9910" is sent as "sm-g9910".
    val url = originalRequest.url.newBuilder()
      .addQueryParameter("channel", App.app.getUmengChannel())
      .addQueryParameter("pkg", App.app.packageName)
      .addQueryParameter("app_ver", App.app.getVersionName())
      .addQueryParameter("l_id", UserInfoConfig.getDeviceId())
      .addQueryParameter("an_id", InfoManager.getAndroidId())
      .addQueryParameter("os_ver", Build.VERSION.RELEASE)
      .addQueryParameter("csj_did", "0")
      .addQueryParameter("rom", DeviceRomInfo.getInstance().romName) //系统
      .addQueryParameter("rom_ver", DeviceRomInfo.getInstance().romVersion) //系统版本号
      .addQueryParameter("brand", Build.BRAND.lowercase()) //手机品牌
      .addQueryParameter("model", Build.MODEL.lowercase()) //手机品牌型号
      .addQueryParameter("tt_hume_id", App.app.getHumeChannel())
      .addQueryParameter("g_id", AdConfig2.getInstance().getCount().toString())
      .addQueryParameter("e_c", "1")
      .addQueryParameter("track_channel", UserInfoConfig.getAppTrackChannel())
      .addQueryParameter("track_plan", UserInfoConfig.getAppTrackPlan())
      .addQueryParameter("gdc", "0")
      .addQueryParameter("total_avg_ecpm", EcpmStats.getTotalAvgEcpm())
      .addQueryParameter("last_avg_ecpm", EcpmStats.getLastAvgEcpm())
      .addQueryParameter("t", AppConfig.installDays.toString())
      .addQueryParameter("apmd", "1")
      .addQueryParameter("cst", if (UserInfoConfig.isQdDev()) "2" else "1")
      .build()

    // newBuilder keeps the method, headers and body of the original request and swaps only the
    // URL.
    val resultRequest = originalRequest.newBuilder()
      .url(url)
      .build()

    "request -> ${resultRequest.url.toUrl()}"

    // Returns whatever the rest of the chain produces, including any IOException it throws.
    return chain.proceed(resultRequest)
  }


}
