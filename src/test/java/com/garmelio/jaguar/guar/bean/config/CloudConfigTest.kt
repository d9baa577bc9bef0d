package com.garmelio.jaguar.guar.bean.config

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.garmelio.jaguar.guar.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class CloudConfigTest {
    @Test
    fun sectionsAreReadFromTheConfigJsonAndAnErrorAnswerKeepsThem() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        CloudConfig.pareConfigJson(
            """{"code":0,"msg":"ok","detail":[
              {"key":"splash","config":{"show":"1","timeout":"5","flush_time":"30"}},
              {"key":"out_scene","config":{"show":"1","nums":"3","first":"60","time":"600"}},
              {"key":"idiom_config","config":{"cy_red_num":2,"cy_lottery_num":8,
                "cy_bottom_native":{"show":1,"time":20},"cy_close_Interstitial":{"show":0,"time":30}}}]}"""
        )
        assertEquals("30", CloudConfig.getSplashAdConfig()?.config?.flush_time)
        assertEquals("3", CloudConfig.getOutAdConfig()?.config?.nums)
        val idiom = CloudConfig.getIdiomConfig()!!.config
        assertEquals(8, idiom.cy_lottery_num)
        assertEquals(30, idiom.cy_close_Interstitial.time)

        CloudConfig.pareConfigJson("""{"code":500,"msg":"busy","detail":[{"key":"splash","config":{"show":"0"}}]}""")
        assertEquals("1", CloudConfig.getSplashAdConfig()?.config?.show)
    }
}
