package app.sandbox.api;

/**
 * The runtime's modal dialog: title, content and a confirm button over the current activity.
 */
public abstract class ToastDialogUi extends ContextApiBase<AppContext> {
    public ToastDialogUi(AppContext context) {
        super(context);
    }

    public abstract void show(String content, String title, String okText, String iconType, int duration, String position,
                              ToastDialogCallback callback);

    public interface ToastDialogCallback {
        void onSuccess();

        void onFail(String msg);

        void onCancel();
    }
}
