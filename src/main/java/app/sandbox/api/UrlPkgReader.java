package app.sandbox.api;

import android.content.Context;

/**
 * A package downloaded from its url.
 */
public final class UrlPkgReader extends PackageReader {
    private final Context context;
    private final String url;

    public UrlPkgReader(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public LoadSource openSource(PkgConfig.PackageConfig config) {
        return new StreamLoadSource(context, url);
    }
}
