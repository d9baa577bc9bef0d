/*
 * Shows the app version and routes three clickable views: one opens the feedback activity, and the
 * other two open SimpleWebActivity with a url and title taken from string resources. onViewCreated
 * wires this fragment as the single click listener, and onClick dispatches on the clicked view's
 * id.
 */
package app.batter.detect

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.fragment.BaseFragment
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.ui.activity.FeedBackActivity
import com.cydato.condition.activity.SimpleWebActivity

class SettingFragment : BaseFragment(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_setting
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed falls through with no action.
        when (v?.id) {
            GuarR.id.Q0OOooo0oQQQ -> {
                startActivity(Intent(activity, FeedBackActivity::class.java))
            }

            GuarR.id.O0Q0OOO0oo0Oo -> {
                val intent = Intent(activity, SimpleWebActivity::class.java)
                // SimpleWebActivity receives its content through the "url" and "title" extras;
                // both web branches set the same keys and differ only in resource ids.
                intent.putExtra("url", getString(R.string.url_term))
                intent.putExtra("title", getString(R.string.mine_term))
                startActivity(intent)
            }

            GuarR.id.OoQ0ooQ0 -> {
                val intent = Intent(activity, SimpleWebActivity::class.java)
                intent.putExtra("url", getString(R.string.url_privacy))
                intent.putExtra("title", getString(R.string.mine_privaty))
                startActivity(intent)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefixes "v" to the name from App.app, so a version name of 1.2.0 shows as "v1.2.0".
        requireView().findViewById<TextView>(GuarR.id.OO00OOQ0oO).text =
            "v" + App.app.getVersionName()
        requireView().findViewById<View>(GuarR.id.Q0OOooo0oQQQ).setOnClickListener(this)
        requireView().findViewById<View>(GuarR.id.O0Q0OOO0oo0Oo).setOnClickListener(this)
        requireView().findViewById<View>(GuarR.id.OoQ0ooQ0).setOnClickListener(this)
    }

    /**
     * Only defers to the base class; this fragment registers nothing that needs releasing here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
