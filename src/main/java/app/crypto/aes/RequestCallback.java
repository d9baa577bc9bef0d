/*
 * Receives either the IOException that failed an OkHttp Call or its Response.
 */
package app.crypto.aes;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

/**
 * RequestCallback 类
 * <p>
 * 描述：回调
 */
public interface RequestCallback {
    void onFailure(Call call, IOException e);
    void onResponse(Call call, Response response);
}
