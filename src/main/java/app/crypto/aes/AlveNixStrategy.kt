package app.crypto.aes

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** One way of sealing a request body and opening its answer (the first digit of alvenix_message names it). */
interface AlveNixStrategy {
    @Throws(IOException::class)
    fun interceptRequest(request: Request): Request

    fun interceptResponse(response: Response): Response
}
