/*
 * Click listener bound to a ViewWindowDragRightLayout; it keeps the layout in a final field, and
 * onClick does nothing.
 */
package app.window.lifecycle;

import android.view.View;

import com.tt.miniapp.base.ui.viewwindow.ViewWindowDragRightLayout;

public class DragRightClickListener implements View.OnClickListener {
    public final ViewWindowDragRightLayout layout;

    public DragRightClickListener(ViewWindowDragRightLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
    }
}
