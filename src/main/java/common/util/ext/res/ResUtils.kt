package common.util.ext.res

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garmelio.jaguar.guar.base.App

/**
 * Resource values read through the application context.
 */
object ResUtils {

    @ColorInt
    fun getColor(@ColorRes res: Int): Int = ContextCompat.getColor(App.context, res)
}
