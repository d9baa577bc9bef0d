/*
 * Passes share and permission requests to dialogs shown on the sandbox context's current activity.
 * Each method first looks up that activity and reports failure through the callback when there is
 * none. Otherwise it shows a dialog and passes the user's confirm, cancel or choice back to the
 * caller's callback.
 */
package app.sandbox.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public class ActivityBridgeModule extends ActionSheetService {

    public ActivityBridgeModule(@NonNull AppContext sandboxContext) {
        super(sandboxContext);
    }

    @Override
    public void shareContent(@Nullable String channel, @Nullable String title, @Nullable String text,
                             @Nullable String imageUrl, @Nullable String url, @Nullable String source,
                             @NonNull ToastDialogCallback callback) {
        Activity context = getContext().getCurrentActivity();
        // With no activity in front there is nothing to attach a dialog to, so the request ends
        // here with a failure message.
        if (context == null) {
            callback.onFailure("activity == null");
            return;
        }
        // Only channel, title, url and text reach the dialog; imageUrl and source are not passed
        // on.
        DialogUtils.showDialog(context, new DialogUtils.DialogListener() {
            @Override
            public void onConfirm() {
                callback.onConfirm();
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void cancel() {
                callback.onCancel();
            }
        }, channel, title, url, text);
    }

    @Override
    public void requestPermissions(@NonNull String[] permissions, @NonNull PermissionCallback callback) {
        Activity context = getContext().getCurrentActivity();
        if (context == null) {
            callback.onFailure("activity == null");
            return;
        }
        // The code that the options dialog reports is handed unchanged to onResult.
        DialogUtils.showOptions(context, permissions, new DialogUtils.OptionListener() {
            @Override
            public void onSelected(int code) {
                callback.onResult(code);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }
}
