package app.sandbox.api;

/**
 * One file in a package: its path, and where its bytes are in the package's data.
 */
public final class PkgFile {
    public final String name;
    public final long offset;
    public final int size;

    public PkgFile(String name, long offset, int size) {
        this.name = name;
        this.offset = offset;
        this.size = size;
    }
}
