/*
 * Gives the red package hooks fixed answers: openSchema returns false, no pendant click listener
 * is provided and micro app clicks do nothing.
 */
package app.redpacket.func;

import android.content.Context;

import com.bytedance.pangrowth.reward.api.AbsRedPackageFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

import java.util.Map;

public class DefaultRedPackageFunc extends AbsRedPackageFunc {

    @Override
    public boolean openSchema(Context context, String url) {
        return false;
    }

    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        return null;
    }

    @Override
    public void clickMicroAppButton(Context context, String appId) {

    }

    @Override
    public void clickDPButton(Context context, DpSDKClickType clickType, Map<String, String> microAppInfo) {
        // This is the only callback here that defers to the AbsRedPackageFunc behaviour instead of
        // a fixed answer.
        super.clickDPButton(context, clickType, microAppInfo);
    }
}
