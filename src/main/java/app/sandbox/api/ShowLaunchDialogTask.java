/*
 * Runnable that shows a modal asking whether to jump to another app, naming the target app from
 * the strategy's launch parameters. It routes the modal's show and hide callbacks to the confirm
 * and cancel functions given at construction.
 */
package app.sandbox.api;

import android.app.Activity;

import com.tt.miniapp.R;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import bdp.core.service.host.media.callback.StateListener;

/**
 * 在当前 Activity 上弹出跳转到其他应用的提示框.
 */
public final class ShowLaunchDialogTask implements Runnable {

    public final LaunchAppStrategy host;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    public ShowLaunchDialogTask(LaunchAppStrategy host, Function0 onConfirm, Function0 onCancel) {
        this.host = host;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final void run() {
        PickerDialogApi dialogApi = BdpManager.getInst().getService(PickerDialogApi.class);
        // Without a current activity the task throws a null-pointer exception instead of showing
        // anything.
        Activity currentActivity = LaunchAppStrategy.getAppContext(host).getCurrentActivity();
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }
        String string = UIUtils.getString(R.string.microapp_m_launch_to_app);
        Intrinsics.checkNotNullExpressionValue(string, "UIUtils.getString(R.stri\u2026microapp_m_launch_to_app)");
        // The localized template gets the app name as its single format argument.
        String format = String.format(string, Arrays.copyOf(new Object[]{LaunchAppStrategy.getLaunchParam(host).appName}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        dialogApi.showModal(currentActivity, null, "", format, true,
                UIUtils.getString(R.string.microapp_m_cancel), "", UIUtils.getString(R.string.microapp_m_confirm), "", new StateListener() {
                    @Override
                    public void onShow() {
                        // The listener's onShow runs onConfirm and its onHide runs onCancel. Each
                        // function is invoked with no argument and its result is ignored.
                        onConfirm.invoke();
                    }

                    @Override
                    public void onHide() {
                        onCancel.invoke();
                    }
                });
    }
}
