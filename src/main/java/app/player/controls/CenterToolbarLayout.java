/*
 * Shows one toggle button inside a control overlay and reports each tap to a listener as the
 * opposite of the current toggled state. The listener decides whether to call setToggled; a tap
 * does not change the state here. init must run first, because it finds and wires the button. If
 * the base class produced no content view, the button stays null and setToggled only records the
 * flag. reset puts the button back to its untoggled image.
 */
package app.player.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.webx.R$drawable;
import com.bytedance.webx.R$id;
import com.bytedance.webx.R$layout;

import webview.core.render.common.WebLog;
import app.web.render.core.component.video.util.ViewHelper;

public class CenterToolbarLayout extends ControlView implements View.OnClickListener {
    public ImageView toggleButton;
    public ToggleListener toggleListener;
    public boolean toggled;

    public interface ToggleListener {
        void onToggle(boolean show);
    }

    public void setToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    @Override
    public void init(Context context, ViewGroup parent) {
        super.init(context, parent);
        if (contentView == null) {
            return;
        }
        // Uses the same view id that onClick checks, so only clicks from this button are
        // forwarded.
        toggleButton = contentView.findViewById(R$id.QOOoQ00O0OQQ);
        ViewHelper.bindView(toggleButton);
        toggleButton.setOnClickListener(this);
    }

    /**
     * The image changes only when init found the button, but the flag is stored either way, so the
     * next click still reports its opposite.
     */
    public void setToggled(boolean toggled) {
        if (toggleButton != null) {
            if (!toggled) {
                toggleButton.setImageResource(R$drawable.Oo000Q0oQoOQ);
            } else {
                toggleButton.setImageResource(R$drawable.O0oO0OoQOOoOO);
            }
        }
        this.toggled = toggled;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(true);
        WebLog.logDebug("CenterToolbarLayout", "setVisible,show=", shown, ",visible:", this.visible);
    }

    @Override
    public void showToolBar(boolean show) {
        super.showToolBar(show);
        WebLog.logDebug("CenterToolbarLayout", "showToolBar show=", shown, ",visible:", visible);
    }

    @Override
    public int getViewId() {
        return R$id.O0Oo;
    }

    @Override
    public int getLayoutId() {
        return R$layout.OOo0oQ;
    }

    @Override
    public void reset() {
        super.reset();
        setToggled(false);
        setAutoHideDelay(-1L);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R$id.QOOoQ00O0OQQ) {
            if (toggleListener != null) {
                // Passes the requested new state, e.g. true while currently untoggled; toggled
                // itself is left unchanged until setToggled is called.
                toggleListener.onToggle(!toggled);
            }
        }
    }

    public void setAutoHideDelay(long delay) {}
}
