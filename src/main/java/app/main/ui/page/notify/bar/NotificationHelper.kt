package app.main.ui.page.notify.bar

import app.event.EventMessage
import org.greenrobot.eventbus.EventBus

/**
 * Refreshes the resident notification: NotificationForegroundService redraws it on "refresh_notification".
 */
class NotificationHelper private constructor() {

    fun refresh() {
        EventBus.getDefault().post(EventMessage("refresh_notification"))
    }

    companion object {
        private val instance = NotificationHelper()

        @JvmStatic
        fun getInstance(): NotificationHelper = instance
    }
}
