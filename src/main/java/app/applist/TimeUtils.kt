/*
 * Stateless helpers that format the current time, read the preferred UI language and compute the
 * current offset from UTC in whole hours.
 */
package app.applist

import android.content.Context
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

//时间格式化

object TimeUtils {

    /**
     * Formats with millisecond precision in the default time zone. Locale.CHINA fixes the symbol
     * formatting regardless of the device locale.
     */
    val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)

    //获取当前时间，并格式化
    fun currentTime(): String {
        // Uses the single shared formatter, so all callers get the same pattern.
        return dateFormat.format(Date())
    }


    //获取系统首选语言
    fun getLanguage2(context: Context): String {
        val sdkInt = Build.VERSION.SDK_INT
        val configuration = context.resources.configuration
        val languageSimple = if (sdkInt >= 24) {
            //API 24 起取语言列表的第一项
            configuration.locales.get(0).language
        } else {
            //旧版本直接取当前 locale
            configuration.locale.language
        }
        // Only the language code, such as "zh" or "en", is returned, without region or script.
        return languageSimple
    }

    //获得当前时区偏移
    fun getTimeZoneOffset(): Int {
        // 获取时区偏移量
        val offsetMillis: Int =
            Calendar.getInstance().let { it.get(Calendar.ZONE_OFFSET) + it.get(Calendar.DST_OFFSET) }
        // 将时区偏移量转换为小时
        return offsetMillis / 1000 / 60 / 60
    }
}
