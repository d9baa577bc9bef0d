package app.sandbox.api;

/**
 * A file's size and its digest.
 */
public final class FileInfoEntity {
    public final long size;
    public final String digest;

    public FileInfoEntity(long size, String digest) {
        this.size = size;
        this.digest = digest;
    }
}
