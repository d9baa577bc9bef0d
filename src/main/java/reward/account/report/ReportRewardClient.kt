/*
 * Reports a gold reward to a remote reward endpoint. One Retrofit instance backs the API proxy; it
 * is built once on an OkHttp client with 20-second timeouts and a Gson converter. reportReward
 * builds a signed request inside an IO coroutine, executes it synchronously and passes true or
 * false to the caller's action. That action runs on the IO dispatcher, not the main thread.
 */
package reward.account.report

import app.http.logging.HttpLogInterceptor
import app.config.UserConfig
import com.bytedance.applog.AppLog
import com.ihsanbal.logging.Level
import com.garmelio.jaguar.guar.bean.ReportRewardBean
import com.garmelio.jaguar.guar.bean.ReportRewardResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ReportRewardClient {

    /**
     * The base URL comes from a system property when that is set, else from the default. The
     * appended path ends in a slash, which Retrofit needs for relative endpoints such as
     * report/reward.
     */
    var retrofit: Retrofit = Retrofit.Builder()
        .client(createHttpClient())
        .baseUrl((System.getProperty("reward.base.url") ?: "https://reward-api.csjplatform.com") + "/alvenix/open/v1/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun createHttpClient(): OkHttpClient {
        // Level.NONE makes the interceptor log nothing.
        val loggingInterceptor = HttpLogInterceptor.Builder()//构建者模式
            .setLevel(Level.NONE) //Log信息等级
            .setPrettyPrintIndent(4)
            .setTag("ServiceManager") //设置打印数据的 Tag
            .setResponseTag("ServiceManager") //设置打印回复数据的 Tag
            .build()

        val builder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)

        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(20, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)


        return builder.build()
    }

    /**
     * Object properties initialize top to bottom, so retrofit is already built when this line
     * runs.
     */
    private val api: ReportRewardApi = retrofit.create(ReportRewardApi::class.java)

    fun reportReward(gold: Int, action: (Boolean) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The timestamp is in seconds, while requestId uses milliseconds plus the device
                // id.
                val timeStamp: Long = (System.currentTimeMillis() / 1000)
                val requestId = "${System.currentTimeMillis()}_${AppLog.getUdid()}"
                val appId = "YOUR_APP_ID"
                val userId = UserConfig.wechatLoginId

                // The reward field is itself an escaped JSON string. appId and userId are inserted
                // without quotes.
                val bizData = """{"appID":$appId,"userID":$userId,"taskKey":"custom_task_1","reward":"{\"rewardType\":\"gold\",\"mcp\":\"$gold\",\"mrd\":$gold}","extra":""}"""

                // The keys are joined in alphabetical order. The same bizData, requestId and
                // timestamp values then go into the bean, so the signed fields match what is sent.
                val signStr = "bizData=$bizData&bizType=1&requestID=$requestId&timestamp=$timeStamp&verifyType=SHA256&version=1.0&secretKey=YOUR_SECRET_KEY"

                val signString = SignatureUtil.sign(signStr)
                val reportRewardBean = ReportRewardBean(requestId, "1.0", timeStamp, "SHA256", 1, bizData, signString)
                val res: Response<ReportRewardResult> = api.reportReward(reportRewardBean).execute()
                val reportRewardResult: ReportRewardResult? = res.body()
                // True requires an HTTP 2xx, a parsed body and err_no equal to 0.
                return@launch if (res.isSuccessful && reportRewardResult != null && reportRewardResult.err_no == 0L) {
                    action(true)
                } else {
                    action(false)
                }
            } catch (exception: Exception) {
                action(false)
            }
        }

    }

}
