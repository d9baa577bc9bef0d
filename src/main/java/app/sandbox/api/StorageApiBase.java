/*
 * Abstract file-storage contract over an AppContext. Subclasses provide the root and temp
 * directories, convert paths in both directions with getRealPath and toLocalPath, and implement
 * validity, directory and existence checks as well as mkdirs and deleteFile. The base only passes
 * the context to ContextApiBase.
 */
package app.sandbox.api;

import java.io.File;

import org.jetbrains.annotations.NotNull;


public abstract class StorageApiBase extends ContextApiBase<AppContext> {
    @NotNull
    public abstract File getRootDir();

    @NotNull
    public abstract File getTempDir();

    @NotNull
    public abstract String getRealPath(@NotNull String subPath);

    @NotNull
    public abstract String toLocalPath(@NotNull String realPath);

    public abstract boolean isValidPath(@NotNull String filePath);

    public abstract boolean isDirectory(@NotNull String filePath);

    public abstract boolean exists(@NotNull String filePath);

    public abstract boolean mkdirs(@NotNull File dir);

    public abstract boolean deleteFile(@NotNull File file);

    public StorageApiBase(@NotNull AppContext base) {
        super(base);
    }
}
