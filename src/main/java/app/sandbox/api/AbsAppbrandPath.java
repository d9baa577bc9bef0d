/*
 * Wraps one storage directory held in the mutable file field, reporting its absolute path,
 * measuring its size and deleting it; subclasses decide through isAvailable whether deletion may
 * run.
 */
package app.sandbox.api;

import java.io.File;

import app.toast.FileUtils;

import app.host.util.AppLog2;

/**
 * 应用存储目录的抽象, 提供路径、占用大小与清理.
 */
public abstract class AbsAppbrandPath {

    public File file;

    public abstract boolean isAvailable();

    public String getPath() {
        if (this.file == null) {
            return "";
        }
        return this.file.getAbsolutePath();
    }

    public long getSize() {
        // An unset or missing file counts as 0 bytes, and a size failure is logged and also yields
        // 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        try {
            return FileUtils.getFileSize(file);
        } catch (Exception e) {
            AppLog2.logStackTrace(6, "AbsAppbrandPath", e.getStackTrace());
        }
        return 0;
    }

    public long deleteAndGetSize() {
        long size = 0;
        // The size is measured before deleting so it reflects what was removed. When deletion
        // throws, that size is still returned; when unavailable, 0 is returned.
        if (isAvailable()) {
            size = getSize();
            try {
                FileUtils.deleteFile(file);
            } catch (Exception e) {
                AppLog2.logStackTrace(6, "AbsAppbrandPath", e.getStackTrace());
            }
        }
        return size;
    }
}
