package app.cloak.net

import com.ixvolin.shiranui.http.bean.NewTbaSubBean
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The event statistics server (host CloakApp.buildType): takes a batch of tracking events.
 */
interface TbaSyncApi {
    @POST("tba/upload")
    fun uploadTbaData(@Body events: List<NewTbaSubBean>): Call<ResponseBody>
}
