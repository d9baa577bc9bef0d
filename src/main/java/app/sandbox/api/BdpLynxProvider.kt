/*
 * Supplies the host-side providers for a Lynx host interface, with network and application access
 * taken from services registered in BdpManager. ResourceLoader downloads a URL synchronously on a
 * background thread, reads the whole body and posts either the bytes or an error message to its
 * callback on the main thread. ResourceFetcher copies the request parameters into a
 * BdpRequestBuilder and sends it asynchronously. FetchCallback then converts the HttpResponse into
 * a d object and routes it to one of two callback methods. Behaviors come from a shared empty
 * provider, and the image and extra providers are null.
 */
package app.sandbox.api

import android.app.Application
import android.content.Context
import app.sandbox.api.bdp.manager.BdpManager
import com.lynx.tasm.behavior.b
import com.lynx.tasm.c
import com.lynx.tasm.provider.a_2
import com.lynx.tasm.provider.d
import com.lynx.tasm.provider.e
import java.nio.charset.Charset

open class BdpLynxProvider : LynxHostProvider {
    override fun getResourceFetcher(context: Context): e? {
        return ResourceFetcher(context)
    }

    override fun getBehaviors(): b {
        return EmptyBehaviorProvider.INSTANCE
    }

    override fun getImageProvider(): c? {
        return null
    }

    override fun getResourceLoader(): a_2? {
        return ResourceLoader()
    }

    override fun getExtraProvider(): ShortcutCreator? {
        return null
    }

    override fun getHostApplication(): Application? {
        var appService = BdpManager.getInst().getService(AppContextService::class.java)
        return appService.hostApplication
    }

    override fun isLocalDebugEnabled(): Boolean {
        return BdpManager.getInst().isLocalDebugEnabled
    }

    /**
     * Single shared instance behind a private constructor; a() returns a new empty list on every
     * call.
     */
    class EmptyBehaviorProvider private constructor() : b {
        override fun a(): List<com.lynx.tasm.behavior.a_2> {
            return ArrayList()
        }

        companion object {
            @JvmStatic
            val INSTANCE = EmptyBehaviorProvider()
        }
    }

    class ResourceLoader : a_2() {
        /**
         * If the AppContextService is missing, the callback is answered at once on the calling
         * thread. Otherwise the blocking request runs through TaskRunner.runInBackground and the
         * outcome is delivered with runOnMain.
         */
        override fun a(url: String, callback: a_2.a_3?) {
            var appService = BdpManager.getInst().getService(AppContextService::class.java)
            if (appService == null) {
                callback?.a("application is null, see BdpContextService")
                return
            }

            val application = appService.hostApplication
            val applicationContext = application.applicationContext

            TaskRunner.runInBackground(Runnable {
                if (applicationContext != null) {
                    var error: Throwable? = null
                    var byteArray: ByteArray? = null
                    var response: HttpResponse? = null
                    try {
                        response = NetworkApi.instance.requestSync(applicationContext, url, null)
                    } catch (e: Throwable) {
                        error = e
                    }
                    // A null response covers both a thrown exception, whose message is passed on,
                    // and a request that returned null, which falls back to "Request fail".
                    if (response == null) {
                        TaskRunner.runOnMain(Runnable {
                            callback?.a(error?.message ?: "Request fail")
                        })
                    } else {
                        // use closes the stream after the full body has been read into memory.
                        byteArray = response?.inputStream?.use { it.readBytes() }
                        val runnable = if (byteArray != null) {
                            Runnable {
                                callback?.a(byteArray!!)
                            }
                        } else {
                            Runnable {
                                callback?.a("byteArray is null")
                            }
                        }
                        TaskRunner.runOnMain(runnable)
                    }
                } else {
                    callback?.a("Context null")
                }
            })
        }
    }

    class ResourceFetcher(@JvmField var context: Context) : e {

        override fun a(requestParams: com.lynx.tasm.provider.c, callback: com.lynx.tasm.provider.b?) {
            val headerMap = requestParams.b()
            val url = requestParams.d()
            val method = requestParams.c()
            val body = requestParams.a()
            // The body is encoded as UTF-8 bytes; a null body leaves the request body null.
            val byteArray = body?.toByteArray(Charset.forName("UTF-8"))
            val req = BdpRequestBuilder().apply {
                this.method = method
                headers = headerMap
                this.url = url
                this.body = byteArray
            }
            // The possibly-null Lynx callback is wrapped so the result can be delivered when the
            // asynchronous request completes.
            NetworkApi.instance.requestAsync(context, req, FetchCallback(callback))
        }

        class FetchCallback(private val callback: com.lynx.tasm.provider.b?) : ResponseCallback {
            override fun onResponse(resp: HttpResponse) {
                val headerMap = resp.headers
                val contentType = headerMap["Content-Type"]

                // Each header value is passed on as a single-element list
                val responseHeaders = headerMap.mapValues {
                    listOf(it.value)
                }
                // The stream is handed over unread, so the receiver is responsible for consuming
                // it.
                val response = d().apply {
                    this.a(resp.statusCode)
                    this.a(responseHeaders)
                    this.a(resp.inputStream)
                }
                // isSuccess decides whether b's a or b's b method receives the response; both get
                // the same object.
                if (resp.isSuccess) {
                    callback?.a(response)
                } else {
                    callback?.b(response)
                }
            }

        }
    }
}
