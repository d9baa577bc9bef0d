/*
 * Declares the dialog and picker operations a UI provider must supply: a loading dialog, toasts,
 * plain and editable modals, action sheets, and date, time, single-column and multi-column
 * pickers. Apart from createLoadingDialog and isValidSelection, each method returns nothing. User
 * choices come back asynchronously through the listener or callback argument, so callers must keep
 * state in those objects rather than expect a value. Every method that shows UI needs a non-null
 * Activity or Context.
 */
package app.sandbox.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpDatePickerCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpMultiPickerCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpNormalPickerCallback;
import com.bytedance.bdp.serviceapi.defaults.ui.listener.BdpTimePickerCallback;

import java.util.List;

import bdp.core.service.host.media.callback.IndexListener;
import bdp.core.service.host.media.callback.StateListener;

public interface PickerDialogApi extends ActionCallback2 {

    /**
     * Takes no dialog argument, so it acts on whatever dialog the implementation itself keeps
     * track of.
     */
    void dismissDialog();

    /**
     * Unlike the other methods, this hands the Dialog back to the caller instead of reporting
     * through a listener.
     */
    Dialog createLoadingDialog(@NonNull final Activity currentActivity, final String message);

    void showToast(@NonNull final Context context, @Nullable final String title, @Nullable final String iconPath,
                   final long duration, @Nullable final String mask);

    void showModal(@NonNull final Activity activity, @Nullable final String title, @Nullable final String content, @Nullable final String confirmText,
                   final boolean showCancel, @Nullable final String cancelText, @Nullable final String confirmColor, @Nullable final String cancelColor,
                   @Nullable final String maskStyle, @NonNull final StateListener callback);

    void showEditableModal(@NonNull final Activity activity, @Nullable final String title, @Nullable final String content, @Nullable final String workspaceName,
                           final boolean init, final boolean closeable, @Nullable final String okText, @Nullable final String cancelText,
                           @Nullable final String okColor, @Nullable final String cancelColor, @NonNull final StateListener callback);

    /**
     * Only the activity is marked non-null. The title and the actions array may be null, and the
     * listener carries no annotation.
     */
    void showActionSheet(@NonNull final Activity activity, @Nullable final String title, @Nullable final String[] mActions, final IndexListener listener);

    /**
     * Year, month and day each arrive as a triple of ints named value, to and select. The chosen
     * date is delivered to the callback as a String.
     */
    void showDatePicker(@NonNull final Activity activity, @Nullable final String pickerValue, final String title, final int valueYear, final int toYear,
                        final int selectYear, final int valueMonth, final int toMonth, final int selectMonth, final int valueDay, final int toDay, final int selectDay, final @NonNull BdpDatePickerCallback<String> listener);

    void showTimePicker(@NonNull final Activity activity, @Nullable final String mValue, final int valueHour, final int toHour, final int selectHour, final int valueMin, final int toMin, final int selectMin, @NonNull final BdpTimePickerCallback<String> listener);

    void showNormalPicker(@NonNull final Activity activity, @Nullable final String title, final int selectedIndex, @NonNull final List<String> columns, @NonNull final BdpNormalPickerCallback<String> listener);

    /**
     * Unlike showNormalPicker, both the column lists and the selected indices may be null here.
     */
    void showMultiPicker(@NonNull final Activity activity, @Nullable final String title, @Nullable final List<List<String>> columns, @Nullable final int[] selectedIndices, @NonNull final BdpMultiPickerCallback callback);

    /**
     * Takes a raw List for the column data and answers synchronously, unlike the picker calls.
     */
    boolean isValidSelection(int selectedIndex, List columnData, int totalColumns);

}
