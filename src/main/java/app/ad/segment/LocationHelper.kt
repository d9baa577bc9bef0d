/*
 * Supplies a one-shot device location as an AmapLonBean through a callback. requestLocation
 * answers at once with an empty bean when neither location permission is granted or InfoManager
 * refuses the action. It answers with the cached bean from UserInfoConfig when one exists.
 * Otherwise it starts an AMapLocationClient in battery-saving, single-fix mode, whose listener
 * hands the result to notifyLocation. notifyLocation builds the bean, stores it and the city in
 * UserInfoConfig only when errorCode is 0, and then calls the callback.
 */
package app.ad.segment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.ixvolin.shiranui.http.bean.AmapLonBean
import com.ixvolin.shiranui.main.InfoManager

import app.storage.cache.UserInfoConfig

class LocationHelper {

    companion object {
        /**
         * Created on first access; lazy is synchronized by default, so concurrent first calls
         * share one instance.
         */
        val instance by lazy { LocationHelper() }

        private fun notifyLocation(action: (AmapLonBean) -> Unit, location: AMapLocation?) {
            // Because of the safe calls followed by toString, a null location yields the text
            // "null" for longitude and latitude.
            val amapLonBean = AmapLonBean(
                longitude = location?.longitude.toString(),
                latitude = location?.latitude.toString(),
                province = location?.province,
                city = location?.city,
                district = location?.district,
                road = location?.road,
                street = location?.street,
                streetNum = location?.streetNum,
                address = location?.address,
                poiName = location?.poiName,
                aoiName = location?.aoiName
            )
            // Failed fixes still reach the callback but are not cached, so the next request tries
            // a fresh fix.
            if (location?.errorCode == 0) {
                UserInfoConfig.setCurGdLocation(amapLonBean)
                UserInfoConfig.setCurrentCity(location.city ?: "")
            }
            action.invoke(amapLonBean)
        }
    }

    fun requestLocation(context: Context, action: (AmapLonBean) -> Unit) {

        // Either the fine or the coarse permission is enough to continue.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            action.invoke(AmapLonBean())
            return
        }

        if (!InfoManager.canExecute("定位")) {
            action.invoke(AmapLonBean())
            return
        }

        // While a bean is cached, requests return it without starting a client, so the stored fix
        // is reused as is.
        val cachedLocation = UserInfoConfig.getCurGdLocation()
        if (cachedLocation != null) {
            action.invoke(cachedLocation)
            return
        }
        val mLocationClient = AMapLocationClient(context)
        //初始化定位参数
        val option = AMapLocationClientOption().apply {
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)
            setOnceLocation(true)
        }
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener {
            notifyLocation(action, it)
        }
        mLocationClient.stopLocation();
        mLocationClient.startLocation();

    }

}
