package app.util

import android.content.Context
import android.content.Intent

/**
 * Opens a screen from outside any activity (a receiver, the application): in a new task.
 */
object ActivityLauncher {
    fun launch(intent: Intent, context: Context) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
