/*
 * Declares the Retrofit endpoint that POSTs a ReportRewardBean to report/reward and returns a call
 * typed to ReportRewardResult.
 */
package reward.account.report

import com.garmelio.jaguar.guar.bean.ReportRewardBean
import com.garmelio.jaguar.guar.bean.ReportRewardResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportRewardApi {
    @POST("report/reward")
    fun reportReward(@Body bean: ReportRewardBean): Call<ReportRewardResult>
}
