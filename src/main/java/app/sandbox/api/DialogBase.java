/*
 * Abstract base for overlay dialogs made of a header view and a body view, holding public fields
 * for title, message, colors, sizes, gravity and cancel behavior. The constructor needs an
 * Activity because it fills the title and confirm text from string resources. Subclasses supply
 * setupViews and createContentView, and cancel forwards to an optional CancelListener.
 */
package app.sandbox.api;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tt.miniapp.R;

/**
 * 用于封装包含 header 和 content 的对话框的样式展示。
 */
public abstract class DialogBase<V extends View> extends OverlayViewBase<View>
{
    public View headerView;
    public View bodyView;
    public CancelListener cancelListener;
    public TextView titleView;
    public TextView messageView;

    public boolean cancelable = true;

    public int dividerColor = -1513240;

    public int dividerHeight = 1;

    public int selectedIndex = -1;// 默认选中 id

    public int itemHeight = 40;

    public int textSize = 15;

    public int itemOffset = 0;

    public int paddingTop = 0;


    public boolean showTitle = true;
    public CharSequence title = "";
    public CharSequence confirmText = "";
    public CharSequence message = "";

    public int titleColor = -13987625;
    public int cancelColor = -13987625;
    public int confirmColor = -13987625;
    public int messageColor = -13987625;
    public int titleGravity = Gravity.CENTER;
    public int messageGravity = Gravity.CENTER;
    public int padding = 0;
    public int selectedColor = -1;


    public DialogBase(Activity activity)
    {
        super(activity);
        // These resource strings replace the empty defaults declared above; a subclass can still
        // overwrite the public fields afterwards.
        title = activity.getString(R.string.QO0ooQo0OOQoO);
        confirmText = activity.getString(R.string.OOQO0);
    }

    public abstract void setupViews();

    public abstract @NonNull
    V createContentView();

    /**
     * Does nothing when no listener is set; otherwise calls onCancel once.
     */
    public void cancel()
    {
        if (cancelListener != null)
        {
            cancelListener.onCancel();
        }
    }

    public void setCancelListener(CancelListener listener)
    {
        this.cancelListener = listener;
    }

    public interface CancelListener
    {
        void onCancel();
    }
}
