/*
 * Refresh strategy that returns the cached entry at once and, when it is older than expiredMS,
 * starts a background fetch that replaces it. The cache target must be a RefreshableCache and must
 * already hold an entry, since that entry's time is read straight away.
 */
package app.sandbox.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Map;

/**
 * 当过期时立即返回缓存，后台再刷新
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StaleCacheRefresher implements RefreshStrategy {

    @Override
    public CacheEntry refreshIfStale(@NonNull final Context context, @NonNull final Map<String, String> headers,
                                     final CacheTarget cacheTarget, final HostInfoService hostInfoService, final RefreshFetcher fetcher,
                                     long expiredMS) {
        final RefreshableCache refreshableCache = (RefreshableCache) cacheTarget;
        final CacheEntry oldEntry = refreshableCache.getEntry();
        final long time = oldEntry.getTime();
        // Example: entry time 1000, now 6000 and expiredMS 3000 give an age of 5000, which is not
        // fresh, so a refresh starts.
        boolean isFresh = (System.currentTimeMillis() - time) < expiredMS;
        if (!isFresh) {
            TaskExecutor2.execute(new Runnable() {
                @Override
                public void run() {
                    // The entry is read again on the worker, so the request uses the url stored
                    // when the task runs.
                    CacheEntry oldEntry = refreshableCache.getEntry();
                    FetchRequest request = new FetchRequest.Builder(hostInfoService)
                            .headers(headers)
                            .url(oldEntry.getUrl())
                            .build();
                    RefreshResult result = fetcher.fetch(context, request);
                    CacheEntry entry = null;
                    // A failed fetch builds no entry, so the old one stays in the cache.
                    if (result.success) {
                        entry = new CacheEntry();
                        entry.setData(result.data);
                        entry.setHeaders(result.headers);
                        entry.setMeta(result.meta);
                        entry.setTimestamp(System.currentTimeMillis());
                    }
                    if (entry != null) {
                        refreshableCache.saveEntry(entry);
                    }

                    refreshableCache.getEntry();
                }
            });
        }
        // The caller gets the old entry even when it is stale; a refreshed entry is seen only on a
        // later call.
        return oldEntry;
    }
}
