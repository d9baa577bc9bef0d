package com.tt.ug.alvenix.game

import android.app.Activity
import app.ad.oppo.ExpressAdCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * 广告加载器接口
 * 定义广告加载的标准行为，所有广源都实现此接口
 */
interface AdProvider {

    /**
     * 加载开屏广告
     * @param activity 当前 Activity
     * @param codeId 代码位 ID
     * @param extraParams 额外参数
     * @param callback 开屏广告回调
     */
    fun loadAd(
        activity: Activity,
        codeId: String,
        extraParams: Map<String, String>,
        callback: AdCallback
    )

    /**
     * 加载view广告
     * @param activity 当前 Activity
     * @param codeId 代码位 ID
     * @param extraParams 额外参数
     * @param callback view广告回调
     */
    fun loadAd(
        activity: Activity,
        codeId: String,
        extraParams: Map<String, String>,
        callback: ExpressAdCallback
    )

    /**
     * 构建额外参数字符串
     * 可使用 ExtraParamsBuilder.buildExtraJson() 作为默认实现
     * @param externalUid 外部用户ID
     * @param extraParams 额外参数Map
     * @return 格式化后的 extra 字符串
     */
    fun buildExtra(externalUid: Long, extraParams: Map<String, String>): String

    /**
     * 公共的额外参数构建工具
     * 统一使用 {"name":"key","value":"val"} 格式
     */
    object ExtraParamsBuilder {
        /**
         * 构建 name/value 格式的 JSON 字符串
         * 格式：[{"name":"key1","value":"val1"},{"name":"key2","value":"val2"}]
         * @param externalUid 外部用户ID（可选）
         * @param extraParams 额外参数Map
         * @return 格式化后的 extra 字符串
         */
        @JvmStatic
        fun buildExtraJson(externalUid: Long, extraParams: Map<String, String>): String {
            return try {
                val jsonArray = JSONArray()
                val jsonObject = JSONObject()
                // 添加外部用户ID
                if (externalUid > 0) {
                    jsonObject.put("name", "external_uid")
                    jsonObject.put("value", externalUid.toString())
                }
                jsonArray.put(jsonObject)
                // For example, uid 42 with {"a":"1"} gives
                // [{"name":"external_uid","value":"42"},{"name":"a","value":"1"}].
                extraParams.forEach { (key, value) ->
                    val param = JSONObject()
                    param.put("name", key)
                    param.put("value", value)
                    jsonArray.put(param)
                }
                jsonArray.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
