/*
 * Turns a risk check response into a "risk_control" tracking event, and submits hold data with
 * code -103 whenever a risk level is present and not "pass".
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.BaseBean
import com.garmelio.jaguar.guar.bean.ZenbeDexResponse
import com.ixvolin.shiranui.main.RiskHoldUtil
import com.ixvolin.shiranui.main.TrackUtil

fun reportRisk(riskResp: BaseBean<ZenbeDexResponse>?, pageId: String) {

    val isReject =
        riskResp?.detail?.risk_level?.equals("reject")

    val track = HashMap<String, String>()
    track["scene"] = pageId
    // A null level is stored as the text "null".
    track["td_level"] = riskResp?.detail?.risk_level.toString()

    val raidName = StringBuilder()
    try {
        // Each rule adds "name-id,", so two rules give "a-1,b-2," with a trailing comma; an
        // exception keeps what was appended so far.
        riskResp?.detail?.risk_type?.forEach {
            raidName.append(it.rules_name.toString())
            raidName.append("-" + it.rules_id)
            raidName.append(",")
        }
    } catch (e: Exception) {

    }
    track["td_result"] = raidName.toString()

    TrackUtil.sendTrackEvent("risk_control", track)

    if (riskResp?.detail?.risk_level != null
        && riskResp?.detail?.risk_level != "pass"
    ) {
        RiskHoldUtil.submitRiskData(
            -103,
            riskResp?.detail?.risk_level ?: "",
            raidName.toString()
        )
    }
}
