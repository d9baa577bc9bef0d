/*
 * Streams a resource over HTTP as a StreamSource and adds up the bytes consumed for an optional
 * progress listener. open must run first: it issues a GET and wraps a successful body in a
 * BodySource, and until then read, skip and readFully throw IOException. A failed request closes
 * the body and surfaces as a DecodeException built from the status code.
 */
package app.sandbox.api;

import android.content.Context;

import com.bytedance.bdp.DecodeException;
import com.bytedance.bdp.ErrorCode;
import com.bytedance.bdp.ErrorModule;

import java.io.IOException;

import app.log.Log2;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class StreamLoadSource extends StreamSource {
    public String url;
    public ResponseBody responseBody;
    public BodySource bodySource;
    public int bytesRead = 0;
    public LoadSource.ProgressListener progressListener;

    public StreamLoadSource(Context context, String url) {
        super(context);
        this.url = url;
    }
    /**
     * Adds the delta and reports the running total, so reads of 100 then 50 bytes notify 100, then
     * 150.
     */
    public final void reportProgress(int bytesRead) {
        this.bytesRead += bytesRead;
        if (progressListener != null) {
            progressListener.onProgress(this.bytesRead);
        }
    }
    public Buffer getBuffer(){
        if (bodySource!=null){
            return  bodySource.buffer();
        }
        return null;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (bodySource == null) throw new IOException("response body is null");

        int bytesRead  =  bodySource.read(b,off,len);

        // Counts of zero or below, such as an end-of-stream result, leave the total unchanged.
        if (bytesRead > 0) {
            reportProgress(bytesRead);
        }

        return bytesRead;
    }
    @Override
    public void open() throws DecodeException {
       try {
           Response response = HttpClient.get(url, null);
           // Only a successful response with a body is kept; every other case falls through to the
           // error path.
           if (response != null && response.isSuccessful()) {
               responseBody = response.body();
               if (responseBody != null) {
                   bodySource = new BodySource(responseBody.source());
                   return;
               }
           }
           if (response != null && response.body() != null) {
               response.body().close();
           }
           // -1 marks that no response came back at all.
           int statusCode = response != null ? response.code() : -1;
           String errMsg = ErrorFormatter.format(context, statusCode, response != null ? response.message() : "");
           throw new DecodeException(ErrorCodeMapper.map(ErrorModule.Download, errMsg), "statusCode: " + statusCode + "url: " + url);
       } catch (DecodeException e) {
           close();
           throw e;
       } catch (Exception e) {
           close();
           throw new DecodeException(ErrorCode.ErrorType.UNKNOWN, e);
       }
    }

    @Override
    public long getSize() {
        if (responseBody != null) {
            return responseBody.contentLength();
        }
        // Before open, or after a failed open, the size is 0.
        return 0;
    }

    @Override
    public void skip(long j) throws IOException {
        if (bodySource == null) throw new IOException("response body is null");
        bodySource.skip(j);
        // Progress counts the requested j, cast to int.
        reportProgress((int)j);
    }

    @Override
    public void close() {
        try {
            if (bodySource != null) {
                bodySource.close();
            }
        } catch (Exception e) {
            Log2.log("StreamLoadSource", e);
        }
    }

    @Override
    public void setProgressListener(LoadSource.ProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    public void readFully(byte[] dst) throws IOException {
        if (bodySource == null) throw new IOException("response body is null");
        bodySource.readFully(dst);
        // The whole dst length is counted because readFully either fills dst or throws first.
        reportProgress(dst.length);
    }
}
