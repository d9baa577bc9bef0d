/*
 * Declares how callers check readiness, release and load classes through a provider, with both
 * loading methods allowed to return null.
 */
package app.sandbox.api;

import androidx.annotation.Nullable;

public interface ClassLoaderProvider extends ActionCallback2 {

    boolean isReady();

    void release();

    boolean isDeclared(String aClass);

    @Nullable
    Class loadClass(String clsName, String extraTip);

    @Nullable
    Class loadClassOrNull(String clsName, String extraTip);

}
