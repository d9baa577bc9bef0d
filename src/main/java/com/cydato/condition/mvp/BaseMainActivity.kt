package com.cydato.condition.mvp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * A tab screen: the fragments from addFragment fill the pager (viewpagerId) in their order, and the tab bar
 * (tabLayoutId) follows it with one tab view from buildTabView per fragment. onPageSelectedNum hears each page
 * change.
 */
abstract class BaseMainActivity : BaseActivity() {

    private val fragmentList: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(fragmentList)
        val viewPager = findViewById<ViewPager>(viewpagerId())
        viewPager.offscreenPageLimit = fragmentList.size
        viewPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragmentList.size

            override fun getItem(position: Int): Fragment = fragmentList[position]
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPageSelectedNum(position)
            }
        })
        val tabLayout = findViewById<TabLayout>(tabLayoutId())
        tabLayout.setupWithViewPager(viewPager)
        for (i in fragmentList.indices) {
            tabLayout.getTabAt(i)?.customView = buildTabView(fragmentList[i])
        }
    }

    abstract fun viewpagerId(): Int

    abstract fun tabLayoutId(): Int

    abstract fun onPageSelectedNum(position: Int)

    abstract fun addFragment(fragmentList: MutableList<Fragment>)

    abstract fun buildTabView(fragment: Fragment): View
}
