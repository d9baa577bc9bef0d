/*
 * OkHttp interceptor that stamps each request with an estimated server time and a hashed random
 * nonce, then learns server time from the response's timestamp header. Only the response with the
 * smallest round trip seen so far sets the reference point, and currentServerTime projects that
 * point forward with the elapsed-realtime clock.
 */
package app.crypto.aes;

import android.os.SystemClock;

import androidx.annotation.RequiresApi;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

public final class ServerTimeInterceptor implements Interceptor {
    public Long receivedAtElapsed;
    public Long serverTimeMs;
    /**
     * Starts at Long.MAX_VALUE, so the first response with a parsable timestamp always sets the
     * reference.
     */
    public long minRtt = 9223372036854775807L;

    @Override
    @RequiresApi(19)
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        long start = SystemClock.elapsedRealtime();
        Request firstRequest = chain.request();
        Request.Builder builder = firstRequest.newBuilder().header("x-tt-alvenix-ts",
                String.valueOf(this.currentServerTime()));
        String nonce = UUID.randomUUID().toString();
        // 计算 x-tt-alvenix-n 并添加到请求头
        Response response = chain.proceed(builder.header("x-tt-alvenix-n",
                        HexKt.toHex(HexKt.sha256(nonce))).build());
        // Time spent in the rest of the chain, measured on the same monotonic clock that
        // currentServerTime uses.
        long rtt = SystemClock.elapsedRealtime() - start;
        String valueTs = response.header("x-tt-alvenix-ts"); // 服务端返回响应头 x-tt-alvenix-ts
        if (valueTs != null) {
            valueTs = !StringsKt.isBlank(valueTs) ? valueTs : null;
            if (valueTs != null) {
                Long parsedTs = StringsKt.toLongOrNull(valueTs); // 解析服务端返回的 x-tt-alvenix-ts
                if (parsedTs != null) {
                    long serverTs = parsedTs;
                    synchronized (this) {
                        if (rtt < this.minRtt) { // 缓存当前请求最小 RTT
                            this.serverTimeMs = serverTs;
                            this.receivedAtElapsed = SystemClock.elapsedRealtime();
                            this.minRtt = rtt;
                        }
                    }
                }
            }
        }
        return response;
    }

    // 动态计算当前服务端时间，当未获取准确的服务端时间，则取客户端当前时间
    public final synchronized long currentServerTime() {
        long result;
        if (this.serverTimeMs != null && this.receivedAtElapsed != null) {
            // E.g. server time 1,000,000 received at elapsed 5,000; at elapsed 7,500 this returns
            // 1,002,500.
            result = serverTimeMs + (SystemClock.elapsedRealtime() - receivedAtElapsed);
        } else {
            // Wall-clock fallback until a response timestamp has been parsed.
            result = System.currentTimeMillis();
        }
        return result;
    }
}
