// Stands in for the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic), which
// current Kotlin no longer has: one property per view of layout activity_guide that the code uses.
package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.cydato.condition.R

val Activity.Ooo0OoO: ImageView get() = findViewById(R.id.Ooo0OoO)
val Activity.O00QQ0QOo: TextView get() = findViewById(R.id.O00QQ0QOo)
