/*
 * Main screen that shows three pages in a view pager with a tab bar. Each override answers a hook
 * of BaseMainActivity: the layout, the ids of the pager and the tab bar, the list of pages, and a
 * tab view built for a given page.
 */
package com.cydato.condition

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cydato.condition.fragment.DetectFragment
import com.cydato.condition.fragment.HomeFragment
import com.cydato.condition.fragment.SettingFragment
import com.cydato.condition.mvp.BaseMainActivity

class MainActivity : BaseMainActivity() {


    override fun viewpagerId(): Int {
        return R.id.vp
    }

    override fun tabLayoutId(): Int {
        return R.id.tab_layout
    }

    override fun onPageSelectedNum(position: Int) {

    }

    override fun layoutResourceId(): Int {
        return R.layout.activity_main
    }

    /**
     * Pages are added in the order home, detect, settings. buildTabView matches a page by its
     * type, so a new page type also needs a branch there. Without one, its tab keeps the layout's
     * default label and icon.
     */
    override fun addFragment(fragmentList: MutableList<Fragment>) {
        fragmentList.add(HomeFragment())
        fragmentList.add(DetectFragment())
        fragmentList.add(SettingFragment())
    }


    override fun buildTabView(fragment: Fragment): View {

        // Each call inflates a fresh tab view, so every page gets its own label and icon views.
        val tabView = LayoutInflater.from(this).inflate(R.layout.tab_layout, null)
        val tvName = tabView.findViewById<TextView>(R.id.tv_tab_name)
        val tvIcon = tabView.findViewById<ImageView>(R.id.tv_tab_icon)

        // Labels are set in code here, not taken from string resources. The icon is set as a
        // selector drawable used as a background, so its look can follow the tab's view state.
        if(fragment is HomeFragment){
            tvName.text = "电池状态"
            tvIcon.background = resources.getDrawable(R.drawable.tab_home_selector)
        }else if(fragment is DetectFragment){
            tvName.text = "健康检测"
            tvIcon.background = resources.getDrawable(R.drawable.tab_detect_selector)
        }else if(fragment is SettingFragment){
            tvName.text = "设置"
            tvIcon.background = resources.getDrawable(R.drawable.tab_setting_selector)
        }

        return tabView
    }

}
