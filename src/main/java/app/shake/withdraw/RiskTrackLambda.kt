/*
 * Reports a risk-check result as a "risk_control" track event carrying the scene, level and risk
 * types. Any non-null level other than "pass" also goes to RiskHoldUtil. A null bean gives
 * ty_level "null", an empty ty_result and no hold call.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.OutputManageMarketingRisk
import com.ixvolin.shiranui.main.RiskHoldUtil
import com.ixvolin.shiranui.main.TrackUtil
import java.util.HashMap

/**
 * 风控上报
 */
internal class RiskTrackLambda(
    private val bean: BaseBean<OutputManageMarketingRisk>?,
    private val scene: String
) {
    operator fun invoke() {
        val isRisk = bean?.detail?.data?.value?.riskLevel?.equals("reject") ?: false
        val map = HashMap<String, String>()
        map["scene"] = scene
        val riskLevel = bean?.detail?.data?.value?.riskLevel
        // A null level is written as the text "null", not left out.
        map["ty_level"] = riskLevel.toString()
        val builder = StringBuilder()
        try {
            bean?.detail?.data?.value?.riskType?.forEach {
                // Each type becomes an integer followed by a comma, so types 1 and 3 give "1,3,".
                // If a conversion throws, the text keeps only the entries before it.
                builder.append(it.toInt().toString()).append(",")
            }
        } catch (e: Exception) {
        }
        map["ty_result"] = builder.toString()
        TrackUtil.sendTrackEvent("risk_control", map)
        // Any risk level other than "pass" is reported to the hold handler
        val level = bean?.detail?.data?.value?.riskLevel
        if (level != null && level != "pass") {
            RiskHoldUtil.submitRiskData(
                -102,
                bean?.detail?.data?.value?.riskLevel ?: "",
                builder.toString()
            )
        }
    }
}
