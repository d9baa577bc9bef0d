package app.sandbox.api;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A package's files as its decoder hands them over; a read waits for a file that is still coming, and gives null
 * for a file the package doesn't have or once the reader is closed.
 */
public abstract class PackageReader {
    public volatile PkgHeader header;
    private final Map<String, byte[]> data = new HashMap<>();
    private boolean closed;

    /** Where the package's bytes are read from. */
    public abstract LoadSource openSource(PkgConfig.PackageConfig config);

    public synchronized void onHeaderLoaded(PkgHeader header) {
        this.header = header;
        notifyAll();
    }

    public void onDataChunk(PkgFile file, byte[] bytes, int offset, int len) {
    }

    public synchronized void onDataComplete(PkgFile file, byte[] bytes) {
        data.put(file.name, bytes);
    }

    public synchronized void onFileComplete(PkgFile file) {
        notifyAll();
    }

    public synchronized byte[] readBytes(String path) {
        while (!closed && !data.containsKey(path) && (header == null || header.findFile(path) != null)) {
            try {
                wait();
            } catch (InterruptedException e) {
                return null;
            }
        }
        return data.get(path);
    }

    public InputStream openStream(String path) {
        byte[] bytes = readBytes(path);
        return bytes == null ? null : new ByteArrayInputStream(bytes);
    }

    public synchronized void close() {
        closed = true;
        data.clear();
        notifyAll();
    }
}
