package app.sandbox.api;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import oOQQooQ.Qo0QoQoQOQ.OO0o00O0ooO0;

public class FilePathResolver {
    @Nullable
    public String resolvePath(@Nullable String appRoot, @NotNull String reqTypes, @NotNull String groupId, @Nullable String apkName) {
        // Either missing name yields null rather than a partial path.
        if (appRoot == null || apkName == null) {
            return null;
        }
        // Each File derives from the previous one, in the order reqTypes, groupId, apkName.
        File cateDir = OO0o00O0ooO0.o0OoooOO0Q0Q0(new File(appRoot), reqTypes);
        File pkgDir = OO0o00O0ooO0.o0OoooOO0Q0Q0(cateDir, groupId);
        File apkFile = OO0o00O0ooO0.o0OoooOO0Q0Q0(pkgDir, apkName);
        try {
            return apkFile.getCanonicalPath();
        } catch (IOException e) {
            // The IOException reaches callers unchecked, though the method declares no exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
