/*
 * Shows a diagnostic screen of device identifiers, channel values and stored configuration, and
 * lets the user toggle the pure-mode flag. onCreate fills each labelled TextView once from
 * SettingsStore, UserInfoConfig, InfoManager, DeviceRomInfo and AdConfig2, so values that change
 * later appear only after the screen is recreated. Taps on the registered views go through
 * onClick, which writes either a fixed header or the text built by toLog into tv_log. The
 * pure-mode toggle reads and writes PureModeConfig2.isActive directly, so one flag drives both the
 * initial text colour and every flip.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.hume.readapk.HumeSDK
import app.ad.config.AdConfig2
import app.config.PureModeConfig2
import app.ad.segment.DeviceRomInfo
import app.sdk.analytics.SettingsStore
import app.storage.cache.UserInfoConfig
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.ixvolin.shiranui.main.InfoManager
import org.json.JSONObject

class LogActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log)
        findViewById<TextView>(R.id.tv_share).text = "风控信息：${SettingsStore.shareUrl}"
        findViewById<TextView>(R.id.tv_news).text = "gm_gp：${SettingsStore.authToken}"
        findViewById<TextView>(R.id.tv_title).text = "手机系统：${android.os.Build.VERSION.SDK_INT}"
        findViewById<TextView>(R.id.tv_commons).text = "手机型号：${android.os.Build.BRAND}-${android.os.Build.MODEL}"
        findViewById<TextView>(R.id.tv_commons3).text = "渠道号：${App.app.getUmengChannel()}"
        findViewById<TextView>(R.id.tv_commons2).text = "APP版本：${App.app.getVersionName()}"
        findViewById<TextView>(R.id.tv_social).text = "l_id：${UserInfoConfig.getDeviceId()}"
        findViewById<TextView>(R.id.tv_tt).text = "android_id: ${InfoManager.getAndroidId()}"
        findViewById<TextView>(R.id.tv_mac).text = "MAC: ${InfoManager.getMac()}"
        findViewById<TextView>(R.id.tv_imei).text = "IMEI: ${InfoManager.getImei()}"
        findViewById<TextView>(R.id.tv_oaid).text = "OAID: ${UserInfoConfig.getDeviceOaid()}"
        findViewById<TextView>(R.id.tv_rom_info).text =
            "ROM: ${DeviceRomInfo.getInstance().romName}   ${DeviceRomInfo.getInstance().romVersion}"
        // HumeSDK.getChannel may return an empty or null value. TextUtils.isEmpty covers both
        // cases, and the row then shows the Umeng channel instead.
        var hume_id = HumeSDK.getChannel(App.app)
        if (TextUtils.isEmpty(hume_id)) {
            hume_id = App.app.getUmengChannel()
        }
        findViewById<TextView>(R.id.tv_hume_id).text = "tt_hume_id：${hume_id}"
        findViewById<TextView>(R.id.tv_id).text = "g_id：${AdConfig2.getInstance().getCount()}"
        findViewById<TextView>(R.id.tv_track).text =
            "track_channel：${UserInfoConfig.getAppTrackChannel()} \n track_plan:${UserInfoConfig.getAppTrackPlan()}"
        findViewById<LinearLayout>(R.id.ll_api_request).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_api_log).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_ad_log).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_isQd).setOnClickListener(this)
        // The initial colour mirrors the flag: black when active and color_999999 when inactive.
        // onClick uses the same mapping after each flip.
        if (PureModeConfig2.isActive) {
            findViewById<TextView>(R.id.tv_pure).setTextColor(resources.getColor(R.color.black))
        } else {
            findViewById<TextView>(R.id.tv_pure).setTextColor(resources.getColor(R.color.color_999999))
        }

        findViewById<TextView>(R.id.tv_pure).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Writes only the fixed label text, replacing any log that was shown before.
            R.id.ll_api_request -> findViewById<TextView>(R.id.tv_log).text = "公共参数：  "

            R.id.ll_api_log -> findViewById<TextView>(R.id.tv_log).text = toLog()

            // Flips the flag and repaints tv_pure in the same step, so the colour matches the
            // stored value. For example, if active is true, it becomes false and the text turns
            // color_999999.
            R.id.tv_pure -> {
                if (PureModeConfig2.isActive) {
                    PureModeConfig2.isActive = false
                    findViewById<TextView>(R.id.tv_pure).setTextColor(resources.getColor(R.color.color_999999))
                } else {
                    PureModeConfig2.isActive = true
                    findViewById<TextView>(R.id.tv_pure).setTextColor(resources.getColor(R.color.black))
                }
            }

        }
    }

    /**
     * Builds the log text in four fixed sections: two JSON dumps, then the pure-mode flag and the
     * isQdDev value. Each JSON source is expected to be an object with a "detail" array of
     * objects. Every entry prints its id field and its "config" string, followed by two blank
     * lines.
     */
    fun toLog(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val kwColor = ForegroundColorSpan(Color.argb(0xff, 0xff, 0x66, 0x00))

        builder.apply {
            append("云控：-------------------start--------------\n")
            // Any failure here goes to the catch, which appends the raw stored text. Failures
            // include unparseable or null text, no "detail" array, a non-object entry and a
            // missing key. Entries printed before the failure stay in the output. With two entries
            // where the second lacks "config", the first prints fully, the second prints its key
            // and the config label, and then the raw text follows.
            try {
                val paramsJsonArray1 = JSONObject(SettingsStore.userName).getJSONArray("detail")

                for (index in 0 until paramsJsonArray1.length()) {
                    val item = paramsJsonArray1.get(index) as JSONObject
                    append("key : ")
                    append("${item.getString("key")}\n")
                    append("config : \n")
                    append("${item.getString("config")}\n")
                    append("\n")
                    append("\n")
                }
            } catch (e: Exception) {
                append(SettingsStore.userName.toString())
            }
            append("云控：-------------------end--------------\n")
            append("\n")
            append("\n")
            append("广告：-------------------start--------------\n")
            // Uses the same parse-or-dump pattern as above, but entries are keyed by "posid" and
            // the config line is indented.
            try {
                val paramsJsonArray1 = JSONObject(SettingsStore.avatarUrl).getJSONArray("detail")
                for (index in 0 until paramsJsonArray1.length()) {
                    val item = paramsJsonArray1.get(index) as JSONObject
                    append("posid :  ")
                    append("${item.getString("posid")}\n")
                    append("config : \n")
                    append("       ${item.getString("config")}\n")
                    append("\n")
                    append("\n")
                }
            } catch (e: Exception) {
                append(SettingsStore.avatarUrl.toString())
            }
            append("广告：-------------------end--------------\n")
            append("\n")
            append("\n")
            append("纯净：-------------------start--------------\n")
            append("纯净：${PureModeConfig2.isActive}\n")
            append("纯净：-------------------end--------------\n")
            append("IS_QD：-------------------start--------------\n")
            append("IS_QD ${UserInfoConfig.isQdDev()}\n")
            append("IS_QD：-------------------end--------------\n")
        }

        return builder
    }


}
