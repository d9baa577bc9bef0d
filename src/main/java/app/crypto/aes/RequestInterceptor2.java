/*
 * Takes a Request and must return a non-null Request, possibly replaced, or throw IOException.
 */
package app.crypto.aes;

import okhttp3.Request;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * RequestInterceptor2 类
 * <p>
 * 描述：请求拦截器
 */
public interface RequestInterceptor2 {
    @NotNull
    Request intercept(@NotNull Request request) throws IOException;
}
