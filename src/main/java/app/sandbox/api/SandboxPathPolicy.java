/*
 * Maps storage calls directly onto the device file system: path translations return their input
 * unchanged, and checks run through java.io.File on that same path. The temp and root directories
 * come from the Android Environment download cache and data directories, and the context is only
 * handed to the base class.
 */
package app.sandbox.api;

import android.os.Environment;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SandboxPathPolicy extends StorageApiBase {
    public SandboxPathPolicy(@NotNull AppContext sbContext) {
        super(sbContext);
        Intrinsics.checkNotNullParameter(sbContext, "sbContext");
    }

    @Override
    @NotNull
    public String getRealPath(@NotNull String schemePath) {
        Intrinsics.checkNotNullParameter(schemePath, "schemePath");
        // Identity mapping, so a scheme path is used as a real file system path as it stands.
        return schemePath;
    }

    @Override
    public boolean isDirectory(@NotNull String schemePath) {
        Intrinsics.checkNotNullParameter(schemePath, "schemePath");
        return new File(schemePath).isDirectory();
    }

    @Override
    public boolean deleteFile(@NotNull File localFile) {
        Intrinsics.checkNotNullParameter(localFile, "localFile");
        return localFile.canRead();
    }

    @Override
    @NotNull
    public String toLocalPath(@NotNull String absolutePath) {
        Intrinsics.checkNotNullParameter(absolutePath, "absolutePath");
        return absolutePath;
    }

    @Override
    public boolean exists(@NotNull String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return new File(filePath).exists();
    }

    @Override
    public boolean mkdirs(@NotNull File localFile) {
        Intrinsics.checkNotNullParameter(localFile, "localFile");
        // mkdirs() returns false when the directory already exists, so the isDirectory() check
        // turns an existing directory into success.
        return localFile.mkdirs() || localFile.isDirectory();
    }

    @Override
    @NotNull
    public File getTempDir() {
        File downloadCacheDirectory = Environment.getDownloadCacheDirectory();
        // Throws if the platform returns null, keeping the NotNull return promise.
        Intrinsics.checkNotNullExpressionValue(downloadCacheDirectory, "Environment.getDownloadCacheDirectory()");
        return downloadCacheDirectory;
    }

    @Override
    @NotNull
    public File getRootDir() {
        File dataDirectory = Environment.getDataDirectory();
        Intrinsics.checkNotNullExpressionValue(dataDirectory, "Environment.getDataDirectory()");
        return dataDirectory;
    }

    @Override
    public boolean isValidPath(@NotNull String schemePath) {
        Intrinsics.checkNotNullParameter(schemePath, "schemePath");
        // A path passes only if it exists and this process can read it; a missing file gives
        // false.
        return new File(schemePath).canRead();
    }
}
