/*
 * Shows a non-cancelable red packet dialog that plays a sound when its view is created and offers
 * two image buttons. The close image passes the refresh flag to onPopupClose, and the packet image
 * calls onRewardClick; both then dismiss the dialog.
 */
package app.ui.redpacket

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.cydato.condition.R
import com.garmelio.jaguar.guar.R.id as guarId
import com.garmelio.jaguar.guar.base.App

import app.ad.segment.SoundPlayer
import app.sport.fragment.BaseDialogFragment

class RedPacketDialog : BaseDialogFragment() {

    private var refresh: Boolean = false

    companion object {
        fun newInstance(refresh: Boolean): RedPacketDialog {
            val bundle = Bundle().apply {
                putBoolean("refresh",refresh)
            }
            return RedPacketDialog().apply {
                arguments = bundle
                isCancelable = false
                setStyle(STYLE_NORMAL, R.style.theme_transparent)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_red_packet
    }

    private var callback: RedPacketCallback? = null

    fun setCallback(callback: RedPacketCallback) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Plays on every view creation, so a recreated view plays the sound again.
        SoundPlayer.getInstance().play(App.context, R.raw.red)

        // Defaults to false when the arguments are missing.
        refresh = arguments?.getBoolean("refresh") ?: false

        view.findViewById<ImageView>(guarId.iv_dialog_red_close).setOnClickListener {
            callback?.onPopupClose(refresh)
            // dismissAllowingStateLoss lets both buttons close the dialog even after the host's
            // state has been saved, where dismiss would throw.
            dismissAllowingStateLoss()
        }
        view.findViewById<ImageView>(guarId.iv_dialog_red_packet).setOnClickListener {
            callback?.onRewardClick()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
