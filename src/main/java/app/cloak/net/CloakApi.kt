package app.cloak.net

import com.ixvolin.shiranui.http.bean.BaseBean
import com.ixvolin.shiranui.http.bean.TrackReBean
import retrofit2.Call
import retrofit2.http.GET

/**
 * The attribution server (host CloakApp.adminKey): which channel and plan this install came from.
 */
interface CloakApi {
    @GET("track/info")
    fun getTrackInfo(): Call<BaseBean<TrackReBean>>
}
