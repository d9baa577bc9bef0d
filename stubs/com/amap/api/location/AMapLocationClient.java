// Stands in for AMap's location SDK (com.amap.api:location, not served by Maven Central): a client
// that answers from the device's own LocationManager (the last known fix of the provider the mode
// allows) instead of AMap's positioning service, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable deliver = this::deliver;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    private void deliver() {
        if (listener == null) return;
        String provider = option.mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location last = null;
        if (privacyShown && privacyAgreed) {
            try {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                last = manager.getLastKnownLocation(provider);
                if (last == null && option.mode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
                    last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                last = null;
            }
        }
        listener.onLocationChanged(last != null ? new AMapLocation(last) : new AMapLocation(provider, 12));
        if (!option.onceLocation) handler.postDelayed(deliver, 2000);
    }
}
