/*
 * Signs requests by passing each one to a strategy picked at random from a static registry, which
 * the static block fills with a single SigningInterceptor under key "1".
 */
package app.crypto.aes;

import okhttp3.Request;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class SignatureInterceptor implements RequestInterceptor2 {
    public static final HashMap<String, RequestInterceptor2> signStrategies = new HashMap();
    public static final SignatureInterceptor INSTANCE = new SignatureInterceptor();

    @Override
    @NotNull
    public Request intercept(@NotNull Request request) throws IOException {
        Collection<RequestInterceptor2> strategies = signStrategies.values();
        // With a single entry the draw always returns it; random on an empty collection throws.
        RequestInterceptor2 sampled = CollectionsKt.random(strategies, Random.Default);
        return sampled.intercept(request);
    }

    static {
        signStrategies.put("1", new SigningInterceptor());
    }
}
