package com.garmelio.jaguar.guar.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.config.BusinessConfig
import app.config.UserConfig
import app.event.EventMessage
import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.ui.activity.WelcomeActivity
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 常驻通知栏服务
 */
class NotificationForegroundService : Service() {

    private val notificationId = Random().nextInt(Int.MAX_VALUE) + 1
    private val channelId = "channel"
    private val channelName: CharSequence = "常驻通知栏"
    private var notificationManager: NotificationManager? = null

    override fun onBind(intent: Intent?): IBinder? {
        return Binder()
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            channel.setShowBadge(true)
            channel.setSound(null, null)
            notificationManager?.takeIf { it != null }?.createNotificationChannel(channel)
        }
        try {
            startForeground(notificationId, buildNotification())
        } catch (e: Exception) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            startForeground(notificationId, buildCustomNotification())
        } catch (e: Exception) { }
        return super.onStartCommand(intent, flags, startId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(msg: EventMessage) {
        try {
            if (msg.matchesTag("refresh_notification")) {
                startForeground(notificationId, buildCustomNotification())
            }
        } catch (e: Exception) { }
    }

    private fun buildNotification(): Notification {
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
        builder.setShowWhen(false)
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        builder.setSound(null)
        builder.setSmallIcon(R.drawable.notification_default_small_icon)
        builder.setContentText("")
        return builder.build()
    }

    private fun buildCustomNotification(): Notification {
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
        builder.setShowWhen(false)
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        builder.setSound(null)
        builder.setSmallIcon(R.drawable.notification_default_small_icon)
        builder.setCustomContentView(buildRemoteViews())
        return builder.build()
    }

    @SuppressLint("RemoteViewLayout")
    private fun buildRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(packageName, R.layout.layout_status_notification)
        bindClickIntents(App.context, remoteViews)
        remoteViews.setTextViewText(R.id.tv_money, UserConfig.userCashStr.toString())
        remoteViews.setTextViewText(R.id.tv_number, BusinessConfig.getCurrentStepNumber().toString())
        return remoteViews
    }

    private fun bindClickIntents(context: Context?, remoteViews: RemoteViews) {
        val mainIntent = Intent(App.context, WelcomeActivity::class.java)
        mainIntent.putExtra("source", "notify")
        val mainPendingIntent = PendingIntent.getActivity(
            context, R.id.ll_click, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.ll_click, mainPendingIntent)

        val intentCancel = Intent()
        intentCancel.action = "abc.finish"
        val pendingIntentCancel = PendingIntent.getBroadcast(
            context, R.id.iv_notification_close, intentCancel, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_close, pendingIntentCancel)
    }

}
