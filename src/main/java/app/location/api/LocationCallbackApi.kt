/*
 * Declares the location service contract: starting and stopping location, listeners for
 * AmapLonBean fixes and address strings, and saving or reporting coordinates passed as strings.
 */
package app.location.api

import com.ixvolin.shiranui.http.bean.AmapLonBean

interface LocationCallbackApi {
    fun startLocation()
    fun setLocationListener(listener: (AmapLonBean) -> Unit)
    fun saveLocation(lng: String, lat: String)
    fun isLocating(): Boolean
    fun setCity(city: String)
    fun setAddressListener(listener: (String) -> Unit)
    fun stopLocation()
    fun destroy()
    fun reportLocation(lng: String, lat: String)
    fun setLocationEnabled(enabled: Boolean)
}
