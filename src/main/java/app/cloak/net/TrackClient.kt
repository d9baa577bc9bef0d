/*
 * Builds two Retrofit clients from the same OkHttp setup: one for attribution lookups, one for
 * uploading statistics events. checkTrackState first answers from stored flags and cached info.
 * Otherwise it fetches the OAID and hands off to AttributionCoroutine on an IO coroutine.
 * sendEvents posts a batch directly. Every request passes through QueryInterceptor, which appends
 * app and device identifiers as query parameters.
 */
package app.cloak.net

import android.os.Build
import app.http.logging.HttpLogInterceptor
import app.applist.OaidFetcher
import app.ad.segment.DeviceRomInfo
import app.storage.cache.InnerStorage
import app.storage.cache.UserInfoConfig
import com.ihsanbal.logging.Level
import com.ixvolin.shiranui.base.CloakApp
import com.ixvolin.shiranui.http.bean.NewTbaSubBean
import com.ixvolin.shiranui.main.InfoManager
import com.ixvolin.shiranui.main.TrackUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

object TrackClient {
    // 归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因
    private val trackRetrofit = Retrofit.Builder()
        .client(getOkHttpClient())
        .baseUrl(System.getProperty("track.base.url") ?: "https://${CloakApp.instance.adminKey}/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    val trackApi : CloakApi = trackRetrofit.create(CloakApi::class.java)
    // 归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因归因

    // tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计
    private val statRetrofit = Retrofit.Builder()
        .client(getOkHttpClient())
        .baseUrl(System.getProperty("track.base.url") ?: "https://${CloakApp.instance.buildType}/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private val statApi : TbaSyncApi = statRetrofit.create(TbaSyncApi::class.java)
    // tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计tba统计

    private fun getOkHttpClient(): OkHttpClient {
        // Logging is BASIC only in debug mode, else NONE. Each call builds a separate client, so
        // the two Retrofit instances share no connection pool.
        val httpLoggingInterceptor = HttpLogInterceptor.Builder().setLevel(
            if (CloakApp.instance.debug) Level.BASIC else Level.NONE
        ).setLogPriority(4).setRequestTag("Cloak-Http").setResponseTag("Cloak-Http").build()
        return OkHttpClient.Builder()
            .addInterceptor(QueryInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    /**
     * 发送额外的统计数据
     */
    fun sendEvents(events: List<NewTbaSubBean>, action: (result: Boolean) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Only the HTTP status decides success; the body is not read. The callback runs on
                // the IO thread, not on Main.
                val ok = statApi.uploadTbaData(events).execute().isSuccessful
                action(ok)
            } catch (ex: Exception) {
                ex.printStackTrace()
                action(false)
            }
        }
    }

    /**
     * 查询归因数据
     */
    fun checkTrackState(action: (result: Boolean) -> Unit) {
        // Attribution reports false unless InnerStorage says it was triggered. Cached valid info
        // then answers true with no network call. In both cases the callback runs on the caller's
        // thread.
        if (InnerStorage.isTriggerAttribution().not()) {
            action(false)
            return
        }
        if (TrackUtil.isTrackInfoValid()) {
            action(true)
            return
        }
        // The OAID and device id passed to this callback are not used here. The lookup starts only
        // once the fetcher calls back.
        OaidFetcher.fetchOaid { oaid, devId ->
            GlobalScope.launch(Dispatchers.IO) {
                AttributionCoroutine.invoke(action)
            }
        }
    }

    /**
     * 自定义拦截器--提供公用参数
     */
    private class QueryInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Parameters are appended to any query the endpoint already has; addQueryParameter
            // does not replace an existing key. Brand is lowercased with Locale.ROOT so the value
            // does not vary with device locale.
            val builder: HttpUrl.Builder = request.url.newBuilder()
            val host = builder
                .addQueryParameter("channel", CloakApp.instance.channel)
                .addQueryParameter("pkg", CloakApp.instance.packageName2)
                .addQueryParameter("app_ver", CloakApp.instance.versionName)
                .addQueryParameter("l_id", UserInfoConfig.getDeviceId())
                .addQueryParameter("an_id", InfoManager.getAndroidId())
                .addQueryParameter("os_ver", Build.VERSION.RELEASE)
                .addQueryParameter("rom", DeviceRomInfo.getInstance().romName)
                .addQueryParameter("rom_ver", DeviceRomInfo.getInstance().romVersion)
                .addQueryParameter("brand", Build.BRAND.lowercase(Locale.ROOT))
                .build()
            //创建新的请求对象
            return chain.proceed(request.newBuilder().url(host).build())
        }
    }
}
