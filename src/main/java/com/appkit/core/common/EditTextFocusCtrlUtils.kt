package com.appkit.core.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Keeps an input field from holding focus and keyboard when its screen goes: while registered, an
 * activity that pauses gives up the focus of its EditText and hides the soft keyboard.
 */
object EditTextFocusCtrlUtils : Application.ActivityLifecycleCallbacks {

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    fun release(app: Application) {
        app.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) {
        val focused = activity.currentFocus as? EditText ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(focused.windowToken, 0)
        focused.clearFocus()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
