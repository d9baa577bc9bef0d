/*
 * Joins a root directory, a category, a group and a file name into one canonical path, returning
 * null when the root or file name is null.
 */
package app.sandbox.api;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.io.FilesKt;

public class FilePathResolver {
    @Nullable
    public String resolvePath(@Nullable String appRoot, @NotNull String reqTypes, @NotNull String groupId, @Nullable String apkName) {
        if (appRoot == null || apkName == null) {
            return null;
        }
        File cateDir = FilesKt.resolve(new File(appRoot), reqTypes);
        File pkgDir = FilesKt.resolve(cateDir, groupId);
        File apkFile = FilesKt.resolve(pkgDir, apkName);
        try {
            // Canonicalizing collapses dot segments, so root /data, category a, group .., name
            // x.apk gives /data/x.apk.
            return apkFile.getCanonicalPath();
        } catch (IOException e) {
            // IO failures escape unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
