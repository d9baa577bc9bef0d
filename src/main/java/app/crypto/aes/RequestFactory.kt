package app.crypto.aes

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient

/**
 * Makes the SDK's GET and POST requests, all on one okhttp3 client that carries the SDK's request
 * protocol: bd_did on every URL, the server-time headers, the AES-GCM body of the paths marked
 * safe, then the signing header over what is sent.
 */
object RequestFactory {
    val context: Context? get() = AppContextProvider2.getContext()
    val handler = Handler(Looper.getMainLooper())
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(DidInterceptor())
            .addInterceptor(ServerTimeInterceptor())
            .addInterceptor { chain ->
                val request = AlveNixInterceptor.instance.interceptRequest(chain.request())
                AlveNixInterceptor.instance.interceptResponse(chain.proceed(SignatureInterceptor.INSTANCE.intercept(request)))
            }
            .build()
    }

    fun newGetRequest() = HttpRequestTask2()

    fun newPostRequest() = JsonRequest()
}
