/*
 * Builds the home-screen widget's views. The text shows the cash balance string from UserConfig,
 * and tapping the image opens WelcomeActivity with a source extra of widget.
 */
package app.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.config.UserConfig
import com.cydato.condition.R
import com.garmelio.jaguar.guar.ui.activity.WelcomeActivity

object RedPacketWidget {

    fun buildRemoteViews(context: Context): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.app_widget)
        rv.setTextViewText(R.id.tv_app_widget, "红包余额:${UserConfig.userCashStr}元")
        rv.setOnClickPendingIntent(R.id.iv_app_widget, createPendingIntent(context, R.id.iv_app_widget))
        return rv
    }

    fun createPendingIntent(context: Context, id: Int): PendingIntent? {
        val intent = Intent(context, WelcomeActivity::class.java)
        // Clearing the task makes a widget tap start fresh at WelcomeActivity instead of resuming
        // an existing back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("source", "widget")
        // The view id doubles as the request code, which keeps intents for different ids distinct.
        // FLAG_CANCEL_CURRENT replaces an earlier matching intent, and FLAG_IMMUTABLE stops the
        // receiver from altering it.
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
    }
}
