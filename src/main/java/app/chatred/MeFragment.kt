/*
 * Shows the user's "me" page: the cash balance and bean count, entries that open settings,
 * feedback, withdrawal record, about and balance screens, and a single ad slot. Views are looked
 * up through findViewCached, which keeps findViewById results in viewCache until onDestroyView
 * clears it. onViewCreated registers with EventBus and wires the listeners. onResume refreshes the
 * two numbers and requests an ad, and the load callback hands the first result to bindAd. A
 * refresh_user_info event refreshes the numbers again, and onDestroyView undoes the registration
 * and the cache that onViewCreated and later lookups built up.
 */
package app.chatred

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes

import com.cydato.condition.R
import com.bytedance.msdk.api.format.TTMediaView
import com.garmelio.jaguar.guar.R as AppR
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.ui.activity.AboutActivity
import com.garmelio.jaguar.guar.ui.activity.BalanceActivity
import com.garmelio.jaguar.guar.ui.activity.FeedBackActivity
import com.garmelio.jaguar.guar.ui.activity.SettingActivity
import com.garmelio.jaguar.guar.ui.activity.WithdrawRecordActivity

import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.ads.format.BaseFeedAdController
import app.ads.format.AdCallbackHolder
import app.ads.format.NativeAd
import app.ads.loader.AdListener
import app.config.StepperCache
import app.config.UserConfig
import app.event.EventMessage
import app.ui.fragment.BaseFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Maps a view id to the view found in the current view hierarchy; it is valid only until
     * onDestroyView clears it.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is paired with unregister in onDestroyView. greenrobot EventBus throws if the same
        // subscriber registers twice, so the two calls must stay balanced when the view is
        // recreated.
        EventBus.getDefault().register(this)
        initViews()
    }

    //初始化控件
    fun initViews() {
        // Each lookup is forced with !!, so every one of these ids must resolve in the inflated
        // view or this throws. The last two lines set the same values that onResume and
        // onGetMessage refresh later.
        findViewCached<ImageView>(AppR.id.iv_setting)!!.setOnClickListener(this)
        findViewCached<TextView>(AppR.id.tv_goto_withdrawal)!!.setOnClickListener(this)
        findViewCached<LinearLayout>(AppR.id.ll_face_back)!!.setOnClickListener(this)
        findViewCached<LinearLayout>(AppR.id.ll_question)!!.setOnClickListener(this)
        findViewCached<LinearLayout>(AppR.id.ll_about_us)!!.setOnClickListener(this)
        findViewCached<LinearLayout>(AppR.id.ll_balance)!!.setOnClickListener(this)
        findViewCached<TextView>(AppR.id.tv_withdrawal_record)!!.setOnClickListener(this)
        findViewCached<TextView>(AppR.id.tv_user_cash)!!.text = UserConfig.userCashStr
        findViewCached<TextView>(AppR.id.tv_cash_bean)!!.text = StepperCache.cashBean.toString()
    }

    /**
     * Because onResume calls this, every resume sends a new request for slot "240007". The result
     * is bound into fl_ad_container.
     */
    fun loadAd() {
        //创建广告请求参数AdRequest
        val adRequest = AdRequest.Builder(activity)
            .setScene("main_card_ad") //广告位ID
            .setImageSize(320, 0) //期望模板广告view的size,单位dp
            .build()
        //广告加载后的回调
        activity?.let {
            AdLoader(it).loadAd("240007", adRequest, object : AdListener() {
                override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                    // The callback can arrive after the activity is destroyed. In that case the
                    // ads go back to the loader's cache under the same slot id instead of being
                    // bound to dead views.
                    if (it.isDestroyed) {
                        //Activity已销毁，交回广告
                        AdLoader.cacheAds("240007", ads)
                    } else {
                        // Only the first ad in the list is shown.
                        val ad = ads[0]
                        // If the fragment's view is gone, this lookup gives null, and bindAd then
                        // returns without doing anything.
                        val adContainer: LinearLayout? =
                            findViewCached(AppR.id.fl_ad_container)
                        bindAd(ad, adContainer)
                    }
                }

                // Load errors are ignored, so the container keeps whatever it showed before.
                override fun onAdError(code: Int, errorMsg: String) {
                }
            })
        }
    }

    /**
     * 绑定广告内容与点击及展现事件监听器
     *
     * @param ad          广告对象
     * @param adContainer 广告容器
     */
    fun bindAd(ad: AdCallbackHolder?, adContainer: ViewGroup?) {
        if (adContainer == null) {
            return
        }
        // Visibility is set before the type check. An ad of neither type therefore leaves the
        // container visible with its previous children.
        adContainer.visibility = View.VISIBLE
        when (ad) {
            is BaseFeedAdController -> {
                // Controller ads draw themselves. The old children are removed first so that
                // repeated loads from onResume replace the ad instead of stacking ads.
                adContainer.removeAllViews()
                activity?.let { ad.showAd(adContainer, it) }
            }
            is NativeAd -> {
                // Native ads are built by hand. The layout is inflated without a parent, wrapped
                // in a FrameLayout that fills the width and wraps the height, and then swapped in
                // as the container's only child.
                ad.setAdLayout(R.layout.layout_native_ad_me)
                val layoutInflater = LayoutInflater.from(activity)
                val curAdView = layoutInflater.inflate(
                    R.layout.layout_native_ad_me, null
                )
                val mAdContainer = activity?.let { FrameLayout(it) }
                val layoutParams: ViewGroup.LayoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                mAdContainer?.layoutParams = layoutParams
                mAdContainer?.addView(curAdView)
                adContainer.removeAllViews()
                adContainer.addView(mAdContainer)
                //设置点击事件
                val clickableViews: MutableList<View?> = ArrayList()
                val adMediaView =
                    curAdView.findViewById<View>(R.id.iv_native_img) as TTMediaView
                val adIconView = curAdView.findViewById<View>(R.id.iv_ad_icon) as ImageView
                val adTitleView = curAdView.findViewById<View>(R.id.tv_native_title) as TextView
                val adDescriptionView =
                    curAdView.findViewById<View>(R.id.tv_ad_content) as TextView
                val adActionBtnView: View =
                    curAdView.findViewById(R.id.tv_ensure)
                val adClsView: View = curAdView.findViewById(R.id.cls_native)
                // Each bind call returns the view it filled. Those views plus the cls_native view
                // form the clickable list given to register. The close button is not in that list;
                // it hides the whole container instead.
                clickableViews.add(ad.bindMedia(adMediaView))
                clickableViews.add(ad.bindIcon(adIconView))
                clickableViews.add(ad.bindTitle(adTitleView))
                clickableViews.add(ad.bindContent(adDescriptionView))
                clickableViews.add(ad.bindAction(adActionBtnView))
                clickableViews.add(adClsView)
                curAdView.findViewById<View>(R.id.img_ad_close)
                    .setOnClickListener { v: View? ->
                        hideContainer(
                            adContainer,
                            v
                        )
                    }
                ad.bindLogo(curAdView.findViewById<ViewGroup>(R.id.tt_ad_logo))
                activity?.let {
                    // register gets the inflated root and the clickable list, and it is skipped if
                    // the fragment has no activity at that moment.
                    ad.register(it, curAdView as ViewGroup, clickableViews)
                }
            }
            else -> {}
        }
    }

    /**
     * 隐藏广告容器
     *
     * @param adContainer 广告容器
     * @param v           广告容器中的控件
     */
    private fun hideContainer(
        adContainer: ViewGroup,
        v: View?
    ) {
        //默认直接隐藏广告容器
        adContainer.visibility = View.GONE
    }

    /**
     * Each branch compares the clicked view's id. Most open a screen through the application
     * context, and ll_question does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_setting -> {
                startActivity(
                    Intent(
                        App.context,
                        SettingActivity::class.java
                    )
                )
            }
            // Two events are posted in order: first a tab change carrying 0, then the cash popup
            // request.
            R.id.tv_goto_withdrawal -> {
                //跳到提现界面
                EventBus.getDefault()
                    .post(EventMessage("tab_change", 0))
                EventBus.getDefault().post(EventMessage("cash_popup_show"))
            }
            R.id.ll_face_back -> {
                //反馈
                startActivity(
                    Intent(
                        App.context,
                        FeedBackActivity::class.java
                    )
                )
            }
            R.id.tv_withdrawal_record -> {
                //提现记录
                startActivity(
                    Intent(
                        App.context,
                        WithdrawRecordActivity::class.java
                    )
                )
            }
            R.id.ll_question -> {
                //常见问题
            }
            R.id.ll_about_us -> {
                //关于我们
                startActivity(
                    Intent(
                        App.context,
                        AboutActivity::class.java
                    )
                )
            }
            R.id.ll_balance -> {
                startActivity(
                    Intent(
                        App.context,
                        BalanceActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * The cached views belong to the destroyed hierarchy. Clearing them makes lookups on a
     * recreated view search again instead of returning stale views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }

    /**
     * Delivered on the main thread, so the TextViews can be updated directly. Other event tags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: EventMessage) {
        if (msg.matchesTag("refresh_user_info")) {
            findViewCached<TextView>(AppR.id.tv_user_cash)!!.text = UserConfig.userCashStr
            findViewCached<TextView>(AppR.id.tv_cash_bean)!!.text =
                StepperCache.cashBean.toString()
        }
    }

    /**
     * The numbers are reread from UserConfig and StepperCache on every resume, so changes made on
     * other screens show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        findViewCached<TextView>(AppR.id.tv_user_cash)!!.text = UserConfig.userCashStr
        findViewCached<TextView>(AppR.id.tv_cash_bean)!!.text =
            StepperCache.cashBean.toString()
        loadAd()
    }

    /**
     * Called from onDestroyView. If it were skipped, later lookups would return views from the old
     * hierarchy.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view for id, or looks it up in the fragment's view and caches it. The
     * cast is unchecked, so the type the caller asks for must match the real view class.
     */
    fun <T : View> findViewCached(@IdRes id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) {
            // The return null leaves findViewCached itself, because getOrPut is inline. A missing
            // view or id therefore gives null and stores no entry, and the next call searches
            // again.
            view?.findViewById<T>(id) ?: return null
        } as T
    }
}
