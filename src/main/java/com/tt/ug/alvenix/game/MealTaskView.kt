/*
 * Makes the meal task row tappable. A tap starts the "meal" task through the base class and logs a
 * click event, unless the task is disabled or an earlier tap is still pending. A busy flag,
 * cleared in the task's completion callback, keeps taps from overlapping.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.view.View
import com.bytedance.ug.luckycat_pangle_sdk.R

class MealTaskView(context: Context): BaseTaskView(context) {
    /**
     * Set on a tap and cleared only when doTask runs its callback; while it is true, every further
     * tap is ignored.
     */
    private var busy = false
    private lateinit var containerView: View
    override fun getLayoutId(): Int = R.layout.task_meal_view
    override fun onBindView(view: View) {
        this.containerView = findViewById(R.id.container)
        containerView.setOnClickListener {
            if (isTaskDisabled()) {
                return@setOnClickListener
            }
            if (busy) {
                return@setOnClickListener
            }
            busy = true
            doTask("meal") {
                busy = false
            }
            EventLogger.logEvent("do_task_click", "task_name" to "meal")
        }
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Creates the map on first use and fills it on a miss. A null lookup result is stored too, and
     * because it reads as a miss it is looked up again next time.
     */
    override fun findCachedViewById(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view :View? = viewCache!![i]
        if (view == null) {
            view = findViewById(i)
            viewCache!![i] = view
        }
        return view
    }

    /**
     * Empties the map but keeps it, so later lookups refill it.
     */
    override fun clearViewCache() {
        viewCache?.clear()
    }
}
