/*
 * Shows a reward dialog that cannot be cancelled and that rolls a cash amount onto a number view,
 * plays a sound and shows an ad beneath it. The amount is passed in through newInstance arguments,
 * then read and rounded in onViewCreated. Each onResume requests an ad for slot "240006". A feed
 * controller draws itself into ll_ad, while a native ad is bound field by field into an inflated
 * small layout and then registered. Both buttons notify the callback and then dismiss.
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
import androidx.fragment.app.DialogFragment
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.view.number.MultiScrollNumber
import java.math.BigDecimal
import app.ads.format.AdCallbackHolder
import app.ads.format.BaseFeedAdController
import app.ads.format.NativeAd
import app.ads.loader.AdListener
import app.ad.segment.SoundPlayer
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.sport.fragment.BaseDialogFragment

class IdiomObtainDialog : BaseDialogFragment() {

    /**
     * Filled from arguments in onViewCreated; stays 0.0 when no "amount" argument exists.
     */
    private var amount = 0.0
    /**
     * Held only in memory, so a dialog recreated by the system has no callback and its buttons
     * just dismiss.
     */
    private var callback: IdiomCoinCallback? = null

    fun setCallback(callback2: IdiomCoinCallback) {
        callback = callback2
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the dialog requests a fresh ad each time.
        loadNativeAd()
    }

    fun loadNativeAd() {
        // One request is reused for both the load and the later preload of the same slot.
        val adRequest = AdRequest.Builder(activity).setScene("popup_ad").setImageSize(280, 0).build()
        AdLoader(App.context).loadAd("240006", adRequest, object :
            AdListener() {

            override fun onAdShown(coreAd: AdCallbackHolder) {
                // Once an ad is shown, starts preloading another for the same slot with the same
                // request.
                AdLoader(App.context).preloadAd("240006", adRequest)
            }

            @SuppressLint("InflateParams")
            override fun onAdsLoaded(adList: ArrayList<AdCallbackHolder>) {
                // Dialog no longer active: hand the loaded ads back to the loader
                if (!resumed) {
                    AdLoader.cacheAds("240006", adList)
                    return
                }
                // Only the first loaded ad is rendered; any others in the list go unused here.
                val coreAd = adList[0]
                // Made visible before the type check, so it stays visible even if the ad matches
                // neither branch.
                requireView().findViewById<LinearLayout>(GuarR.id.ll_ad).visibility = View.VISIBLE
                when (coreAd) {
                    is BaseFeedAdController -> {
                        // Clears ads left by an earlier resume before the controller draws into
                        // the container.
                        requireView().findViewById<LinearLayout>(GuarR.id.ll_ad).removeAllViews()
                        activity?.let {
                            coreAd.showAd(
                                requireView().findViewById<LinearLayout>(GuarR.id.ll_ad),
                                it
                            )
                        }
                    }
                    is NativeAd -> {
                        coreAd.setAdLayout(R.layout.layout_native_ad_small)

                        val layoutInflater = LayoutInflater.from(context);
                        // Inflated without a parent; the FrameLayout built below supplies its
                        // layout params.
                        val viewNative = layoutInflater.inflate(R.layout.layout_native_ad_small, null)
                        val frameLayout = context?.let { FrameLayout(it) }
                        // Collects the bound views plus cls_native, all of which are passed to
                        // register.
                        val adList = mutableListOf<View>()
                       // Full width, with height wrapping the ad layout.
                       val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                       frameLayout?.layoutParams = params

                       frameLayout?.addView(viewNative)

                        // Removing earlier children keeps repeated resumes from stacking ads in
                        // the container.
                        requireView().findViewById<LinearLayout>(GuarR.id.ll_ad)
                            .removeAllViews()
                        requireView().findViewById<LinearLayout>(GuarR.id.ll_ad)
                            .addView(frameLayout)
                        val ivIcon: ImageView = viewNative.findViewById(R.id.iv_ad_icon)
                        // Each bind call returns a view that is collected for register; this local
                        // adList shadows the callback parameter.
                        adList.add(coreAd.bindIcon(ivIcon))
                        val tvTitle: TextView = viewNative.findViewById(R.id.tv_native_title)
                        adList.add(coreAd.bindTitle(tvTitle))
                        val desc: TextView = viewNative.findViewById(R.id.tv_ad_content)
                        adList.add(coreAd.bindContent(desc))
                        val ctaBtn: View = viewNative.findViewById(R.id.tv_ensure)
                        adList.add(coreAd.bindAction(ctaBtn))
                        val clsNative: View = viewNative.findViewById(R.id.cls_native)
                        // cls_native is added as-is, without a bind call.
                        adList.add(clsNative)
                        val imgAdClose: View = viewNative.findViewById(R.id.img_ad_close)
                        // The close icon hides only the ad container; the dialog stays open.
                        imgAdClose.setOnClickListener {
                            hideLayout()
                        }
                        val adLogo = viewNative.findViewById<ViewGroup>(R.id.tt_ad_logo)
                        // The logo is bound but not added to the list passed to register.
                        coreAd.bindLogo(adLogo)
                        activity?.let {

                            // Skipped when the fragment has no activity, in which case the bound
                            // views are never registered.
                            coreAd.register(
                                it,
                                viewNative as ViewGroup,
                                adList
                            )
                        }

                    }
                }
            }

            // Load failures are ignored, leaving the ad container as the layout defines it.
            override fun onAdError(code: Int, msg: String) {
            }
        })
    }

    private fun hideLayout() {
        requireView().findViewById<LinearLayout>(GuarR.id.ll_ad).visibility =
            View.GONE
    }

    companion object {
        fun newInstance(dayRemain: Double): IdiomObtainDialog {
            val bundle = Bundle()
            // Kept in arguments so the amount survives fragment recreation.
            bundle.putDouble("amount", dayRemain)
            val fragment = IdiomObtainDialog()
            fragment.arguments = bundle
            // Back presses and outside taps do not dismiss; only the two buttons do.
            fragment.isCancelable = false
            fragment.setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.theme_transparent
            )
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        // Layout whose views onViewCreated and the ad code look up.
        return R.layout.dialog_idiom_obtain_single_cash
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            amount = it.getDouble("amount")
        }

        val multiScrollNumber: MultiScrollNumber =
            requireView().findViewById<MultiScrollNumber>(GuarR.id.msn_amount) as MultiScrollNumber
        multiScrollNumber.setTextColors(R.color.color_FF5C60)
        multiScrollNumber.setTextSize(60)
        // 设置所传递的数字值
        val bigDecimal = BigDecimal.valueOf(amount)
        // BigDecimal.valueOf uses the double's decimal string, so 1.235 becomes 1.24 and 3.0 stays
        // 3.0 before it is turned back into a double.
        var amountText = bigDecimal.setScale(
            2,
            BigDecimal.ROUND_HALF_UP
        ).toDouble()
        multiScrollNumber.setNumber(amountText)

        requireView().findViewById<TextView>(GuarR.id.tv_confirm).setOnClickListener(::onConfirmClick)
        requireView().findViewById<ImageView>(GuarR.id.iv_close).setOnClickListener(::onCloseClick)

        // Plays each time the view is created, including after recreation.
        SoundPlayer.getInstance().play(App.context, R.raw.red_packet_get)
    }

    private fun onConfirmClick(v: View) {
        callback?.onConfirm()
        // Allowing state loss lets the dismiss go through after the activity has saved its state,
        // instead of throwing.
        dismissAllowingStateLoss()
    }
    private fun onCloseClick(v: View) {
        // Close calls the same onConfirm as confirm, so the callback cannot tell the two apart.
        callback?.onConfirm()
        dismissAllowingStateLoss()
    }


    override fun onDestroyView() {
        // Only calls super; nothing ad-related is released here.
        super.onDestroyView()
    }
}
