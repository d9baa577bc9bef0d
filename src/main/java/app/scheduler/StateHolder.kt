package app.scheduler

import android.content.BroadcastReceiver

/**
 * The receivers CloakApp registers at runtime, kept so that a second start registers none again.
 */
object StateHolder {
    var networkReceiver: BroadcastReceiver? = null
    var timeTickReceiver: BroadcastReceiver? = null
}
