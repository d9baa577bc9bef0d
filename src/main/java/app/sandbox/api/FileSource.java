package app.sandbox.api;

import android.content.Context;

import com.bytedance.bdp.DecodeException;
import com.bytedance.bdp.ErrorCode;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A package kept as a file.
 */
public final class FileSource extends StreamSource {
    private final File file;
    private DataInputStream input;
    private ProgressListener progressListener;
    private int bytesRead;

    public FileSource(Context context, File file) {
        super(context);
        this.file = file;
    }

    private void progress(int count) {
        bytesRead += count;
        if (progressListener != null) progressListener.onProgress(bytesRead);
    }

    @Override
    public void open() throws DecodeException {
        try {
            input = new DataInputStream(new FileInputStream(file));
        } catch (IOException e) {
            throw new DecodeException(ErrorCode.ErrorType.UNKNOWN, e);
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = input.read(b, off, len);
        if (count > 0) progress(count);
        return count;
    }

    @Override
    public void readFully(byte[] dst) throws IOException {
        input.readFully(dst);
        progress(dst.length);
    }

    @Override
    public void skip(long n) throws IOException {
        input.skipNBytes(n);
        progress((int) n);
    }

    @Override
    public long getSize() {
        return file.length();
    }

    @Override
    public void close() {
        try {
            if (input != null) input.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }
}
