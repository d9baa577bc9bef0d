/*
 * Builds a JSON object describing the device: brand, model, density, screen and window size in dp,
 * status bar height, font scale, app version, battery and OS release. getExtraData adds the host
 * app name to getDeviceInfo's result, and JSONExceptions propagate to the caller.
 */
package app.sandbox.api

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import app.toast.DeviceUtils
import app.toast.ViewUtils
import org.json.JSONException
import org.json.JSONObject

class SystemInfoApi(sbContext: AppContext) : ContextJsonHandler(sbContext) {

    @Throws(JSONException::class)
    override fun getExtraData(context: Context): JSONObject {
        return getDeviceInfo(context).apply {
            val hostInfo = BdpManager.getInst().get(HostInfoService::class.java).hostInfo
            put("appName", (hostInfo as HostInfo).appName)
        }
    }

    @Throws(JSONException::class)
    fun getDeviceInfo(context: Context): JSONObject {
        // Dividing pixel width by density gives dp. For example, 1080 px at density 3.0 gives 360.
        val screenWidth = DeviceUtils.getScreenWidth(context) / context.resources.displayMetrics.density
        // Height in dp, scaled by the same ratio as the width
        val screenHeight = screenWidth * DeviceUtils.getScreenHeight(context) / DeviceUtils.getScreenWidth(context)

        return JSONObject().apply {
            put("brand", Build.BRAND)
            put("model", Build.MODEL)
            put("pixelRatio", context.resources.displayMetrics.density)

            val screenSize = intArrayOf(screenWidth.toInt(), screenHeight.toInt())
            val screenHeightExt = screenSize[1]
            put("screenWidth", screenSize[0])
            put("screenHeight", screenHeightExt)

            // The window size reuses the screen size, so the window values always equal the screen
            // values. Both are truncated to whole dp.
            val windowSize = intArrayOf(screenWidth.toInt(), screenHeightExt)
            put("windowWidth", windowSize[0])
            put("windowHeight", windowSize[1])

            put("statusBarHeight", ViewUtils.pxToDp(context, DeviceUtils.getStatusBarHeight(context).toFloat()))
            put("fontSizeSetting", DeviceUtils.getFontScaledSize(context))
            put("version", DeviceUtils.getAppVersionName(context))

            val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
            put("battery", batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))

            val system = Build.VERSION.RELEASE.trim()
            // A blank or whitespace-only release string leaves the system key out entirely.
            if (system.isNotEmpty()) {
                put("system", system)
            }

            put("platform", "Android")
        }
    }
}
