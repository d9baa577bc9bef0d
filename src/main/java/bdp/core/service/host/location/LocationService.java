package bdp.core.service.host.location;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

/**
 * Groups routing, location updates, the map view and Activity lifecycle hooks behind one
 * interface.
 */
public interface LocationService {

    boolean isAvailable();

    /**
     * GeoPoint holds plain doubles with no range check, so start and end reach the implementation
     * exactly as given.
     */
    void requestRoute(GeoPoint startPoint, GeoPoint endPoint, RouteCallback callback);
    // ========== 位置监听相关方法 ==========
    /**
     * 设置位置监听器
     *
     * @param listener 位置监听器
     */
    void setListener(LocationListener listener);

    /**
     * 设置定位配置选项
     *
     * @param options 定位选项
     */
    void setOptions(LocationOptions options);

    /**
     * 更新当前位置
     *
     * @param location 位置信息
     */
    void updateLocation(Location location);
    // ========== UI 视图相关方法 ==========

    /**
     * 获取地图视图
     *
     * @param activity Activity上下文
     * @return 地图视图
     */
    View getView(Activity activity);

    /**
     * 设置上一次的位置点
     *
     * @param location 上一次位置
     */
    void setLastLocation(GeoPoint location);
    /**
     * 开始定位
     */
    void start();
    /**
     * 暂停定位
     */
    void pause();
    /**
     * Destroy地图
     */
    void destroy();
    /**
     * 停止定位
     */
    void stop();

    /**
     * 高度变化回调
     *
     * @param altitude 高度
     */
    void onAltitudeChanged(double altitude);
    /**
     * 恢复定位
     */
    void resume();
    /**
     * 释放资源
     */
    void release();
    /**
     * 保存实例状态
     */
    void onSaveInstanceState(Bundle outState);
    /**
     * 生命周期方法 - 创建
     *
     * @param savedInstanceState 保存的实例状态
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * Declares no methods, so any object can be passed as a route callback.
     */
    interface RouteCallback {

    }

    /**
     * 位置监听接口
     */
    interface LocationListener {

    }
}
