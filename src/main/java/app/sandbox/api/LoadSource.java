package app.sandbox.api;

import com.bytedance.bdp.DecodeException;

import java.io.IOException;

/**
 * The bytes of a package as they are read, from the network or a file; the listener hears how many were read.
 */
public interface LoadSource {
    void open() throws DecodeException;

    int read(byte[] b, int off, int len) throws IOException;

    void readFully(byte[] dst) throws IOException;

    void skip(long n) throws IOException;

    /** The package's length, or -1 when it is not known. */
    long getSize();

    void close();

    void setProgressListener(ProgressListener listener);

    interface ProgressListener {
        void onProgress(int bytesRead);
    }
}
