package app.sandbox.api;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;

/**
 * A response body's bytes as a package source reads them.
 */
public final class BodySource {
    private final BufferedSource source;

    public BodySource(BufferedSource source) {
        this.source = source;
    }

    public Buffer buffer() {
        return source.getBuffer();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return source.read(b, off, len);
    }

    public void skip(long n) throws IOException {
        source.skip(n);
    }

    public void readFully(byte[] dst) throws IOException {
        source.readFully(dst);
    }

    public void close() throws IOException {
        source.close();
    }
}
