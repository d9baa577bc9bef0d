package app.sandbox.api;

import android.content.Context;

import com.bytedance.bdp.RequestType;

import java.io.File;

/**
 * Where packages are kept: files/bdp_pkg/<app>/<version>/<package dir>/.
 */
public final class PkgManager {
    public static PkgSource getPkgSource(Context context, String pkgId) {
        return new PkgSource(new File(context.getFilesDir(), "bdp_pkg/" + pkgId));
    }

    /** The packages of one app. */
    public static final class PkgSource {
        public final File root;

        PkgSource(File root) {
            this.root = root;
        }

        public PkgStorage getPkgStorage(String pkgKey, RequestType requestType) {
            return new PkgStorage(new File(root, pkgKey));
        }
    }

    /** The packages of one version of an app. */
    public static final class PkgStorage {
        private final File installDir;

        PkgStorage(File installDir) {
            this.installDir = installDir;
        }

        public File getInstallDir() {
            return installDir;
        }

        public File getDir(String dirName) {
            return new File(installDir, dirName);
        }
    }
}
