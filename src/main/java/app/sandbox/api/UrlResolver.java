/*
 * Declares a single lookup that turns an API invocation into a resolved URL, or null.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 实现一个接口，用于解析url
 */
public interface UrlResolver {
    @Nullable
    ResolvedUrl resolveUrl(@NotNull ApiInvokeInfo invokeInfo);
}
