/*
 * Shows a toolbar control layer with three buttons, a clock text and a battery icon. onViewCreated
 * binds the views and routes clicks to onClick, which forwards them to a ToolbarListener. While
 * the battery icon is attached to a window, a BatteryReceiver registered on the application
 * context writes a percentage into batteryLevel, and updateBatteryIcon maps that shared value to a
 * drawable. When the layer becomes visible, the icon and the time are refreshed.
 * setControlsVisible shows or removes all five views together.
 */
package com.bytedance.bytewebview.nativerender.component.video.plugin.feature.toolbar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.webx.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.webview.render.core.video.player.controls.base.layer.ControlsLayer;
import app.webview.render.core.video.player.debug.DebugLog;
import app.webview.render.core.video.player.util.ActivityUtils;
import app.webview.render.core.video.player.util.RewardManager;

public class PluginToolbar extends ControlsLayer implements android.view.View.OnClickListener  {

    public ImageView closeButton;
    public ImageView moreButton;
    public ImageView shareButton;
    public TextView timeText;
    public ImageView batteryImage;
    public BatteryReceiver receiver = null;
    /**
     * Lower bounds of the icon bands in updateBatteryIcon: exactly 100, 80-99, 60-79, 40-59,
     * 10-39, and below 10.
     */
    public final int batteryFull = 100;
    public final int batteryHigh = 80;
    public final int batteryMedium = 60;
    public final int batteryLow = 40;
    public final int batteryCritical = 10;
    /**
     * Written by BatteryReceiver and read by updateBatteryIcon; the constructor starts it at
     * batteryFull, so the icon shows drawablePlaceholder until the first broadcast arrives.
     */
    public int batteryLevel;
    public boolean controlsVisible = false;
    public ToolbarListener listener;

    public interface ToolbarListener {
        void onBackClick();  // 返回按钮
        void onCloseClick(); // 关闭按钮
        void onShareClick(); // 分享按钮
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.layoutToolbar;
    }

    public PluginToolbar() {
        batteryLevel = batteryFull;
    }

    @Override
    public int getRefreshButtonId() {
        return R.id.idRefreshButton;
    }
    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }
    @Override
    public void onViewCreated(final Context context, final ViewGroup parent) {
        super.onViewCreated(context, parent);

        // rootView is read after the superclass call; when it is null nothing is bound, and
        // updateTime and updateBatteryIcon then return early on their null fields.
        View currentView = rootView;

        if (currentView != null) {
            closeButton = currentView.findViewById(R.id.idBackButton);
            TextView titleText = (TextView) currentView.findViewById(R.id.idTitleText);
            moreButton = currentView.findViewById(R.id.idProgressBar);
            shareButton = currentView.findViewById(R.id.idCloseButton);
            timeText = currentView.findViewById(R.id.idEmptyView);
            batteryImage = (ImageView) currentView.findViewById(R.id.idRootLayout);
            // Ties the receiver's lifetime to the icon's window attachment: each attach registers,
            // each detach unregisters, and the null check in registerBatteryReceiver keeps
            // repeated attaches from registering twice.
            batteryImage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    registerBatteryReceiver(v.getContext());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    unregisterBatteryReceiver(v.getContext());
                }
            });

            RewardManager.applyTouchFeedback(closeButton);
            RewardManager.applyTouchFeedback(moreButton);
            RewardManager.applyTouchFeedback(shareButton);

            // All three buttons share this layer's onClick, which tells them apart by view id.
            moreButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);

        }
    }

    //定义接收广播的类
    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();//获得一个数据包裹

            //获取当前电量
            int current = extras.getInt("level");// 获得当前电量

            int total = extras.getInt("scale");//获得手机总的电量
            // Turns level and scale into a 0-100 figure with integer division; for example, level
            // 159 of scale 200 gives 15900 / 200 = 79, which shows drawableBanner.
            batteryLevel = current * 100 / total;
            updateBatteryIcon();

            DebugLog.getInstance().log("battery: " + batteryLevel, false);
        }
    }

    // 注册广播接收器的方法
    public final void registerBatteryReceiver(Context context) {
        // Both registration and unregistration use the application context, so they refer to the
        // same registration whichever view context is passed. Clearing the field on unregister
        // lets a later attach register a fresh receiver.
        if (receiver == null) {
            receiver = new BatteryReceiver();
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
    }

    // 取消注册广播接收器的方法
    public void unregisterBatteryReceiver(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void updateBatteryIcon() {
        if (batteryImage == null) {
            return;
        }
        // At most one branch matches. A value above 100 matches none and leaves the current icon
        // in place. For example, 45 falls in the 40-59 band and shows drawableCard.
        if (batteryLevel == batteryFull) {
            batteryImage.setImageResource(R.drawable.drawablePlaceholder);
        } else if (batteryLevel < batteryFull && batteryLevel >= batteryHigh) {
            batteryImage.setImageResource(R.drawable.drawableShadow);
        } else if (batteryLevel < batteryHigh && batteryLevel >= batteryMedium) {
            batteryImage.setImageResource(R.drawable.drawableBanner);
        } else if (batteryLevel < batteryMedium && batteryLevel >= batteryLow) {
            batteryImage.setImageResource(R.drawable.drawableCard);
        } else if (batteryLevel < batteryLow && batteryLevel >= batteryCritical) {
            batteryImage.setImageResource(R.drawable.drawableDivider);
        } else if (batteryLevel < batteryCritical) {
            batteryImage.setImageResource(R.drawable.drawableLogo);
        }
    }

    // 更新时间的方法
    public final void updateTime() {
        // A new formatter is built on each call. Within this class only onVisibilityChanged calls
        // it, so the text shows the time the layer last became visible rather than ticking.
        String currentTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        if (timeText != null) {
            timeText.setText(currentTime);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // On show, the icon is redrawn from the stored batteryLevel rather than from a fresh
        // reading; hiding leaves both views as they are.
        if (isVisible) {
            // 立即更新电池图标
            updateBatteryIcon();
            // 立即更新时间
            updateTime();
        }
    }

    public void setControlsVisible(boolean visible) {
        this.controlsVisible = visible;
        updateControlsVisibility();
    }

    public final void updateControlsVisibility() {
        // GONE rather than INVISIBLE, so hidden views take no space in the layout.
        if (controlsVisible) {
            RewardManager.setViewVisibility(timeText, View.VISIBLE);
            RewardManager.setViewVisibility(batteryImage, View.VISIBLE);
            RewardManager.setViewVisibility(closeButton, View.VISIBLE);
            RewardManager.setViewVisibility(moreButton, View.VISIBLE);
            RewardManager.setViewVisibility(shareButton, View.VISIBLE);
        } else {
            RewardManager.setViewVisibility(timeText, View.GONE);
            RewardManager.setViewVisibility(batteryImage, View.GONE);
            RewardManager.setViewVisibility(closeButton, View.GONE);
            RewardManager.setViewVisibility(moreButton, View.GONE);
            RewardManager.setViewVisibility(shareButton, View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids match the fields bound in onViewCreated: idCloseButton is shareButton and reports
        // onShareClick, and idProgressBar is moreButton and reports onCloseClick.
        if (v.getId() == R.id.idCloseButton) {
            if (listener != null) {
                listener.onShareClick();
            }
        } else if (v.getId() == R.id.idProgressBar) {
            if (listener != null) {
                listener.onCloseClick();
            }
        } else if (v.getId() == R.id.idBackButton) {
            // The back view's context must be an Activity for this cast; the activity is asked to
            // finish before the listener hears onBackClick.
            ActivityUtils.finishActivity((Activity) v.getContext());
            if (listener != null) {
                listener.onBackClick();
            }
        }
    }
}
