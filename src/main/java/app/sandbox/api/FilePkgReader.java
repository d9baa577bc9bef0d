package app.sandbox.api;

import android.content.Context;

import java.io.File;

/**
 * A package kept in its install directory.
 */
public final class FilePkgReader extends PackageReader {
    private final Context context;
    private final File installDir;

    public FilePkgReader(Context context, File installDir) {
        this.context = context;
        this.installDir = installDir;
    }

    @Override
    public LoadSource openSource(PkgConfig.PackageConfig config) {
        return new FileSource(context, new File(installDir, config.name + ".pkg"));
    }
}
