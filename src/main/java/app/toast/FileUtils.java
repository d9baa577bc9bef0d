package app.toast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers: delete a file or a whole directory, write bytes to a path, copy a file.
 */
public final class FileUtils {
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        return file.delete() || !file.exists();
    }

    public static void writeBytes(String path, byte[] bytes) throws IOException {
        Files.write(new File(path).toPath(), bytes);
    }

    /** Copies [from] to [to], over a file there when [overwrite]; the folders it needs are made. */
    public static void copyFile(File from, File to, boolean overwrite) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) parent.mkdirs();
        if (overwrite) Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        else if (!to.exists()) Files.copy(from.toPath(), to.toPath());
    }
}
