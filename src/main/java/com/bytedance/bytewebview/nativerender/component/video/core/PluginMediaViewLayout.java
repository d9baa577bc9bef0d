/*
 * Inflates layoutDialogFooter into itself and hands two of its children, a CoreVideoView and a
 * FrameLayout container, to callers through getters. The layout, measure and requestLayout
 * overrides keep the standard RelativeLayout behavior and only add debug logging after the
 * superclass call.
 */
package com.bytedance.bytewebview.nativerender.component.video.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.bytewebview.nativerender.component.video.view.CoreVideoView;
import com.bytedance.webx.R;

import webview.core.render.common.WebLog;

public class PluginMediaViewLayout extends RelativeLayout {

    public FrameLayout pluginMainContainer;
    public CoreVideoView videoView;

    public PluginMediaViewLayout(Context context) {
        this(context, null);
    }

    public PluginMediaViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation and view lookup happen once, whichever
     * constructor is used.
     */
    public PluginMediaViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as root attaches the inflated children directly to this layout; initViews
        // must run afterwards because findViewById only searches views already added.
        LayoutInflater.from(context).inflate(R.layout.layoutDialogFooter, this);
        initViews();
    }

    public ViewGroup getPluginMainContainer() {
        return pluginMainContainer;
    }

    public CoreVideoView getVideoView() {
        return videoView;
    }

    /**
     * Casts the children with ids idCheckBox and idSwitchToggle into the fields the getters
     * return; findViewById yields null for an id absent from the inflated layout.
     */
    public void initViews() {
        videoView = (CoreVideoView)findViewById(R.id.idCheckBox);
        pluginMainContainer = (FrameLayout)findViewById(R.id.idSwitchToggle);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        WebLog.logDebug("PluginMediaViewLayout", "onLayout id =", "changed=", changed, ",left=", left, ",top=", top, ",right=", right, ",bottom=", bottom);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        WebLog.logDebug("PluginMediaViewLayout", "onMeasure id =", ",measureWidth=", getMeasuredWidth(), ",measureHeight=", getMeasuredHeight());
    }

    @Override
    public void requestLayout() {
        // The superclass call comes first, so the log reports whether the parent already has a
        // layout pending, or that this view has no parent yet.
        super.requestLayout();

        if (getParent() == null) {
            WebLog.logDebug("PluginMediaViewLayout", "requestLayout parent is null");
        } else {
            WebLog.logDebug("PluginMediaViewLayout", "requestLayout isLayoutRequested:", getParent().isLayoutRequested());
        }
    }

}
