package app.toast;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 这个类用于startActivityForResult获取返回值
 */
public class ActivityResultHelper {
    @NonNull
    public Activity hostActivity;

    // 非主线程调用时用于切回主线程
    public static Handler mainHandler;

    public ActivityResultHelper(@NonNull Activity activity) {
        hostActivity = activity;
    }

    public static Activity getActivity2(ActivityResultHelper helper) {
        return helper.hostActivity;
    }

    /**
     * The fragment transaction has to run on the main thread. Calls from other threads are posted
     * and launch later, after this method returns.
     */
    public void startActivityForResult2(@NonNull final Intent intent, final int requestCode, @NonNull final ResultCallback callback) {
        final Runnable r = new Runnable() {
            @Override public void run() {
                // A new fragment per request keeps each callback tied to its own request.
                ResultFragment.launch(new ResultFragment(), getActivity2(ActivityResultHelper.this), intent, requestCode, callback);
            }
        };

        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // The class lock keeps two threads from creating separate handlers. Posting happens
            // outside the lock.
            synchronized (ActivityResultHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(r);
        }
    }

    public static class ResultFragment extends Fragment {
        public AtomicBoolean launched = new AtomicBoolean(false);
        public Intent intent;
        public int requestCode;
        public ResultCallback callback;

        public static void launch(ResultFragment frag, Activity activity, Intent intent, int requestCode, ResultCallback callback) {
            // getAndSet makes a fragment launch at most once.
            if (!frag.launched.getAndSet(true)) {
                frag.intent = intent;
                frag.requestCode = requestCode;
                frag.callback = callback;
                if (!activity.isFinishing()) {
                    android.app.FragmentManager fm = activity.getFragmentManager();
                    // Container id 0 adds a fragment with no view. commitAllowingStateLoss avoids
                    // the exception after onSaveInstanceState. executePendingTransactions attaches
                    // the fragment now, so onAttach starts the activity at once.
                    fm.beginTransaction().add(0, frag).commitAllowingStateLoss();
                    fm.executePendingTransactions();
                } else {
                    // On a finishing activity the result goes to the activity itself, so the
                    // callback never runs.
                    activity.startActivityForResult(frag.intent, frag.requestCode);
                }
            }
        }

        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The callback runs before the fragment removes itself, so one fragment serves one
            // result.
            if (callback != null) callback.onResult(requestCode, resultCode, data);
            Activity activity = getActivity();
            if (activity != null) {
                android.app.FragmentManager fm = activity.getFragmentManager();
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }

        @Override public void onAttach(Context context) {
            super.onAttach(context);
            // A fragment re-created by the framework has no intent, so it removes itself instead
            // of launching again.
            if (this.intent != null) {
                startActivityForResult(this.intent, this.requestCode);
            } else {
                Activity activity = getActivity();
                if (activity != null) {
                    android.app.FragmentManager fm = activity.getFragmentManager();
                    fm.beginTransaction().remove(this).commitAllowingStateLoss();
                    fm.executePendingTransactions();
                }
            }
        }
    }

    public interface ResultCallback {
        /**
         * Called when an activity you launched has exited, giving you the requestCode
         * you started it with, the resultCode it returned, and any additional
         * data from it.
         *
         * @param requestCode The integer request code originally supplied to
         *                    startActivityForResult(), allowing you to identify who this
         *                    result came from.
         * @param resultCode The integer result code returned by the child activity
         *                   through its setResult().
         * @param data An Intent, which can return result data to the caller
         *               (various data can be attached to Intent "extras").
         */
        void onResult(int requestCode, int resultCode, Intent data);
    }
}
