/*
 * Puts a host-supplied red-package func behind the custom func base class. Each click and schema
 * call goes to the wrapped func when there is one, and otherwise falls back to base or built-in
 * behavior. The ad event callback is stored from the constructor and returned as is. Pendant
 * clicks use the wrapped func's listener when it supplies one, and otherwise a built-in listener
 * that opens a full-screen page. The default pendant listener is created on first request and then
 * reused.
 */
package app.reward.bridge;

import android.content.Context;

import com.bytedance.pangrowth.reward.api.AbsRedPackageFunc;
import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsRedPackageCustomFunc;
import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;
import com.bytedance.sdk.dp.DPUpdate;

import java.util.Map;

import app.reward.model.PageUrlBuilder;
import alvenix.sdk.init.AlveNixSdk;
import app.growth.reward.pendant.DefaultPendantClickListener;

public class RewardFuncAdapter extends AbsRedPackageCustomFunc {
    public AbsRedPackageFunc wrappedFunc;
    public final String adapterName = "funcAdapter";
    public AbsExcitingAdEventCallback adEventCallback;
    // Fallback used when the wrapped func provides no pendant click listener
    public IPangrowthPendantClickListener pendantClickListener = new IPangrowthPendantClickListener() {
        @Override
        public boolean onPangrowthPendantClick(final Context activity, boolean b) {
            AlveNixSdk.openPage(activity, new PageUrlBuilder.Builder().pageType(2)
                    .useSslocal(true).hideStatusBar(true).hideBar(true).blackBackButton(false).blackStatusText(false).build());
            return true;
        }
    };
    public DefaultPendantClickListener defaultPendantListener;

    /**
     * Either argument may be null. The methods below check wrappedFunc for null, and the callback
     * is returned as given.
     */
    public RewardFuncAdapter(AbsRedPackageFunc wrappedFunc, AbsExcitingAdEventCallback adEventCallback) {
        super();
        this.wrappedFunc = wrappedFunc;
        this.adEventCallback = adEventCallback;
    }

    /**
     * The base implementation always runs first. Delegation happens only when a wrapped func
     * exists. When the DP SDK is included, the extras map is handed to DPUpdate before the wrapped
     * call.
     */
    @Override
    public void clickDPButton(Context context, DpSDKClickType dpSDKClickType, Map<String, String> map) {
        super.clickDPButton(context, dpSDKClickType, map);
        new StringBuilder().append("clickDPButton?").append(wrappedFunc != null).toString();
        if (wrappedFunc != null) {
            if (SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS) {
                DPUpdate.setExtraFromAlvenix(map);
            }
            wrappedFunc.clickDPButton(context, dpSDKClickType, map);
        }
    }

    /**
     * Runs the base handler, then the wrapped func's handler if there is one.
     */
    @Override
    public void clickMicroAppButton(Context context, String s) {
        super.clickMicroAppButton(context, s);
        new StringBuilder().append("clickMicroAppButton?").append(wrappedFunc != null).append(" schema:").append(s).toString();
        if (wrappedFunc != null) {
            wrappedFunc.clickMicroAppButton(context, s);
        }
    }


    /**
     * Unlike the click methods, the base handler runs only when there is no wrapped func. The
     * wrapped func's return value is passed back unchanged.
     */
    @Override
    public boolean openSchema(Context context, String s) {
        new StringBuilder().append("openSchema?").append(wrappedFunc != null).toString();
        if (wrappedFunc != null) {
            return wrappedFunc.openSchema(context, s);
        }
        return super.openSchema(context, s);
    }

    /**
     * Returns null if the constructor received a null callback.
     */
    @Override
    public AbsExcitingAdEventCallback excitingAdEventCallbackProvider() {
        new StringBuilder().append("mAdCallback?").append(adEventCallback != null).toString();
        return adEventCallback;
    }


    /**
     * Falls back to the built-in listener both when there is no wrapped func and when its provider
     * returns null.
     */
    @Override
    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        new StringBuilder().append("ClickListener?").append(wrappedFunc != null).toString();
        if (wrappedFunc != null && wrappedFunc.pendantClickListenerProvider() != null) {
            return wrappedFunc.pendantClickListenerProvider();
        }
        return pendantClickListener;
    }

    @Override
    public IPangrowthDefaultPendantClickListener pendantDefaultClickListenerProvider() {
        new StringBuilder().append("DefaultListener?").append(defaultPendantListener != null).toString();

        // Created lazily, so every call after the first returns the same instance.
        if (defaultPendantListener == null) {
            defaultPendantListener = new DefaultPendantClickListener();
        }
        return defaultPendantListener;
    }



}
