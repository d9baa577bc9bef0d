package app.sandbox.api;

import com.bytedance.bdp.DecodeException;
import com.bytedance.bdp.ErrorCode;

import org.json.JSONException;

/**
 * Hears a package being decoded: its header, each file's bytes as they come and whole, the progress, the end, or the
 * error that stopped it (onMessage).
 */
public interface DecodeCallback {
    void onMessage(Decoder decoder, ErrorCode errorCode, String errMsg);

    void onProgress(Decoder decoder, int progress, long currentCount, long totalSize);

    void onHeadersReceived(Decoder decoder, int contentLength, PkgHeader info);

    void onDataChunk(Decoder decoder, PkgFile file, byte[] bytes, int offset, int len);

    void onDataComplete(Decoder decoder, PkgFile file, byte[] data);

    void onComplete(Decoder decoder, PkgFile file);

    void onResponse(Decoder decoder, PkgHeader info) throws DecodeException, JSONException;
}
