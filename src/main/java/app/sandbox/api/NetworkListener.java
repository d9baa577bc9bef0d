/*
 * Callback contract for a Decoder: messages with an error code, progress, headers with a status,
 * data chunks and full payloads per PkgFile, and completion; onResponse may throw DecodeException
 * or JSONException.
 */
package app.sandbox.api;

import com.bytedance.bdp.DecodeException;
import com.bytedance.bdp.ErrorCode;

import org.json.JSONException;

public interface NetworkListener {
    void onMessage(Decoder decoder, ErrorCode errorCode, String msg);

    void onProgress(Decoder decoder, int total, long position, long offset);

    void onHeadersReceived(Decoder decoder, int status, PkgHeader headerInfo);

    void onDataChunk(Decoder decoder, PkgFile resourceRef, byte[] chunk, int offset, int length);

    void onDataComplete(Decoder decoder, PkgFile resourceRef, byte[] data);

    void onResponse(Decoder decoder, PkgHeader headerInfo) throws DecodeException, JSONException;

    void onComplete(Decoder decoder, PkgFile resourceRef);
}
