/*
 * Shows a non-cancelable dialog with a name taken from its arguments and, while the dialog is
 * resumed, a single ad in the ll_ad container. newInstance stores the value in the Bundle.
 * onViewCreated reads it back and makes the Lottie view the only dismiss control, which calls the
 * optional callback's onConfirm first. Each onResume starts a new ad load. A loaded ad is either
 * drawn by the feed controller or bound view by view into an inflated native layout, and ads that
 * arrive after the dialog has left the resumed state are cached under the same id instead.
 */
package app.ui.redpacket

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R.id as guarId
import com.garmelio.jaguar.guar.base.App

import app.ads.format.AdCallbackHolder
import app.ads.format.BaseFeedAdController
import app.ads.format.NativeAd
import app.ads.loader.AdListener
import app.sport.fragment.BaseDialogFragment
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest

class IdiomCoinDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated from the "value" argument, or to an empty string when the arguments or
     * the key are missing.
     */
    private var value: String = ""
    private var coinText: String = ""

    fun setCoinText(text: String) {
        coinText = text
    }

    companion object {
        fun newInstance(value: String): IdiomCoinDialog {
            val bundle = Bundle().apply {
                putString("value",value)
            }
            return IdiomCoinDialog().apply {
                arguments = bundle
                // Back presses and outside taps do not close it, so the user can only leave
                // through the Lottie click handled in onClick.
                isCancelable = false
                setStyle(STYLE_NORMAL, R.style.theme_transparent)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_idiom_coin_single
    }

    private var callback: IdiomCoinCallback? = null

    fun setCallback(callback: IdiomCoinCallback) {
        this.callback = callback
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        value = arguments?.getString("value") ?: ""

        view.findViewById<TextView>(guarId.tv_dialog_idiom_single_name).text = value
        view.findViewById<TextView>(guarId.tv_dialog_idiom_single_angle).text = "现金豆 ——"

        view.findViewById<LottieAnimationView>(guarId.lav_dialog_idiom_single).setOnClickListener(this@IdiomCoinDialog)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.lav_dialog_idiom_single -> {
                // The callback runs before dismiss, and a null callback still lets the dialog
                // close.
                callback?.onConfirm()
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog requests another ad, which replaces
        // whatever ll_ad shows once it loads.
        loadAd()
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder(activity)
            .setScene("popup_ad")
            .setImageSize(280, 0)
            .build()

        AdLoader(App.context).loadAd("240006", adRequest, object : AdListener() {
            override fun onAdShown(ad: AdCallbackHolder) {
                // Each time an ad is shown, another one is preloaded with the same id and request.
                AdLoader(App.context).preloadAd("240006", adRequest)
            }

            @SuppressLint("InflateParams")
            override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                // The load is asynchronous, so the dialog may have been paused or closed in the
                // meantime. In that case the ads are cached and the view is never touched through
                // requireView.
                if (!this@IdiomCoinDialog.resumed) {
                    AdLoader.cacheAds("240006", ads)
                    return
                }

                // Only the first ad is shown, and any others in the list are left unused.
                val ad = ads[0]
                // Made visible again for both ad types, even if the close button hid it after an
                // earlier load.
                requireView().findViewById<LinearLayout>(guarId.ll_ad).visibility = View.VISIBLE

                when (ad) {
                    is BaseFeedAdController -> {
                        // Cleared first so that a reload does not stack a second ad, and showAd is
                        // skipped when the fragment has no activity.
                        requireView().findViewById<LinearLayout>(guarId.ll_ad).removeAllViews()

                        activity?.let { it ->
                            ad.showAd(requireView().findViewById<LinearLayout>(guarId.ll_ad), it)
                        }
                    }
                    is NativeAd -> {
                        ad.setAdLayout(R.layout.layout_native_ad_small)
                        // Inflated with no parent, then wrapped in a FrameLayout with MATCH_PARENT
                        // width and WRAP_CONTENT height (-1, -2) so that it spans ll_ad.
                        val viewContainer = LayoutInflater.from(context).inflate(R.layout.layout_native_ad_small, null)
                        val layoutParams = context?.let { FrameLayout(it) }?.apply {
                            FrameLayout.LayoutParams(-1, -2).also {
                                this.layoutParams = it
                            }
                            addView(viewContainer)
                        }
                        requireView().findViewById<LinearLayout>(guarId.ll_ad).removeAllViews()
                        requireView().findViewById<LinearLayout>(guarId.ll_ad).addView(layoutParams)

                        // Every view collected here is passed to register together with the
                        // inflated container.
                        val mNativeViews = ArrayList<View>()
                        mNativeViews.add(ad.bindIcon(viewContainer.findViewById<ImageView>(R.id.iv_ad_icon)))
                        mNativeViews.add(ad.bindTitle(viewContainer.findViewById<TextView>(R.id.tv_native_title)))
                        mNativeViews.add(ad.bindContent(viewContainer.findViewById<TextView>(R.id.tv_ad_content)))
                        mNativeViews.add(ad.bindAction(viewContainer.findViewById<View>(R.id.tv_ensure)))
                        val clickView: View? = viewContainer.findViewById(R.id.cls_native)
                        // cls_native must exist in layout_native_ad_small, because the !! throws
                        // when findViewById returns null.
                        mNativeViews.add(clickView!!)

                        viewContainer.findViewById<View>(R.id.img_ad_close).setOnClickListener {
                            // Hides only the ad area, and the dialog stays open.
                            requireView().findViewById<LinearLayout>(guarId.ll_ad).visibility = View.GONE
                        }
                        //添加ad标识
                        ad.bindLogo(
                            viewContainer.findViewById<ViewGroup>(R.id.tt_ad_logo)
                        )
                        activity?.let {
                            // Without an activity the ad is laid out but never registered.
                            ad.register(it, viewContainer as ViewGroup, mNativeViews)
                        }
                    }
                }
            }

            override fun onAdError(code: Int, errorMsg: String) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
