package app.sandbox.api;

import android.content.Context;

import com.bytedance.bdp.RequestType;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

/**
 * The versions of an app kept on the device (the version directories of its packages, see PkgManager), and the lock
 * under which files move between them.
 */
public final class LaunchCache {
    public static final class Manager {
        public static AppCache getAppCache(Context context, String appId) {
            return new AppCache(PkgManager.getPkgSource(context, appId).root);
        }
    }

    public static final class AppCache {
        private final File root;

        AppCache(File root) {
            this.root = root;
        }

        public VersionDir getVersionDir(String version, RequestType requestType) {
            return new VersionDir(new File(root, version));
        }

        public List<VersionDir> listVersionDirs() {
            List<VersionDir> dirs = new ArrayList<>();
            File[] files = root.listFiles(file -> file.isDirectory() && file.getName().matches("\\d+"));
            if (files != null) for (File file : files) dirs.add(new VersionDir(file));
            return dirs;
        }

        /** The app's lock, or null while another holds it. */
        public Lock tryLock() {
            RandomAccessFile file = null;
            try {
                root.mkdirs();
                file = new RandomAccessFile(new File(root, ".lock"), "rw");
                FileLock lock = file.getChannel().tryLock();
                if (lock == null) file.close();
                return lock == null ? null : new Lock(file, lock);
            } catch (IOException | java.nio.channels.OverlappingFileLockException e) {
                if (file != null) {
                    try {
                        file.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            }
        }
    }

    public static final class VersionDir {
        private final File dir;

        VersionDir(File dir) {
            this.dir = dir;
        }

        public long getVersionCode() {
            try {
                return Long.parseLong(dir.getName());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public File getPkgFile(String zipName) {
            return new File(dir, zipName);
        }
    }

    public static final class Lock {
        private final RandomAccessFile file;
        private final FileLock lock;

        Lock(RandomAccessFile file, FileLock lock) {
            this.file = file;
            this.lock = lock;
        }

        public void unlock() {
            try {
                lock.release();
                file.close();
            } catch (IOException ignored) {
            }
        }
    }
}
