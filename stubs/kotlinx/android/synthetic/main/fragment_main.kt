// Stands in for the kotlin-android-extensions compiler plugin (kotlinx.android.synthetic), which
// current Kotlin no longer has: one property per view of layout fragment_main that the code uses.
package kotlinx.android.synthetic.main.fragment_main

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.cydato.condition.R

val Fragment.ll_home_cash: LinearLayout get() = requireView().findViewById(R.id.ll_home_cash)
val Fragment.tv_home_balance: TextView get() = requireView().findViewById(R.id.tv_home_balance)
val Fragment.tv_home_sign_in: TextView get() = requireView().findViewById(R.id.tv_home_sign_in)
val Fragment.iv_home_music: ImageView get() = requireView().findViewById(R.id.iv_home_music)
val Fragment.btn_home_center_task: TextView get() = requireView().findViewById(R.id.btn_home_center_task)
val Fragment.tv_home_cash: TextView get() = requireView().findViewById(R.id.tv_home_cash)
val Fragment.tv_home_progress: TextView get() = requireView().findViewById(R.id.tv_home_progress)
val Fragment.pb_home_progress: ProgressBar get() = requireView().findViewById(R.id.pb_home_progress)
val Fragment.tv_home_need_count: TextView get() = requireView().findViewById(R.id.tv_home_need_count)
val Fragment.tv_home_lottery: TextView get() = requireView().findViewById(R.id.tv_home_lottery)
val Fragment.lottie_home_lottery: LottieAnimationView get() = requireView().findViewById(R.id.lottie_home_lottery)
val Fragment.tv_home_video_step: TextView get() = requireView().findViewById(R.id.tv_home_video_step)
val Fragment.ll_fast_withdraw: LinearLayout get() = requireView().findViewById(R.id.ll_fast_withdraw)
