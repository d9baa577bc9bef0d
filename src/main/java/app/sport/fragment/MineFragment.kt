/*
 * The "mine" screen. onViewCreated makes this fragment the click listener for several rows and
 * views. onClick routes each tap by view id: two ids open SimpleWebActivity with a terms or
 * privacy address and title, and three ids open the recommendation-settings, feedback and about
 * activities. onResume calls updateUserName, so the name and header image are set again each time
 * the screen comes back.
 */
package app.sport.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as AppR
import com.garmelio.jaguar.guar.pure.SettingsRecommendActivity
import com.garmelio.jaguar.guar.ui.activity.AboutActivity
import com.garmelio.jaguar.guar.ui.activity.FeedBackActivity
import com.cydato.condition.activity.SimpleWebActivity

import app.ui.fragment.BaseFragment

class MineFragment : BaseFragment(), View.OnClickListener {
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        updateUserName()
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing starts.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_user -> {
                // The page address and title are passed as the "url" and "title" extras; this row
                // opens the terms page.
                startActivity(Intent(context, SimpleWebActivity::class.java).apply {
                    putExtra("url", getString(R.string.url_term))
                    putExtra("title", getString(R.string.mine_term))
                })
            }

            R.id.ll_priviate -> {
                startActivity(Intent(context, SimpleWebActivity::class.java).apply {
                    putExtra("url", getString(R.string.url_privacy))
                    putExtra("title", getString(R.string.mine_privaty))
                })
            }

            R.id.ll_gxhtj -> {
                startActivity(Intent(context, SettingsRecommendActivity::class.java))
            }

            R.id.ll_feedback -> {
                startActivity(Intent(context, FeedBackActivity::class.java))
            }

            R.id.ll_about -> {
                startActivity(Intent(context, AboutActivity::class.java))
            }
        }
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun updateUserName() {
        view?.findViewById<TextView>(AppR.id.tv_user_name)?.text = resources.getString(R.string.mine_user)
        requireView().findViewById<ImageView>(AppR.id.iv_header).background = resources.getDrawable(R.mipmap.mine_header)
    }


    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listed view routes its taps to onClick above, which picks the action by view id.
        requireView().findViewById<LinearLayout>(AppR.id.ll_about).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(AppR.id.ll_user).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(AppR.id.ll_priviate).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(AppR.id.ll_feedback).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(AppR.id.ll_gxhtj).setOnClickListener(this)
        requireView().findViewById<ImageView>(AppR.id.iv_header).setOnClickListener(this)
        requireView().findViewById<TextView>(AppR.id.tv_user_name).setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
