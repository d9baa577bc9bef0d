package app.shake.withdraw

import app.logging.interceptor.HttpLoggingInterceptor
import app.config.UserConfig
import app.umeng.event.UmengEventTracker
import QOOoQ00O0OQQ.oOO0.Oo0OOQoQO0Q
import com.ihsanbal.logging.Level
import com.garmelio.jaguar.guar.bean.AnswerNumberBean
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.ChatRedBean
import com.garmelio.jaguar.guar.bean.GameViewBean
import com.garmelio.jaguar.guar.bean.IdiomBean
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.SignActivityBean
import com.garmelio.jaguar.guar.bean.TotalEarnBean
import com.garmelio.jaguar.guar.bean.VideoBean
import com.garmelio.jaguar.guar.bean.WithdrawGameBean
import com.garmelio.jaguar.guar.bean.ZfbCodeBean
import com.garmelio.jaguar.guar.bean.ZfbFishBean
import com.garmelio.jaguar.guar.bean.coin.FastWithdrawBean
import com.garmelio.jaguar.guar.bean.coin.TaskBean
import com.garmelio.jaguar.guar.bean.coin.UserInfoBean
import com.garmelio.jaguar.guar.bean.coin.WithdrawHistoryBean
import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionReq
import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionResp
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import com.garmelio.jaguar.guar.bean.request.RequestChatRedBean
import com.garmelio.jaguar.guar.bean.request.RequestUserBean
import com.garmelio.jaguar.guar.bean.shake.ShakeExtraResp
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoResp
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardReq
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp
import com.garmelio.jaguar.guar.bean.shake.ShakeWithReq
import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserReq
import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserResp
import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawResp
import com.garmelio.jaguar.guar.bean.shake.WithdrawResp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Every method returns at once and delivers its result later from a coroutine. Exceptions from the
 * service call are caught with runCatching and turned into false, -1 or null, but an exception
 * thrown by a callback is not caught, except in fetchZfbFish.
 */
object ApiClient {
    val host = "api.example"
    /**
     * Built once when the object is first used. Retrofit requires the base URL to end with "/",
     * and the relative paths of CoinGameService resolve against it.
     */
    private var retrofit = Retrofit.Builder()
        .client(buildHttpClient())
        .baseUrl("https://$host/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private val service =  retrofit.create(CoinGameService::class.java)

    private fun buildHttpClient(): OkHttpClient {
        var logInterceptor = HttpLoggingInterceptor.Builder()
            .setLevel(Level.NONE).setRetryCount(4)
            .setRequestTag("HttpManager").setResponseTag("HttpManager").build()
        var httpBuilder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees the request after QueryParamInterceptor has changed it.
        httpBuilder.addInterceptor(QueryParamInterceptor())
        httpBuilder.addInterceptor(logInterceptor)
        // Each of connect, read and write has its own 20-second limit.
        httpBuilder.connectTimeout(20, TimeUnit.SECONDS)
        httpBuilder.readTimeout(20, TimeUnit.SECONDS)
        httpBuilder.writeTimeout(20, TimeUnit.SECONDS)
        return httpBuilder.build()
    }

    fun wechatLogin(wechatCode: String, action: (res: Boolean, userInfoBean: UserInfoBean?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            // Any thrown call or non-zero code gives false. userInfo is passed even when the code
            // is non-zero.
            val result = runCatching { service.wechatLogin(wechatCode) }.getOrNull()
            action(result?.code == 0, result?.userInfo)
        }
    }

    fun getTaskList(code: Int?, action: (res: Boolean, beans: List<TaskBean>?) -> Unit) {
        val startTime = System.currentTimeMillis()
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching { service.getTaskList(code) }.let { result ->
                val success = result.isSuccess && result.getOrNull()?.code == 0
                action(success, result.getOrNull()?.data)
                // The tracked message prefers the exception text, then the server msg, then an
                // empty string.
                trackHttpEvent("getTaskList", startTime, if(success) "0" else "-1", result.exceptionOrNull()?.toString() ?: result.getOrNull()?.msg ?: "")
            }
        }
    }

    fun loadVideo(action: (res: Boolean, videoBean: VideoBean?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching { service.loadVideo() }.let {
                action(it.isSuccess && it.getOrNull()?.code == 0, it.getOrNull()?.data)
            }
        }
    }

    fun rollAmount(code: Int, coinCount: Double, action: (res: Int, data: Any?) -> Unit) {
        val startTime = System.currentTimeMillis()
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching { service.rollAmount(code, coinCount) }.let { result ->
                action(result.getOrNull()?.code ?: -1, result.getOrNull()?.msg)
                // The server code is passed through unchanged, and -1 means the call threw or
                // returned nothing.
                trackHttpEvent("RollCoin", startTime, if(result.getOrNull()?.code == 0) "0" else "-1", result.exceptionOrNull()?.toString() ?: result.getOrNull()?.msg ?: "")
            }
        }
    }

    fun refreshUserInfo(action: (res: Int, data: UserInfoBean?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching { service.refreshUserInfo() }.let {
                action(it.getOrNull()?.code ?: -1, it.getOrNull()?.userInfo)
            }
        }
    }

    fun obtainCash(data: ObtainCashReq, action: (res: Int, userInfo: ObtainCashResp?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching { service.obtainCash(data) }.let { result ->
                action(result.getOrNull()?.code ?: -1, result.getOrNull()?.data)
            }
        }
    }

    fun zfbLogin(alipayCode: String, action: (res: Boolean, userInfoBean: UserInfoBean?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val result = runCatching { service.zfbLogin(alipayCode) }.getOrNull()
            action(result?.code == 0, result?.userInfo)
        }
    }

    /**
     * Passes the whole response, or null when the call threw, leaving code checks to the caller.
     */
    fun obtainCash(data: ObtainCashReq, action: (res: BaseBean<ObtainCashResp>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching { service.obtainCash(data) }.let { result ->
                action(result.getOrNull())
            }
        }
    }


    fun transfer(ruleId: String, coinCount: Double, action: (res: Int, data: Any?) -> Unit) {
        val start = System.currentTimeMillis()
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching {
                service.transfer(ruleId, coinCount)
            }.let { result ->
                action(if (result.isSuccess) (result.getOrNull()?.error_code ?: -1) else -1, result.getOrNull())
                trackHttpEvent("WithdrawToVIP", start,
                    if (result.isSuccess) result.getOrNull()?.error_code.toString() else "-1", result.getOrNull()?.error_msg ?: "")
            }
        }
    }

    fun zfbTransfer(coinCount: Double, withdrawGameId: Int, action: (res: Int, data: Any?) -> Unit) {
        val startTime = System.currentTimeMillis()
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching { service.zfbTransfer(coinCount,  withdrawGameId) }.let { result ->
                action(if (result.isSuccess) (result.getOrNull()?.code ?: -1) else -1, result.exceptionOrNull()?.toString() ?: result.getOrNull()?.msg)
                trackHttpEvent("Withdraw", startTime, if(result.getOrNull()?.code == 0) "0" else "-1", result.exceptionOrNull()?.toString() ?: result.getOrNull()?.msg ?: "")
            }
        }
    }

    /**
     * The result and any failure are discarded, and there is no callback.
     */
    fun submitRisk(DeviceToken: String, SceneCode: String, scene: String) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching {
                service.riskSubmit(DeviceToken, SceneCode, scene)
            }
        }
    }

    fun checkRisk(DeviceToken: String, event: String, scene: String) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching {
                service.riskCheck(DeviceToken, event, scene)
            }
        }
    }

    fun fetchWithdrawHistory(action: (res: Boolean, histories: List<WithdrawHistoryBean.WithdrawHistoryDetail>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val result = runCatching { service.fetchWithdrawHistory() }.getOrNull()
            action(result?.code == 0, result?.results)
        }
    }

    fun fetchTotalEarn(action: (res: TotalEarnBean?) -> Unit) {
        // Package name and openId are read on the calling thread before the launch, so later
        // changes to UserConfig do not affect this request.
        val userBean = RequestUserBean(com.garmelio.jaguar.guar.base.App.context.packageName, UserConfig.wechatOpenId)
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val response = runCatching { service.fetchTotalEarn(userBean) }.getOrNull()
            action(response)
        }
    }

    fun fetchChatRed(request: RequestChatRedBean, action: (res: List<ChatRedBean>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val response = runCatching { service.fetchChatRed(request) }.getOrNull()
            action(response?.data?.list)
        }
    }

    fun fetchZfbFish(action: (res: Boolean, zfbFishBean: ZfbFishBean?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val result = runCatching { service.fetchZfbFish().string() }.getOrNull()
            kotlin.runCatching {
                val beanList = loadJson<ZfbFishBean>(result!!)
                // A null body makes the `!!` above throw, so it lands in onFailure. No entry named
                // "支付宝" or a JSON parse error also reports (false, null). If `action` itself
                // throws inside this block, onFailure runs and `action` is called a second time
                // with (false, null).
                if (result.isNullOrEmpty() || beanList!!.line_list.find { it.name == "支付宝" } == null)
                    action(false, null)
                else {
                    // Largest gap first. For example, an entry with 10 and 4 (gap 6) comes before
                    // one with 8 and 5 (gap 3).
                    beanList.line_list = beanList.line_list.sortedByDescending { it.explore_day_avg - it.explore_hex_id_day_avg }
                    action(true, beanList)
                }
            }.onFailure { action(false, null) }
        }
    }

    fun fetchZfbCode(action: (res: Boolean, zfbCodeBean: ZfbCodeBean?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val response = runCatching { service.fetchZfbCode() }.getOrNull()
            // Success only when the call returned and `ret` is the string "1".
            action(response != null && response.ret == "1", response)
        }
    }

    fun fetchCloudConfig(action: () -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val cloudConfig = runCatching { service.fetchConfig() }.getOrNull()
            // On a failed fetch every field below is overwritten with null, so earlier values are
            // not kept. `action` still runs either way.
            UserConfig.helpShow = cloudConfig?.helpShow
            UserConfig.fuliUrl = cloudConfig?.fuliUrl
            UserConfig.videoShow = cloudConfig?.videoShow
            // Elapsed milliseconds since UserConfig.startTime are compared with oldNewCondition.
            // For example, a condition of 86400000 and 90000000 ms elapsed gives true. A failed
            // fetch or an unset condition gives false.
            UserConfig.oldUser = cloudConfig?.oldNewCondition != null && System.currentTimeMillis() - UserConfig.startTime >= cloudConfig.oldNewCondition
            UserConfig.viewShow = cloudConfig?.viewShow
            UserConfig.todayFree = cloudConfig?.todayFree
            UserConfig.answerFree = cloudConfig?.answerFree
            UserConfig.shakeFree = cloudConfig?.shakeFree
            UserConfig.chatShow = cloudConfig?.chatShow
            UserConfig.openShowCount = cloudConfig?.openShowCount
            UserConfig.chatHint = cloudConfig?.chatHint
            UserConfig.nullAdOpenClose = cloudConfig?.nullAdOpenClose
            UserConfig.nullAdOpenNum = cloudConfig?.nullAdOpenNum
            UserConfig.turnRate = cloudConfig?.turnRate
            UserConfig.exchangeRate = cloudConfig?.exchangeRate
            UserConfig.exchangeStartTime = cloudConfig?.exchangeStartTime
            UserConfig.awardShow = cloudConfig?.awardShow
            UserConfig.wxRedIndex = cloudConfig?.wxRedIndex
            UserConfig.taskTurnYb = cloudConfig?.taskTurnYb
            UserConfig.uuid = cloudConfig?.uuid
            UserConfig.updateTitle = cloudConfig?.updateTitle
            action.invoke()
        }
    }

    fun fetchPureConfig(action: () -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val cloudConfig = runCatching { service.fetchPureConfig() }.getOrNull()
            // As in fetchCloudConfig, a failed fetch nulls these four fields before `action` runs.
            UserConfig.turnRate = cloudConfig?.turnRate
            UserConfig.exchangeRate = cloudConfig?.exchangeRate
            UserConfig.exchangeStartTime = cloudConfig?.exchangeStartTime
            UserConfig.awardShow = cloudConfig?.awardShow
            action.invoke()
        }
    }

    fun fetchShakeExtra(data: String, action: (res: BaseBean<ShakeExtraResp>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            // The string is sent unchanged as the raw body with this media type, encoded as UTF-8.
            val body = RequestBody.create("text/x-markdown; charset=utf-8".toMediaTypeOrNull(), data)
            val response = runCatching { service.fetchShakeExtra(body) }.getOrNull()
            action(response)
        }
    }

    fun fetchShakeInfo(data: String, action: (res: BaseBean<ShakeInfoResp>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val body = RequestBody.create("text/x-markdown; charset=utf-8".toMediaTypeOrNull(), data)
            val response = runCatching { service.fetchShakeInfo(body) }.getOrNull()
            action(response)
        }
    }

    fun fetchShakeReward(data: ShakeRewardReq, action: (res: BaseBean<ShakeRewardResp>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val response = runCatching { service.fetchShakeReward(data) }.getOrNull()
            action(response)
        }
    }

    fun shakeWithdraw(data: String, action: (res: BaseBean<ShakeWithdrawResp>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val body = RequestBody.create("text/x-markdown; charset=utf-8".toMediaTypeOrNull(), data)
            val response = runCatching { service.shakeWithdraw(body) }.getOrNull()
            action(response)
        }
    }

    fun applyShakeWithdraw(data: ShakeWithReq, action: (res: BaseBean<WithdrawResp>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val response = runCatching { service.applyShakeWithdraw(data) }.getOrNull()
            action(response)
        }
    }

    fun fetchShakeWithUser(data: ShakeWithUserReq, action: (res: ShakeWithUserResp?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val response = runCatching { service.fetchShakeWithUser(data) }.getOrNull()
            action(response)
        }
    }

    fun submitAnswer(questionId: Int, answer: Int, answer_time: Int, action: (res: Int, data: AnswerNumberBean?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            runCatching {service.submitAnswer(questionId, answer, answer_time) }.let {
                action(it.getOrNull()?.code ?: -1, it.getOrNull()?.data)
            }
        }
    }

    fun withdrawGame(task_id: String, action: (res: WithdrawGameBean?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val response = runCatching { service.withdrawGame(task_id) }.getOrNull()
            action(response)
        }
    }

    fun fetchIdioms(action: (res: BaseBean<List<IdiomBean>>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            // UserConfig.userId is read inside the coroutine, so the value at send time is used,
            // not the value at call time.
            val response = runCatching { service.fetchIdioms(UserConfig.userId) }.getOrNull()
            action(response)
        }
    }

    fun fetchActiveMission(data: ActiveMissionReq, action: (res: ActiveMissionResp?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val response = runCatching { service.fetchActiveMission(data) }.getOrNull()
            action(response)
        }
    }

    fun loadGameView(action: (res: GameViewBean?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val response = runCatching { service.loadGameView() }.getOrNull()
            action(response)
        }
    }

    fun loadSignActivity(action: (res: Boolean, beans: List<SignActivityBean>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val result = runCatching { service.loadSignActivity() }.getOrNull()
            action(result?.code == 0, result?.data)
        }
    }

    fun fetchCsjToken(screenWidth: Int, screenHeight: Int, appId: String,
                      slotId: String, reward: Int, msg: String) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            // The response and any failure are discarded.
            runCatching { service.fetchCsjToken(screenWidth, screenHeight, appId, slotId, reward, msg) }
        }
    }

    fun fetchFastWithdraw(action: (res: Boolean, beans: List<FastWithdrawBean>?) -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) {
            val result = runCatching { service.fetchFastWithdraw() }.getOrNull()
            action(result?.code == 0, result?.data)
        }
    }

    fun trackHttpEvent(scene: String, startTime: Long, result: String, message: String) {
        // Whole seconds, truncated by integer division. For example, 1999 ms is sent as "1" and
        // 999 ms as "0".
        val map = hashMapOf( "scene" to scene, "time" to ((System.currentTimeMillis() - startTime) / 1000).toString(),
            "result" to result, "message" to message )
        UmengEventTracker.trackEvent("HttpEvent", map)
    }

    private fun runBlockOnResume(function: () -> Unit) {
        GlobalScope.launch(Oo0OOQoQO0Q.OOo0oQ()) { function.invoke() }
    }

    /**
     * Always delivers true, and always asynchronously, never before this call returns.
     */
    fun postTrue(action: (res: Boolean) -> Unit) { runBlockOnResume { action(true) } }
}
