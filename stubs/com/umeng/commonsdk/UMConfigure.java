// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): the served jar's bytecode fails the JVM's verifier,
// so it can't load here, and its statistics server can't be had. It keeps the app's context and init state.
package com.umeng.commonsdk;

import android.content.Context;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean isInit;

    static Context appContext;

    public static void preInit(Context context, String appkey, String channel) {
        appContext = context.getApplicationContext();
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appContext = context.getApplicationContext();
        isInit = true;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }

    /** The OAID comes from the phone maker's identifier service; there is none here, so it is empty. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid("");
    }

    /** The context given to preInit or init (null before), for the other stand-ins of the SDK. */
    public static Context getContext() {
        return appContext;
    }
}
