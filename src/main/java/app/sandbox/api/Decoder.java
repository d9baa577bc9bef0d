package app.sandbox.api;

import com.bytedance.bdp.DecodeException;
import com.bytedance.bdp.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads a package (see PkgHeader) from its source: the header, then each file in turn, reporting to the callback as
 * it goes; a cancelled decoder stops without a word.
 */
public final class Decoder {
    private static final int CHUNK = 8192;
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public void decode(LoadSource source, DecodeCallback callback) {
        try {
            source.open();
            byte[] head = new byte[8];
            source.readFully(head);
            if (!Arrays.equals(Arrays.copyOf(head, 4), PkgHeader.MAGIC)) {
                throw new DecodeException(ErrorCode.ErrorType.PKG_FORMAT_ERROR, "not a package");
            }
            byte[] headerBytes = new byte[ByteBuffer.wrap(head, 4, 4).getInt()];
            source.readFully(headerBytes);
            PkgHeader header = new PkgHeader(new JSONObject(new String(headerBytes, StandardCharsets.UTF_8)));
            long total = source.getSize();
            if (cancelled) return;
            callback.onHeadersReceived(this, (int) total, header);
            long position = 0;
            long read = head.length + headerBytes.length;
            byte[] chunk = new byte[CHUNK];
            for (PkgFile file : header.getPkgFiles()) {
                if (file.offset < position) throw new DecodeException(ErrorCode.ErrorType.PKG_FORMAT_ERROR, "files overlap: " + file.name);
                source.skip(file.offset - position);
                read += file.offset - position;
                byte[] data = new byte[file.size];
                for (int done = 0; done < file.size; ) {
                    int count = source.read(chunk, 0, Math.min(CHUNK, file.size - done));
                    if (count < 0) throw new DecodeException(ErrorCode.ErrorType.PKG_FORMAT_ERROR, "package ends in " + file.name);
                    if (cancelled) return;
                    System.arraycopy(chunk, 0, data, done, count);
                    callback.onDataChunk(this, file, chunk, 0, count);
                    done += count;
                    read += count;
                    callback.onProgress(this, total > 0 ? (int) (read * 100 / total) : 0, read, total);
                }
                position = file.offset + file.size;
                callback.onDataComplete(this, file, data);
                callback.onComplete(this, file);
            }
            // the rest of the source is read to its end, so a copy of it holds the whole package
            while (source.read(chunk, 0, CHUNK) > 0) {
                if (cancelled) return;
            }
            if (!cancelled) callback.onResponse(this, header);
        } catch (DecodeException e) {
            if (!cancelled) callback.onMessage(this, e.getErrorCode(), String.valueOf(e.getMessage()));
        } catch (IOException | JSONException | RuntimeException e) {
            if (!cancelled) callback.onMessage(this, ErrorCode.ErrorType.PKG_FORMAT_ERROR, e.toString());
        } finally {
            source.close();
        }
    }
}
