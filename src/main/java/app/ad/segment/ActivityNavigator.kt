/*
 * Starts FragmentContainerActivity from the given Context, passing the caller's key as the "key"
 * string extra.
 */
package app.ad.segment

import android.content.Context
import android.content.Intent

import com.garmelio.jaguar.guar.ui.activity.FragmentContainerActivity

object ActivityNavigator {

    fun openFragment(context: Context, key: String) {
        val intent = Intent(context, FragmentContainerActivity::class.java)
        intent.putExtra("key", key)
        context.startActivity(intent)
    }

}
