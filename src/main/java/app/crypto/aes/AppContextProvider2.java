package app.crypto.aes;

import android.content.Context;

import com.bytedance.pangrowthsdk.base.SDKIncludeStatus;
import com.bytedance.pangrowthsdk.base.SDKIncludeUtils;
import com.tt.ug.alvenix.game.AlveNixToBManager;

/** The host glue's context (the one the SDK was started with) and the content SDK's state. */
public final class AppContextProvider2 {
    private static final AppContextProvider2 instance = new AppContextProvider2();

    public static AppContextProvider2 getInstance() {
        return instance;
    }

    public static Context getContext() {
        return AlveNixToBManager.getInstance().getContext();
    }

    public boolean isDpSdkEnabled() {
        return SDKIncludeUtils.getDPSDKStatus() == SDKIncludeStatus.INCLUDE_STATUS;
    }

    /** Nothing here starts the content SDK. */
    public boolean isDpSdkInitialized() {
        return false;
    }
}
