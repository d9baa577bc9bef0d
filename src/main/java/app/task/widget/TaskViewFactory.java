/*
 * Maps a task key to its task view, accepting only sign_in, meal and treasure, and attaches a
 * TaskLayoutListener so that the view's first visible layout logs a show event. Any other key
 * throws a checked Exception through rethrow, with no throws clause.
 */
package app.task.widget;

import android.content.Context;
import android.view.View;

import app.task.listener.ListenerMarker;

import com.tt.ug.alvenix.game.BaseTaskView;
import com.tt.ug.alvenix.game.MealTaskView;
import com.tt.ug.alvenix.game.SignInTaskView;
import com.tt.ug.alvenix.game.TreasureTaskEntrance;

import org.jetbrains.annotations.NotNull;

public final class TaskViewFactory {

    public static final TaskViewFactory INSTANCE = new TaskViewFactory();

    @NotNull
    public final ListenerMarker createTaskView(@NotNull Context context, @NotNull String taskKey) {
        final BaseTaskView taskView;
        // The switch matches on hashCode and then confirms with equals, because different strings
        // can share a hash; a hash match on the wrong string still throws.
        switch(taskKey.hashCode()) {
            case 2088263399:
                if (taskKey.equals("sign_in")) {
                    taskView = new SignInTaskView(context);
                } else {
                    throw rethrow(new Exception("Only accept [TaskKey.TASK_KEY_SIGN | TaskKey.TASK_KEY_TREASURE | TaskKey.TASK_KEY_MEAL]"));
                }
                break;
            case 3347395:
                if (taskKey.equals("meal")) {
                    taskView = new MealTaskView(context);
                } else {
                    throw rethrow(new Exception("Only accept [TaskKey.TASK_KEY_SIGN | TaskKey.TASK_KEY_TREASURE | TaskKey.TASK_KEY_MEAL]"));
                }
                break;
            case 1383408303:
                if (taskKey.equals("treasure")) {
                    taskView = new TreasureTaskEntrance(context);
                } else {
                    throw rethrow(new Exception("Only accept [TaskKey.TASK_KEY_SIGN | TaskKey.TASK_KEY_TREASURE | TaskKey.TASK_KEY_MEAL]"));
                }
                break;
            default:
                throw rethrow(new Exception("Only accept [TaskKey.TASK_KEY_SIGN | TaskKey.TASK_KEY_TREASURE | TaskKey.TASK_KEY_MEAL]"));
        }

        View view = taskView.getView();
        // The listener is registered before the view is returned, so it is already in place for
        // the first layout after the caller attaches the view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new TaskLayoutListener(view, taskKey));
        return taskView;

    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(...) to end a
        // branch.
        throw (T) thrown;
    }

}
