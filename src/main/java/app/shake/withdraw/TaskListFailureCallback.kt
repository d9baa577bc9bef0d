/*
 * Reports a failed task-list load as false with no task list.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.coin.TaskBean

internal fun taskListFailureCallback(callback: (success: Boolean, lastBean: List<TaskBean>?) -> Unit) {
    return callback(false, null)
}
