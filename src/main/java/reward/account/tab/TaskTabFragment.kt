/*
 * Embeds the reward SDK's task tab inside this fragment. Once the wrapper view exists, loadTaskTab
 * asks the SDK for the task tab, attaches empty lifecycle callbacks and places the tab's fragment
 * in fl_container. Resume, pause and the user-visible hint then forward visibility changes to the
 * tab.
 */
package reward.account.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import api.reward.callback.RewardLifecycle
import app.task.listener.TaskTab
import com.cydato.condition.R
import com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK

class TaskTabFragment : Fragment() {

    var taskTabView: TaskTab? = null

    private val logTag = "EmpowerFragment"

    fun loadTaskTab() {
        // A new tab is fetched each time the view is created. If the SDK returns null, the
        // container stays empty and every visibility call below does nothing.
        taskTabView = LuckyCatToBSDK.getTaskTabFragment()
        taskTabView?.let {
            it.setTaskTabCallback(object : RewardLifecycle {
                override fun onComplete() {
                }

                override fun onClose() {
                }
            })
        }
        taskTabView?.let {
            val fragment = it.getFragment()
            fragment?.let {
                // The child fragment manager ties the embedded fragment to this fragment's
                // lifecycle. replace removes any fragment already in fl_container.
                val fragmentTransaction = childFragmentManager
                    .beginTransaction().apply {
                        replace(
                            R.id.fl_container,
                            fragment
                        )
                    }
                fragmentTransaction.commit()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null root ignores the layout params declared on the layout's root
        // element.
        return inflater.inflate(R.layout.alvenix_fragment_wrapper, null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        taskTabView?.onTabInvisible()
    }

    override fun onResume() {
        super.onResume()
        taskTabView?.onTabVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadTaskTab()
    }

    /**
     * A ViewPager may call this before onViewCreated. At that point taskTabView is still null, so
     * neither visibility call runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            //前台
            taskTabView?.onTabVisible()
        } else {
            //后台
            taskTabView?.onTabInvisible()
        }
    }
}
