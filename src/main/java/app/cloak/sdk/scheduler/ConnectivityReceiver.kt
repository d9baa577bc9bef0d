package app.cloak.sdk.scheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.NetworkUtils
import com.ixvolin.shiranui.main.TrackUtil

/**
 * CONNECTIVITY_CHANGE receiver for systems before API 24, doing what NetworkChangeListener does.
 */
class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (NetworkUtils.isConnected()) TrackUtil.scheduleRetry()
    }
}
