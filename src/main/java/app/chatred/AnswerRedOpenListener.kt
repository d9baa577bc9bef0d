package app.chatred

import android.view.View.GONE
import android.widget.LinearLayout
import app.ui.redpacket.IdiomCoinCallback
import com.garmelio.jaguar.guar.R

/**
 * Callback handed to the coin dialog. If the ad container is currently
 * visible, hides it and shows the interstitial; otherwise it triggers
 * another native ad load.
 */
class AnswerRedOpenListener(private val fragment: AnswerFragment) : IdiomCoinCallback {
    /**
     * Runs when the coin dialog is confirmed and does the same ad swap as the red-packet close
     * button.
     */
    override fun onConfirm() {
        val adsContainer = fragment.requireView().findViewById<LinearLayout>(R.id.ll_ad)
        // 0 is View.VISIBLE.
        if (adsContainer.visibility == 0) {
            adsContainer.setVisibility(GONE)
            fragment.showInterstitialAd()
        } else {
            fragment.loadBottomNativeAd()
        }
    }
}
