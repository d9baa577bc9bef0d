/*
 * Resolves a color resource id to a color int, using ContextCompat on API 23 and up and
 * Resources.getColor on older versions.
 */
package com.cydato.condition.aide

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat

object ColorUtil {
    fun getColor(context: Context, id: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ContextCompat.getColor(context, id)
        else
            context.resources.getColor(id)
    }
}
