package app.config

import app.device.WebStorage2
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.garmelio.jaguar.guar.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class UserConfigTest {
    @Test
    fun webBalanceWrittenByTheWebPageIsReadBackByUserConfig() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        WebStorage2.setWebCoinCount(1200)
        WebStorage2.setWebCashNumber(0.12)
        assertEquals(1200, UserConfig.getWebCoinCount())
        assertEquals(0.12, UserConfig.getWebCashNumber(), 0.0)
    }
}
