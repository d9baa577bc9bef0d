package app.sandbox.api;

/**
 * A card's dialogs over its activity: sharing content (the user confirms or cancels) and asking which of some
 * permissions to grant.
 */
public abstract class ActionSheetService extends ContextApiBase<AppContext> {
    public ActionSheetService(AppContext context) {
        super(context);
    }

    public abstract void shareContent(String channel, String title, String text, String imageUrl, String url, String source,
                                      ToastDialogCallback callback);

    public abstract void requestPermissions(String[] permissions, PermissionCallback callback);

    public interface ToastDialogCallback {
        void onConfirm();

        void onCancel();

        void onFailure(String msg);
    }

    public interface PermissionCallback {
        /** The index of the option chosen. */
        void onResult(int code);

        void onCancel();

        void onFailure(String msg);
    }
}
