/*
 * Declares the Retrofit description of the coin game backend: each method maps one HTTP endpoint,
 * with the request object sent as the body through the configured converter and the reply decoded
 * into the generic type. Nothing is sent until a caller runs execute() or enqueue() on the
 * returned Call, and each Call can run only once. Most replies come wrapped in BaseBean, whose
 * code field callers check; the coin obtain flow, for example, treats code 0 or 20014 as success.
 * Paths are relative, so they resolve against the base URL of the Retrofit instance that creates
 * this service.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.AnswerNumberBean
import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.CSJTokenRequest
import com.garmelio.jaguar.guar.bean.CSJTokenResp
import com.garmelio.jaguar.guar.bean.ChatRedBean
import com.garmelio.jaguar.guar.bean.GameViewBean
import com.garmelio.jaguar.guar.bean.IdiomBean
import com.garmelio.jaguar.guar.bean.MarketingRisk
import com.garmelio.jaguar.guar.bean.NeedVideoBean
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.OutputManageMarketingRisk
import com.garmelio.jaguar.guar.bean.SignActivityBean
import com.garmelio.jaguar.guar.bean.ZenbeDexRequest
import com.garmelio.jaguar.guar.bean.ZenbeDexResponse
import com.garmelio.jaguar.guar.bean.TotalEarnBean
import com.garmelio.jaguar.guar.bean.VideoBean
import com.garmelio.jaguar.guar.bean.WithdrawGameBean
import com.garmelio.jaguar.guar.bean.ZfbCodeBean
import com.garmelio.jaguar.guar.bean.ZfbFishBean
import com.garmelio.jaguar.guar.bean.coin.FastWithdrawBean
import com.garmelio.jaguar.guar.bean.coin.TaskBean
import com.garmelio.jaguar.guar.bean.coin.UserInfoBean
import com.garmelio.jaguar.guar.bean.coin.WithdrawHistoryBean
import com.garmelio.jaguar.guar.bean.config.PureModeConfig
import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionReq
import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionResp
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import com.garmelio.jaguar.guar.bean.request.RequestAnswerBean
import com.garmelio.jaguar.guar.bean.request.RequestChatRedBean
import com.garmelio.jaguar.guar.bean.request.RequestGameBean
import com.garmelio.jaguar.guar.bean.request.RequestHistoryBean
import com.garmelio.jaguar.guar.bean.request.RequestLoginWechatBean
import com.garmelio.jaguar.guar.bean.request.RequestNeedVideoBean
import com.garmelio.jaguar.guar.bean.request.RequestRuleBean
import com.garmelio.jaguar.guar.bean.request.RequestTaskBean
import com.garmelio.jaguar.guar.bean.request.RequestTransfers
import com.garmelio.jaguar.guar.bean.request.RequestTransfers2
import com.garmelio.jaguar.guar.bean.request.RequestUserBean
import com.garmelio.jaguar.guar.bean.request.RequestZfb
import com.garmelio.jaguar.guar.bean.request.RequestZfbFish
import com.garmelio.jaguar.guar.bean.request.RequestZfbLogin
import com.garmelio.jaguar.guar.bean.shake.ShakeExtraResp
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoReq
import com.garmelio.jaguar.guar.bean.shake.ShakeInfoResp
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardReq
import com.garmelio.jaguar.guar.bean.shake.ShakeRewardResp
import com.garmelio.jaguar.guar.bean.shake.ShakeWithReq
import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserReq
import com.garmelio.jaguar.guar.bean.shake.ShakeWithUserResp
import com.garmelio.jaguar.guar.bean.shake.ShakeWithdrawResp
import com.garmelio.jaguar.guar.bean.shake.WithdrawResp
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CoinGameService {
  /**
   * Takes RequestUserBean, the same request type reused by the sign activity, QA resource, roll
   * choice and total earn calls.
   */
  @POST("api/coin_game/v1/user/info/")
  fun getUserInfo(@Body body: RequestUserBean): Call<BaseBean<UserInfoBean>>

  @POST("api/coin_game/v1/withdraw/rule/")
  fun getWithdrawRules(@Body body: RequestRuleBean): Call<BaseBean<List<FastWithdrawBean>>>

  /**
   * getShakeExtra, getShakeInfo and getShakeWithdrawRule all take the same ShakeInfoReq, so one
   * request object can be built once and passed to all three.
   */
  @POST("api/coin_game/v1/shake/extra/")
  fun getShakeExtra(@Body body: ShakeInfoReq): Call<BaseBean<ShakeExtraResp>>

  /**
   * rollTransfer, zfbTransfer and userTransfer each post to a different transfer path with their
   * own request type and return BaseBean<Any>, so their data field is untyped; only shakeTransfer
   * decodes its reply into a concrete type.
   */
  @POST("api/coin_game/v1/roll/transfer/")
  fun rollTransfer(@Body body: RequestTransfers2): Call<BaseBean<Any>>

  @GET("api/idioms/v1/game/")
  fun getIdiomGame(): Call<BaseBean<List<IdiomBean>>>

  /**
   * Returns the raw ResponseBody with no conversion, so the caller reads and parses the bytes
   * itself and must close the body; getAdConfig works the same way.
   */
  @GET("api/cnf/v2/cloud/")
  fun getCloudConfig(): Call<ResponseBody>

  @POST("api/coin_game/v1/shake/info/")
  fun getShakeInfo(@Body body: ShakeInfoReq): Call<BaseBean<ShakeInfoResp>>

  @POST("api/coin_game/v1/zfb/login/")
  fun zfbLogin(@Body body: RequestZfbLogin): Call<BaseBean<UserInfoBean>>

  @POST("api/coin_game/v1/coin/obtain/")
  fun obtainCoin(@Body body: ObtainCashReq): Call<BaseBean<ObtainCashResp>>

  @POST("api/coin_game/v1/status/sign_activity/")
  fun getSignActivity(@Body body: RequestUserBean): Call<BaseBean<List<SignActivityBean>>>

  @POST("api/coin_game/v1/shake/withdraw_rule/")
  fun getShakeWithdrawRule(@Body body: ShakeInfoReq): Call<BaseBean<ShakeWithdrawResp>>

  /**
   * Shares its path with getTasks but decodes the reply straight into ActiveMissionResp, with no
   * BaseBean wrapper around it.
   */
  @POST("api/coin_game/v1/status/activity/")
  fun getActiveMission(@Body body: ActiveMissionReq): Call<ActiveMissionResp>

  @GET("api/cnf/v2/ad/")
  fun getAdConfig(): Call<ResponseBody>

  @POST("api/coin_game/v1/user/login/")
  fun wechatLogin(@Body body: RequestLoginWechatBean): Call<BaseBean<UserInfoBean>>

  @POST("api/coin_game/v1/zfb/transfers/")
  fun zfbTransfer(@Body body: RequestZfb): Call<BaseBean<Any>>

  @POST("api/coin_game/v1/user/transfers/")
  fun userTransfer(@Body body: RequestTransfers): Call<BaseBean<Any>>

  @POST("api/coin_game/v1/csj/token/")
  fun getCsjToken(@Body body: CSJTokenRequest): Call<BaseBean<CSJTokenResp>>

  @POST("api/coin_game/v1/txcloud/rce/")
  fun checkMarketingRisk(@Body body: MarketingRisk): Call<BaseBean<OutputManageMarketingRisk>>

  /**
   * Like getActiveMission, this reply is decoded directly into ShakeWithUserResp rather than
   * through BaseBean.
   */
  @POST("api/coin_game/v1/withdraw/info/")
  fun getWithdrawInfo(@Body body: ShakeWithUserReq): Call<ShakeWithUserResp>

  @POST("api/coin_game/v1/qa/rp/")
  fun getQaReply(@Body body: RequestAnswerBean): Call<BaseBean<AnswerNumberBean>>

  @POST("api/coin_game/v1/qa/resc/")
  fun getQaResource(@Body body: RequestUserBean): Call<BaseBean<VideoBean>>

  @POST("api/coin_game/v1/shake/obtain/")
  fun obtainShakeReward(@Body body: ShakeRewardReq): Call<BaseBean<ShakeRewardResp>>

  /**
   * Posts to the same path as getActiveMission, but with RequestTaskBean and a BaseBean-wrapped
   * list of TaskBean, so one endpoint is decoded into two shapes depending on which method is
   * called.
   */
  @POST("api/coin_game/v1/status/activity/")
  fun getTasks(@Body body: RequestTaskBean): Call<BaseBean<List<TaskBean>>>

  @POST("api/coin_game/v1/roll/choice/")
  fun getRollChoice(@Body body: RequestUserBean): Call<BaseBean<GameViewBean>>

  @POST("api/coin_game/v1/zenbedex/anti/")
  fun zenbedexAnti(@Body body: ZenbeDexRequest): Call<BaseBean<ZenbeDexResponse>>

  /**
   * How many reward videos a withdraw of the given amount needs.
   */
  @POST("api/coin_game/v1/withdraw/need_video/")
  fun getNeedVideo(@Body body: RequestNeedVideoBean): Call<BaseBean<NeedVideoBean>>

  @POST("api/coin_game/v1/withdraw/history/")
  fun getWithdrawHistory(@Body body: RequestHistoryBean): Call<BaseBean<WithdrawHistoryBean>>

  @POST("api/coin_game/v1/zfb/code/")
  fun zfbCode(): Call<BaseBean<ZfbCodeBean>>

  @POST("api/coin_game/v1/shake/transfer/")
  fun shakeTransfer(@Body body: ShakeWithReq): Call<BaseBean<WithdrawResp>>

  /**
   * The data is a list of lists of ChatRedBean, so callers index twice to reach a single entry.
   */
  @POST("api/coin_game/v1/redpackgp/content/")
  fun getRedpackContent(@Body body: RequestChatRedBean): Call<BaseBean<List<List<ChatRedBean>>>>

  @POST("api/coin_game/v1/roll/total_earn/")
  fun getTotalEarn(@Body body: RequestUserBean): Call<BaseBean<TotalEarnBean>>

  @POST("api/coin_game/v1/roll/amount/")
  fun getRollAmount(@Body body: RequestGameBean): Call<BaseBean<WithdrawGameBean>>

  @POST("api/coin_game/v1/zfb/fish/")
  fun zfbFish(@Body body: RequestZfbFish): Call<BaseBean<ZfbFishBean>>

  /**
   * Unlike the other two cnf GET calls, this one is converted into BaseBean<PureModeConfig>
   * instead of being returned as raw bytes.
   */
  @GET("api/cnf/v2/pure/")
  fun getPureConfig(): Call<BaseBean<PureModeConfig>>
}
