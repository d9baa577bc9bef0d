/*
 * Subclass of MetaAppInfoLoader that adds no behaviour, only passing the app context to the parent
 * constructor.
 */
package app.appinfo;

import app.sandbox.api.AppContextImpl;
import app.sandbox.api.meta.impl.appinfo.loader.MetaAppInfoLoader;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin callers get a deprecation warning when they use this class.
 */
@kotlin.Deprecated(message = "暂时没用，等meta下沉到bdp之后再切过来")
public final class AppInfoLoaderCompat extends MetaAppInfoLoader {
    public AppInfoLoaderCompat(@NotNull AppContextImpl appContext) {
        super(appContext);
    }
}
