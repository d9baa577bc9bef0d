/*
 * Requester fixed to the preload request type that passes each request to AppInfoHelper with its
 * context and request type.
 */
package app.appinfo;

import android.content.Context;

import com.bytedance.bdp.appbase.meta.impl.meta.AppInfoRequestResult;
import com.bytedance.bdp.z6;
import com.tt.miniapphost.entity.AppInfoEntity;

import org.jetbrains.annotations.NotNull;

public final class AppInfoFetcher extends AppInfoRequester {
    public AppInfoFetcher(@NotNull Context context) {
        // The request type is chosen here once and cannot be set by callers.
        super(context, z6.preload);
    }

    @NotNull
    @Override
    public AppInfoRequestResult request(@NotNull AppInfoEntity appInfo) {
        // The helper's result is returned unchanged, with no caching, retry or error handling in
        // this class.
        AppInfoRequestResult request = AppInfoHelper.request(getContext(), appInfo, getRequestType());
        return request;
    }
}
