package app.core.launch.ui.widget.dialog.base;

/**
 * Hears a runtime dialog close.
 */
public interface DismissListener {
    void onDismiss();
}
