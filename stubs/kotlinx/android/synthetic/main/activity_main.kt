// Stands in for the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic), which
// current Kotlin no longer has: one property per view of layout activity_main that the code uses.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.cydato.condition.R
import com.google.android.material.tabs.TabLayout

val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
