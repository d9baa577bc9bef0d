// Stands in for the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic), which
// current Kotlin no longer has: one property per view of layout activity_balance that the code uses.
package kotlinx.android.synthetic.main.activity_balance

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydato.condition.R

val Activity.cl_option_first: ConstraintLayout get() = findViewById(R.id.cl_option_first)
val Activity.cl_option_second: ConstraintLayout get() = findViewById(R.id.cl_option_second)
val Activity.cl_option_third: ConstraintLayout get() = findViewById(R.id.cl_option_third)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_cash_amount: TextView get() = findViewById(R.id.tv_cash_amount)
val Activity.tv_coin_balance: TextView get() = findViewById(R.id.tv_coin_balance)
val Activity.tv_option_first_1: TextView get() = findViewById(R.id.tv_option_first_1)
val Activity.tv_option_first_2: TextView get() = findViewById(R.id.tv_option_first_2)
val Activity.tv_option_first_3: TextView get() = findViewById(R.id.tv_option_first_3)
val Activity.tv_option_second_1: TextView get() = findViewById(R.id.tv_option_second_1)
val Activity.tv_option_second_2: TextView get() = findViewById(R.id.tv_option_second_2)
val Activity.tv_option_second_3: TextView get() = findViewById(R.id.tv_option_second_3)
val Activity.tv_option_third_1: TextView get() = findViewById(R.id.tv_option_third_1)
val Activity.tv_option_third_2: TextView get() = findViewById(R.id.tv_option_third_2)
val Activity.tv_option_third_3: TextView get() = findViewById(R.id.tv_option_third_3)
val Activity.tv_withdraw: TextView get() = findViewById(R.id.tv_withdraw)
val Activity.tv_withdraw_rules: TextView get() = findViewById(R.id.tv_withdraw_rules)
