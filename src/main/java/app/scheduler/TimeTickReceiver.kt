package app.scheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixvolin.shiranui.base.CloakApp

/**
 * Minute tick: a process that lives past midnight runs the daily reset as a fresh start would.
 */
class TimeTickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        CloakApp.instance.trackDailyActive()
    }
}
