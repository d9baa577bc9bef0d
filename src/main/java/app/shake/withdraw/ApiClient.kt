/*
 * Builds one Retrofit client over OkHttp and exposes callback-style entry points that start work
 * in GlobalScope on Dispatchers.IO and hand results to caller lambdas. Most entry points only
 * launch and delegate to package-level suspend functions or request objects, passing the callback
 * through unchanged. A few call the service here with a blocking execute() inside the IO coroutine
 * and switch to Dispatchers.Main before calling back. The retrofit and service properties are
 * initialized in declaration order on first access to the object, so buildHttpClient runs before
 * service is created. Nothing keeps or cancels the launched coroutines.
 */
package app.shake.withdraw

import app.config.UserConfig
import app.umeng.event.UmengEventTracker
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.AnswerNumberBean
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.CSJTokenRequest
import com.garmelio.jaguar.guar.bean.CSJTokenReward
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
import com.garmelio.jaguar.guar.bean.request.RequestNeedVideoBean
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Every method returns at once and delivers its result later from a coroutine; the bodies are the
 * suspend functions beside this file, which call back on the main thread.
 */
object ApiClient {
    fun getHost() = "api.example"
    /**
     * Built once when the object is first used. Retrofit requires the base URL to end with "/",
     * and the relative paths of CoinGameService resolve against it. The system property
     * "api.base.url" (read first) points the client at another server, e.g. one on this machine.
     */
    private var retrofit = Retrofit.Builder()
        .client(buildHttpClient())
        .baseUrl(System.getProperty("api.base.url") ?: "https://${getHost()}/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    /**
     * Declared after retrofit, so retrofit is already built when this initializer runs. Calls made
     * through it use execute(), which blocks the calling thread, which is why every caller here
     * runs on Dispatchers.IO.
     */
    val service: CoinGameService = retrofit.create(CoinGameService::class.java)

    /**
     * Runs inside retrofit's initializer, once per process.
     */
    private fun buildHttpClient(): OkHttpClient {
        var httpBuilder = OkHttpClient.Builder()
        // Appends the device and app query parameters to every request.
        httpBuilder.addInterceptor(HostContext())
        // Connect, read and write are each capped at 20 seconds. A stalled request then throws,
        // which loadVideo and fetchUserInfo turn into a failure callback in their catch blocks.
        httpBuilder.connectTimeout(20, TimeUnit.SECONDS)
        httpBuilder.readTimeout(20, TimeUnit.SECONDS)
        httpBuilder.writeTimeout(20, TimeUnit.SECONDS)
        return httpBuilder.build()
    }

    /**
     * The Job is dropped, so callers can neither await nor cancel the work. Any exception that
     * escapes block is not caught here.
     */
    private fun launchIo(block: suspend () -> Unit) {
        GlobalScope.launch(Dispatchers.IO) { block() }
    }

    /**
     * The call is fully qualified because an unqualified wechatLogin with these arguments would
     * resolve to this member and recurse. The same applies to the other qualified calls below that
     * share a member's name.
     */
    fun wechatLogin(wechatCode: String, action: (res: Boolean, userInfoBean: UserInfoBean?) -> Unit) =
        launchIo { app.shake.withdraw.wechatLogin(wechatCode, action) }

    /**
     * The start time is read on the caller's thread before the launch, so it includes the time
     * spent waiting for an IO thread. A null code is passed through as is.
     */
    fun requestTaskList(code: Int?, action: (res: Boolean, beans: List<TaskBean>?) -> Unit) {
        val startTime = System.currentTimeMillis()
        GlobalScope.launch(Dispatchers.IO) { with(TaskListRequest(code, startTime, action)) { invoke() } }
    }

    fun fetchVideoQuestions(action: (res: Boolean, videoBean: VideoBean?) -> Unit) = launchIo { loadVideo(action) }

    /**
     * This can also be called directly from another coroutine, but only off the main thread
     * because of execute(). Each path ends in exactly one callback on Main.
     */
    suspend fun loadVideo(callback: (Boolean, VideoBean?) -> Unit) {
        try {
            val bean = RequestUserBean(
                App.context.packageName,
                UserConfig.wechatOpenId,
                6
            )
            val resp = service.getQaResource(bean).execute()
            val body = resp.body()
            // All three checks must hold. For example, HTTP 200 with code 1 reports (false, null),
            // while code 0 with a null detail reports (true, null).
            if (resp.isSuccessful && body != null && body.code == 0) {
                withContext(Dispatchers.Main) {
                    callback.invoke(true, body.detail)
                }
            } else {
                withContext(Dispatchers.Main) {
                    callback.invoke(false, null)
                }
            }
        } catch (e: Exception) {
            // request failures report false with null on the main thread
            withContext(Dispatchers.Main) {
                callback.invoke(false, null)
            }
        }
    }

    /**
     * Passes the user's detail whatever the code; codes 40029/40030 mean the user is unknown.
     */
    fun fetchUserInfo(action: (res: Int?, data: UserInfoBean?) -> Unit) = launchIo {
        try {
            val response = service.getUserInfo(RequestUserBean(App.context.packageName, UserConfig.wechatOpenId)).execute()
            val body = response.body()
            withContext(Dispatchers.Main) {
                // Retrofit leaves body() null for non-2xx responses, so notifyUserInfoCode
                // receives null on this branch. A successful response reaches notifyUserInfoResult
                // whatever its code.
                if (response.isSuccessful && body != null) notifyUserInfoResult(action, body) else notifyUserInfoCode(action, body)
            }
        } catch (e: Exception) {
            // This catches I/O failures, timeouts and Gson conversion errors alike.
            withContext(Dispatchers.Main) { notifyUserInfoFailure(action) }
        }
    }

    /**
     * Codes 0 and 20014 count as success; other codes come with a null detail.
     */
    fun obtainCash(data: ObtainCashReq, action: (res: Int?, userInfo: ObtainCashResp?) -> Unit) =
        launchIo { app.shake.withdraw.obtainCash(data, action) }

    /**
     * This launches directly rather than through launchIo, on the same dispatcher. Unlike the
     * transfer calls, it records no start time.
     */
    fun loginWithAuthCode(alipayCode: String, action: (res: Boolean, userInfoBean: UserInfoBean?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) { with(ZfbLoginRequest(alipayCode, action)) { invoke() } }
    }

    /**
     * Passes the whole response, or null when the call failed, leaving code checks to the caller.
     */
    fun obtainCash(data: ObtainCashReq, action: (res: BaseBean<ObtainCashResp>?) -> Unit) =
        launchIo { app.shake.withdraw.obtainCash(data, action) }

    /**
     * TransfersCall takes coinCount before ruleId, the reverse of this method's parameter order,
     * and is run through its invoke operator.
     */
    fun withdraw(ruleId: Int, coinCount: Double, action: (res: Int, data: Any?) -> Unit) {
        val start = System.currentTimeMillis()
        launchIo { TransfersCall(coinCount, ruleId, start, action)() }
    }

    /**
     * Same pattern as withdraw, except that a uuid string takes the place of the rule id.
     */
    fun washout(uuid: String, coinCount: Double, action: (res: Int, data: Any?) -> Unit) {
        val start = System.currentTimeMillis()
        launchIo { transfersCall2(coinCount, uuid, start, action) }
    }

    fun zfbTransfer(coinCount: Double, withdrawGameId: Int, action: (res: Int, data: Any?) -> Unit) {
        val startTime = System.currentTimeMillis()
        launchIo { zfbTransferLambda(coinCount, withdrawGameId, startTime, action) }
    }

    /**
     * There is no callback, so the caller never learns the outcome.
     */
    fun checkRisk(DeviceToken: String, event: String, scene: String) = launchIo { riskCheck(DeviceToken, event, scene) }

    fun fetchWithdrawHistory(action: (res: Boolean, histories: List<WithdrawHistoryBean.WithdrawHistoryDetail>?) -> Unit) =
        launchIo { app.shake.withdraw.fetchWithdrawHistory(action) }

    /**
     * The request is built before the launch, so it holds the open id as it was at call time, even
     * if UserConfig changes before the coroutine runs.
     */
    fun fetchTotalEarn(action: (res: TotalEarnBean?) -> Unit) {
        val userBean = RequestUserBean(App.context.packageName, UserConfig.wechatOpenId)
        launchIo { fetchEarnCoroutine(userBean, action) }
    }

    fun getChatRedList(request: RequestChatRedBean, action: (res: List<ChatRedBean>?) -> Unit) =
        launchIo { chatRedRequestCoroutine(request, action) }

    /**
     * The lambda object is invoked with the launched coroutine's CoroutineScope as its argument.
     */
    fun loadNewUserLuckyMoney(action: (res: Boolean, zfbFishBean: ZfbFishBean?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) { FishFetchLambda(action).invoke(this) }
    }

    fun requestZfbCodeSign(action: (res: Boolean, zfbCodeBean: ZfbCodeBean?) -> Unit) = launchIo { fetchZfbCode(action) }

    /**
     * Decodes the cloud config into CloudConfig; `action` runs on the main thread either way.
     */
    fun requestConfig(action: () -> Unit) = launchIo { CloudConfigTask(action) }

    /**
     * Reports a claim's reward (ObtainCashTask, once the reward server took it) to the coin server's task token endpoint,
     * as app [appId], user [userId] on device [did]; the ad's [ecpm] is not part of the token request.
     */
    @Suppress("UNUSED_PARAMETER")
    fun report(appId: Int, userId: Int, did: String, taskKey: String, reward: Int, ecpm: String) = launchIo {
        try {
            // The reward is sent as type "gold" keyed by taskKey. The response is not read; only a
            // thrown exception is noticed, and it is printed.
            service.getCsjToken(CSJTokenRequest(UserConfig.wechatOpenId, appId, userId, did, taskKey, CSJTokenReward("gold", taskKey, reward))).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the launchIo wrappers, this returns the Job from launch, so a caller can keep or
     * cancel it.
     */
    fun fetchAds(action: () -> Unit) = GlobalScope.launch(Dispatchers.IO) { fetchAdsSuspend(action) }

    fun getShakeExtra(shakeId: String, action: (res: BaseBean<ShakeExtraResp>?) -> Unit) = launchIo { ShakeInfoTask(shakeId, action) }

    fun getShakeInfo(shakeId: String, action: (res: BaseBean<ShakeInfoResp>?) -> Unit) =
        launchIo { app.shake.withdraw.fetchShakeInfo(shakeId, action) }

    fun postShakeReward(data: ShakeRewardReq, action: (res: BaseBean<ShakeRewardResp>?) -> Unit) = launchIo { shakeRewardFetch(data, action) }

    /**
     * The open id comes from the caller rather than from UserConfig.
     */
    fun loadRule(openId: String, action: (res: BaseBean<ShakeWithdrawResp>?) -> Unit) = launchIo { shakeWithdrawCoroutine(openId, action) }

    fun postShakeWithdraw(data: ShakeWithReq, action: (res: BaseBean<WithdrawResp>?) -> Unit) = launchIo { withdrawCoroutine(data, action) }

    fun getShakeUserDetail(data: ShakeWithUserReq, action: (res: ShakeWithUserResp?) -> Unit) = launchIo { fetchShakeWithUser(data, action) }

    /**
     * The answer time is passed through as an Int without conversion.
     */
    fun submitAnswer(questionId: Int, answer: Int, answer_time: Int, action: (res: Int, data: AnswerNumberBean?) -> Unit) =
        launchIo { app.shake.withdraw.submitAnswer(questionId, answer, answer_time, action) }

    fun loadWithdrawGame(task_id: String, action: (res: WithdrawGameBean?) -> Unit) = launchIo { withdrawGameCoroutine(task_id, action) }

    fun loadIdioms(action: (res: BaseBean<List<IdiomBean>>?) -> Unit) = launchIo { fetchIdioms(action) }

    fun activateMission(data: ActiveMissionReq, action: (res: ActiveMissionResp?) -> Unit) = launchIo { fetchActiveMissionCall(data, action) }

    fun loadGameView(action: (res: GameViewBean?) -> Unit) = launchIo { app.shake.withdraw.loadGameView(action) }

    fun loadSignActivity(action: (res: Boolean, beans: List<SignActivityBean>?) -> Unit) =
        launchIo { app.shake.withdraw.loadSignActivity(action) }

    fun fetchFastWithdrawList(action: (res: Boolean, beans: List<FastWithdrawBean>?) -> Unit) = launchIo { fetchFastWithdraw(action) }

    /**
     * How many reward videos a withdraw of 0.3 needs; reported only when the server answers.
     */
    fun loadWithdrawLimit(action: (limit: Int) -> Unit) = launchIo {
        try {
            val body = service.getNeedVideo(RequestNeedVideoBean(App.context.packageName, UserConfig.wechatOpenId)).execute().body()
            // Only code 0 with a non-null detail calls action. Any other code, a null body or a
            // swallowed exception leaves action uncalled, so callers must keep their own default.
            // detail is read again after the check, hence the !!.
            if (body?.code == 0 && body.detail != null) withContext(Dispatchers.Main) { action(body.detail!!.cnt) }
        } catch (e: Exception) {
        }
    }

    /**
     * Elapsed time is truncated to whole seconds by integer division. For example, a start at
     * 10000 ms and now at 12900 ms gives "2", and anything under a second gives "0".
     */
    fun trackHttpEvent(scene: String, startTime: Long, result: String, message: String) {
        val map = hashMapOf( "scene" to scene, "time" to ((System.currentTimeMillis() - startTime) / 1000).toString(),
            "result" to result, "message" to message )
        UmengEventTracker.trackEvent("HttpEvent", map)
    }

    /**
     * The function is posted to the main dispatcher and runs later, not inline, even when called
     * from the main thread.
     */
    private fun runBlockOnResume(function: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) { function.invoke() }
    }

    /**
     * This always reports true, asynchronously, on the main thread.
     */
    fun postTrue(action: (res: Boolean) -> Unit) { runBlockOnResume { action(true) } }

    /**
     * Despite being suspend, this calls back at once on the caller's current thread, with no
     * switch to Main.
     */
    suspend fun shakeNull(callback: (BaseBean<ShakeWithdrawResp>?) -> Unit) {
        callback.invoke(null)
    }

    /**
     * Behaves exactly like shakeNull: it calls back with null on the current thread.
     */
    suspend fun shakeEmpty(callback: (BaseBean<ShakeWithdrawResp>?) -> Unit) {
        callback.invoke(null)
    }

    /**
     * Passes completion through unchanged, on the caller's dispatcher.
     */
    suspend fun shakeSuccess(
        completion: BaseBean<ShakeWithdrawResp>,
        callback: (BaseBean<ShakeWithdrawResp>?) -> Unit
    ) {
        callback.invoke(completion)
    }
}
