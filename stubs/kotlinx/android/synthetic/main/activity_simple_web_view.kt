// Stands in for the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic), which
// current Kotlin no longer has: one property per view of layout activity_simple_web_view that the code uses.
package kotlinx.android.synthetic.main.activity_simple_web_view

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.cydato.condition.R

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.container: FrameLayout get() = findViewById(R.id.container)
val Activity.btn_back: TextView get() = findViewById(R.id.btn_back)
