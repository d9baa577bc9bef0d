/*
 * Logs a do_task_show event tagged with the task key on the first global layout in which the
 * watched view has a visible area on screen, then unregisters itself.
 */
package app.task.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.tt.ug.alvenix.game.EventLogger;

import kotlin.Pair;

public final class TaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final String taskKey;

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        if(view.getGlobalVisibleRect(rect)) {
            EventLogger.logEvent("do_task_show", new Pair<>("task_name", taskKey));
            // Removing the listener keeps later layouts from logging the event again.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public TaskLayoutListener(View view, String taskKey) {
        this.view = view;
        this.taskKey = taskKey;
    }
}
