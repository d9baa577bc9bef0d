package app.sandbox.api;

import miniapp.core.streamload.support.request.stream.url.info.ApiInvokeInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 实现一个接口，用于解析url
 */
public interface UrlResolver {
    /**
     * May return null, so callers must handle a missing result.
     */
    @Nullable
    ResolvedUrl resolveUrl(@NotNull ApiInvokeInfo invokeInfo);
}
