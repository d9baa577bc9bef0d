// Stands in for the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic), which
// current Kotlin no longer has: one property per view of layout activity_scene that the code uses.
package kotlinx.android.synthetic.main.activity_scene

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.cydato.condition.R

val Activity.Ooo0OoO: ImageView get() = findViewById(R.id.Ooo0OoO)
val Activity.ooQQ00: TextView get() = findViewById(R.id.ooQQ00)
