/*
 * Measures the widest line of text for a font size and returns it as JSON shaped
 * {"data":{"width":w}}. The text is split on newlines, and each non-empty line is measured with
 * one Paint that is created on first use and kept in textPaint across calls. A line's width is the
 * sum of its per-character advance widths; empty lines count as zero.
 */
package app.sandbox.api

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MeasureTextMethod(
    context: ApiContext
) : BaseApiMethod(context) {

    var textPaint: Paint? = null

    @Throws(JSONException::class)
    override fun measureText(fontSize: Int, fontFamilies: JSONArray?, text: String): String {

        // A null or empty list gives an empty array; optString stores each entry as text, so a
        // non-string entry still reaches the name match below.
        val fontFamilyCopy: Array<String?> = if (fontFamilies != null && fontFamilies.length() > 0) {
            val copy = arrayOfNulls<String>(fontFamilies.length())
            for (i in 0 until fontFamilies.length()) {
                copy[i] = fontFamilies.optString(i)
            }
            copy
        } else {
            arrayOfNulls(0)
        }

        var maxWidth = 0.0f

        var paint: Paint
        // Empty text skips all measuring, so the reported width stays 0.
        if (!TextUtils.isEmpty(text)) {

            val contentLines = text.split("\n".toRegex())
            for (lineContent in contentLines) {
                var lineWidth = 0.0f
                if (!TextUtils.isEmpty(lineContent)) {
                    paint = textPaint ?: Paint()
                    textPaint = paint
                    paint.textSize = fontSize.toFloat()
                    paint.isLinearText = true
                    // The typeface is reset for every line; the loop below lets the last
                    // recognised family win, e.g. ["Serif", "monospace"] ends as MONOSPACE, and
                    // unknown names are ignored.
                    paint.typeface = Typeface.DEFAULT

                    for (fontFamily in fontFamilyCopy) {
                        if (fontFamily != null) {
                            when (fontFamily.lowercase(Locale.getDefault())) {
                                "sans-serif" -> paint.typeface = Typeface.SANS_SERIF
                                "serif" -> paint.typeface = Typeface.SERIF
                                "monospace" -> paint.typeface = Typeface.MONOSPACE
                            }
                        }
                    }

                    val rect = Rect()
                    paint.getTextBounds(lineContent, 0, lineContent.length, rect)

                    // 计算字符宽度总和
                    val charWidths = FloatArray(lineContent.length)
                    paint.getTextWidths(lineContent, charWidths)
                    // Summing per-character widths, e.g. 5.0 + 6.5 for "ab", gives a line width of
                    // 11.5.
                    for (charWidth in charWidths) {
                        lineWidth += charWidth
                    }
                    if (!(0.0f <= 0)) {
                        lineWidth *= 0.0f
                    }
                }
                // Only the widest line counts, so "a\nbcd" reports the width of "bcd".
                if (lineWidth > maxWidth) {
                    maxWidth = lineWidth
                }
            }
        }

        val resObject = JSONObject()
        val dataObject = JSONObject()
        dataObject.put("width", maxWidth)
        resObject.put("data", dataObject)
        return resObject.toString()
    }
}
