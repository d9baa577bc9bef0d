// Stands in for the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic), which
// current Kotlin no longer has: one property per view of layout fragment_red_rain that the code uses.
package kotlinx.android.synthetic.main.fragment_red_rain

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cydato.condition.R

val Fragment.iv_start: ImageView get() = requireView().findViewById(R.id.iv_start)
val Fragment.tv_total_count: TextView get() = requireView().findViewById(R.id.tv_total_count)
val Fragment.ll_count: LinearLayout get() = requireView().findViewById(R.id.ll_count)
val Fragment.tv_count: TextView get() = requireView().findViewById(R.id.tv_count)
val Fragment.iv_red_open: ImageView get() = requireView().findViewById(R.id.iv_red_open)
val Fragment.iv_close: ImageView get() = requireView().findViewById(R.id.iv_close)
val Fragment.group_open: Group get() = requireView().findViewById(R.id.group_open)
