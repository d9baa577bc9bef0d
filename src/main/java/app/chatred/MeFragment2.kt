/*
 * Shows the user's page: coin and cash totals, WeChat profile details, links to settings, feedback
 * and about screens, and one main card ad. After the view is created, the fragment registers with
 * EventBus and wires the click handlers. On every resume it rereads the totals and starts an ad
 * load, and MeAdListener returns the result into renderAd. The EventBus registration made in
 * onViewCreated is removed in onDestroyView, so events only reach the fragment while it has a
 * view.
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

import androidx.constraintlayout.widget.ConstraintLayout

import com.cydato.condition.R
import com.bytedance.msdk.api.format.TTMediaView
import com.garmelio.jaguar.guar.R.id
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.login.WechatLoginUtil
import com.garmelio.jaguar.guar.ui.activity.AboutActivity
import com.garmelio.jaguar.guar.ui.activity.FeedBackActivity
import com.garmelio.jaguar.guar.ui.activity.SettingActivity

import java.text.DecimalFormat

import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.ads.format.AdCallbackHolder
import app.ads.format.BaseFeedAdController
import app.ads.format.NativeAd
import app.config.UserConfig
import app.event.EventMessage
import app.ui.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeFragment2 : BaseFragment(),View.OnClickListener {

    companion object{
        /**
         * Entry point used by MeAdListener; it forwards to the instance renderAd.
         */
        fun renderAdStatic(fragment: MeFragment2, ad: AdCallbackHolder, adContainer: ViewGroup?) {
            fragment.renderAd(ad, adContainer)
        }

        /**
         * The clicked view is ignored. GONE collapses the container's space, and a null container
         * is a no-op.
         */
        fun hideAdContainer(adContainer: ViewGroup?, v: View?) {
            adContainer?.visibility = View.GONE
        }

        /**
         * Rereads nickname and avatar from UserConfig once login has succeeded.
         */
        fun onWechatLoggedIn(fragment: MeFragment2) {
            fragment.updateUserProfile()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_gold_me
    }

    /** 加载我的页主卡片广告位（main_card_ad） */
    fun loadMainCardAd() {
        val req = AdRequest.Builder(activity)
            .setScene("main_card_ad")
            .setImageSize(320, 0)
            .build()
        // With no attached activity, no load starts. The listener keeps both the activity and this
        // fragment so it can check them when the result arrives.
        val act = activity ?: return
        // The same slot id is used by MeAdListener when it caches ads it cannot show.
        AdLoader(act).loadAd("240007", req, MeAdListener(act,this))
    }
    fun initClickListeners() {
        // 设置
        requireView().findViewById<ImageView>(id.iv_setting).setOnClickListener(this)
        // 意见反馈
        requireView().findViewById<LinearLayout>(id.ll_face_back).setOnClickListener(this)
        // 常见问题
        requireView().findViewById<LinearLayout>(id.ll_question).setOnClickListener(this)
        // 关于我们
        requireView().findViewById<LinearLayout>(id.ll_about_us).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(id.cl_user_info).setOnClickListener(this)
        
        // 检查是否已登录微信，已登录则隐藏login按钮
        if (WechatLoginUtil.getInstance().isLoggedIn) {
            // 已登录，显示微信信息并隐藏登录按钮
            updateUserProfile()
            // When already logged in, the button is hidden and gets no click listener.
            requireView().findViewById<TextView>(id.tv_wechat_login).visibility = View.GONE
        } else {
            // 未登录，为登录按钮设置点击
            requireView().findViewById<TextView>(id.tv_wechat_login).setOnClickListener(this)
        }

    }

    /**
     * Handles two ad kinds. For null or any other type, the container is only made visible and its
     * content is left unchanged.
     */
    fun renderAd(data: AdCallbackHolder?, adContainer: ViewGroup?) {
        if (adContainer == null) return
        adContainer.visibility = View.VISIBLE
        if (data is BaseFeedAdController) {
            // Each resume loads a new ad, so old content is cleared first to keep ads from
            // stacking.
            adContainer.removeAllViews()
            activity?.let { data.showAd(adContainer, it) }
        } else if (data is NativeAd) {
            // The layout given to the ad is the same one inflated next, so the ids looked up below
            // come from it.
            data.setAdLayout(R.layout.layout_native_ad_me)
            val adView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_native_ad_me, null)
            val adContentLayout = activity?.let { FrameLayout(it) }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the wrapper fills the
            // container's width.
            val fullParams = FrameLayout.LayoutParams(-1, -2)
            adContentLayout?.layoutParams = fullParams
            adContentLayout?.addView(adView)
            adContainer.removeAllViews()
            adContainer.addView(adContentLayout)
            // The views bound here, plus the whole cls_native card, are handed to register
            // together.
            val viewList: MutableList<View> = ArrayList()
            val iv_native_img = adView.findViewById<View>(R.id.iv_native_img) as TTMediaView
            // Each bind call returns a view that is added to viewList. With the whole card, six
            // views go to register.
            viewList.add(data.bindMedia(iv_native_img))
            val iv_ad_icon = adView.findViewById<View>(R.id.iv_ad_icon) as ImageView
            viewList.add(data.bindIcon(iv_ad_icon))
            val tv_native_title = adView.findViewById<View>(R.id.tv_native_title) as TextView
            viewList.add(data.bindTitle(tv_native_title))
            val tv_ad_content = adView.findViewById<View>(R.id.tv_ad_content) as TextView
            viewList.add(data.bindContent(tv_ad_content))
            val tv_ensure = adView.findViewById<View>(R.id.tv_ensure)
            viewList.add(data.bindAction(tv_ensure))
            val cls_native = adView.findViewById<View>(R.id.cls_native)
            viewList.add(cls_native)
            val img_ad_close = adView.findViewById<View>(R.id.img_ad_close)
            // Closing hides the entire container and keeps its views; the next renderAd makes it
            // visible again.
            img_ad_close.setOnClickListener { v: View? -> hideAdContainer(adContainer, v) }
            val adLogo =
                adView.findViewById<View>(R.id.tt_ad_logo) as ViewGroup
            data.bindLogo(adLogo)
            activity?.let {
                // Registration uses the inflated root and the collected views. Without an attached
                // activity the ad is shown but not registered.
                data.register(
                    it,
                    adView as ViewGroup,
                    viewList
                )
            }
        }
    }

    /**
     * An empty string counts as unset, so that field keeps whatever the layout already shows. The
     * avatar loads through Glide with the application context and a circular crop.
     */
    fun updateUserProfile() {
        if (UserConfig.userNick != "") {
            requireView().findViewById<TextView>(id.tv_nickname).setText(UserConfig.userNick)
        }
        if (UserConfig.headImgUrl != "") {
            Glide.with(App.context)
                .load(UserConfig.headImgUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(requireView().findViewById<ImageView>(id.iv_avatar))
        }
    }

    /**
     * Dispatches by view id. The question row has an empty branch, and ids with no branch do
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_setting -> startActivity(Intent(App.context, SettingActivity::class.java))
            R.id.ll_face_back -> startActivity(Intent(App.context, FeedBackActivity::class.java))
            R.id.ll_question -> {}
            R.id.ll_about_us -> startActivity(Intent(App.context, AboutActivity::class.java))
            R.id.tv_wechat_login -> WechatLoginUtil.getInstance().login(object : WechatLoginUtil.Callback2 {
                override fun onSuccess() {
                    // The login callback can arrive after the view is destroyed, and requireView
                    // would then throw, so it returns early.
                    if (view == null) return
                    onWechatLoggedIn(this@MeFragment2)
                    requireView().findViewById<TextView>(id.tv_wechat_login).visibility = View.GONE
                }

                override fun onFailure() {}
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, because the handler calls requireView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(msg: EventMessage) {
        // A refresh event only acts when logged in; otherwise the page stays as it is.
        if (msg.matchesTag("refresh_user_info")) {
            if (WechatLoginUtil.getInstance().isLoggedIn) {
                updateUserProfile()
                requireView().findViewById<TextView>(id.tv_wechat_login).visibility = View.GONE
            }
        }

    }


    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(id.tv_coin_count).setText(UserConfig.getWebCoinCount().toString())
        val df = DecimalFormat("0.00")
        // DecimalFormat("0.00") always prints two decimals. For example, 1.5 shows as "≈1.50元" and
        // 0 shows as "≈0.00元".
        requireView().findViewById<TextView>(id.tv_cash).setText("≈"+df.format(UserConfig.getWebCashNumber())+"元")
        loadMainCardAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens before the click setup, and EventBus handlers then run on the main
        // thread until onDestroyView.
        EventBus.getDefault().register(this)

        initClickListeners()
    }

}
