package app.sdk.common.core.segment

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Takes the user to the system's notification settings of this app, where notifications that the
 * system holds back can be allowed.
 */
class CrossProcessDispatcher {
    fun show(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
