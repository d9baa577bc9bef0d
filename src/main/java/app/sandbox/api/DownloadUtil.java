/*
 * Downloads a URL to a file with a shared OkHttp client, streaming the body through a fixed buffer
 * and reporting progress, success or errors to a caller-supplied callback. getInstance lazily
 * creates the single instance that owns the client. download runs the request synchronously and
 * blocks the calling thread. Android forbids network work on its main thread, so download must be
 * called from a background thread.
 */
package app.sandbox.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.common.log.AppLog2;

public class DownloadUtil {
    public static DownloadUtil instance;
    public final OkHttpClient client = new OkHttpClient();

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Writes to the file called name inside dirName; FileOutputStream opens it for overwriting, so
     * an existing file of that name is replaced.
     */
    public void download(String url, String dirName, String name, DownloadCallback callback) {
        String TAG = "DownloadUtil";
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                byte[] buf = new byte[2048];
                long current = 0;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    try {
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        File file = new File(dirName, name);
                        fos = new FileOutputStream(file);
                        while (true) {
                            int read = is.read(buf);
                            if (read == -1) {
                                break;
                            }
                            fos.write(buf, 0, read);
                            current += read;
                            // Progress is bytes so far over the content length times 100, cast to
                            // int; with a length of 10000, the first 2048-byte read reports 20
                            // (20.48 truncated).
                            callback.onProgress((int) (((1.0f * current) / total) * 100.0f));
                        }
                        // onSuccess fires before the streams are closed, so a close failure can
                        // still deliver onError after success.
                        fos.flush();
                        callback.onSuccess();
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                callback.onError(e);
                                AppLog2.logException(TAG, e);
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                                return;
                            } catch (IOException e) {
                                callback.onError(e);
                                AppLog2.logException(TAG, e);
                                return;
                            }
                        }
                        return;
                    } catch (Exception e) {
                        AppLog2.logException(TAG, e);
                        callback.onError(e);
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ioException) {
                                callback.onError(ioException);
                                AppLog2.logException(TAG, ioException);
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                                return;
                            } catch (IOException ioException) {
                                callback.onError(ioException);
                                AppLog2.logException(TAG, ioException);
                                return;
                            }
                        }
                        return;
                    }
                } catch (Throwable throwable) {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ioException) {
                            callback.onError(ioException);
                            AppLog2.logException(TAG, ioException);
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ioException) {
                            callback.onError(ioException);
                            AppLog2.logException(TAG, ioException);
                        }
                    }
                    throw throwable;
                }
            }
            // Reached only for a response outside the 2xx range: the status code and message go to
            // onError and the response is closed.
            callback.onError(new Exception("code:" + response.code() + ", message:" + response.message()));
            response.close();
        } catch (IOException e) {
            callback.onError(e);
            AppLog2.logException(TAG, e);
        }
    }

    /**
     * Receives the outcome of download on the thread that called it; onProgress gets whole
     * percentages.
     */
    public interface DownloadCallback {
        void onSuccess();

        void onProgress(int progress);

        void onError(Throwable e);
    }
}
