package reward.account.report

import app.config.UserConfig
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A claim's reward report goes, signed, to the reward server, which takes it. */
@RunWith(AppTestRunner::class)
class ReportRewardClientTest {
    @Test
    fun rewardReportIsTakenByTheRewardServer() {
        UserConfig.wechatLoginId = 4242
        var taken: Boolean? = null
        ReportRewardClient.reportReward(30) { taken = it }
        assertTrue(idleUntil { taken != null })
        assertEquals(true, taken)
    }
}
