/*
 * Implements PluginBridge with no request handling and a guide view built from a default
 * configuration. Its release step shows a success toast.
 */
package app.sandbox.api;

import android.app.Application;
import android.content.Context;

import app.core.holder.AppHolder;
import app.sandbox.api.bdp.BdpManager;

public class GuideInitializer implements PluginBridge {
    @Override
    public boolean handleRequest(String reLocation, String reqTypes, String groupId) {
        // Returning false reports every request as unhandled.
        return false;
    }

    @Override
    public GuideConfig createView(Context context) {
        return new GuideConfig.GuideConfigBuilder(context).build();
    }

    @Override
    public void release() {
        Application hostApp = AppHolder.getHostApp().getApplication();
        // Uses the online id when the host app reports a logged-in user, otherwise the offline id.
        String toastText = AppHolder.getHostApp().isLoggedIn() ?
                HostApiImpl.getInstance().createGuideConfig(hostApp).getOnlineId()
                : HostApiImpl.getInstance().createGuideConfig(hostApp).getOfflineId();
        BdpManager.getInstance().getApi(PickerDialogApi.class)
                .showToast(hostApp, null, toastText, 0L, "success");
    }
}
