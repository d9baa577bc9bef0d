// Stands in for the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic), which
// current Kotlin no longer has: one property per view of layout activity_feed_back that the code uses.
package kotlinx.android.synthetic.main.activity_feed_back

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydato.condition.R

val Activity.btn_back: LinearLayout get() = findViewById(R.id.btn_back)
val Activity.btn_select_func: ImageView get() = findViewById(R.id.btn_select_func)
val Activity.btn_select_advice: ImageView get() = findViewById(R.id.btn_select_advice)
val Activity.btn_select_other: ImageView get() = findViewById(R.id.btn_select_other)
val Activity.edit_feedback: EditText get() = findViewById(R.id.edit_feedback)
val Activity.tv_edit_length: TextView get() = findViewById(R.id.tv_edit_length)
val Activity.layout_img_1: FrameLayout get() = findViewById(R.id.layout_img_1)
val Activity.layout_img_2: FrameLayout get() = findViewById(R.id.layout_img_2)
val Activity.layout_img_3: FrameLayout get() = findViewById(R.id.layout_img_3)
val Activity.img_content_1: ImageView get() = findViewById(R.id.img_content_1)
val Activity.img_content_2: ImageView get() = findViewById(R.id.img_content_2)
val Activity.img_content_3: ImageView get() = findViewById(R.id.img_content_3)
val Activity.btn_delete_pic_1: ImageView get() = findViewById(R.id.btn_delete_pic_1)
val Activity.btn_delete_pic_2: ImageView get() = findViewById(R.id.btn_delete_pic_2)
val Activity.btn_delete_pic_3: ImageView get() = findViewById(R.id.btn_delete_pic_3)
val Activity.btn_select_pic: ImageView get() = findViewById(R.id.btn_select_pic)
val Activity.btn_submit: TextView get() = findViewById(R.id.btn_submit)
val Activity.view_big_img: ConstraintLayout get() = findViewById(R.id.view_big_img)
val Activity.img_big: ImageView get() = findViewById(R.id.img_big)
