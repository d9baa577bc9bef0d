package app.scheduler

import android.net.ConnectivityManager
import android.net.Network
import com.ixvolin.shiranui.main.TrackUtil

/**
 * Network callback (API 24+): once a network is back, the attribution retry starts if it has not.
 */
class NetworkChangeListener : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        TrackUtil.scheduleRetry()
    }
}
