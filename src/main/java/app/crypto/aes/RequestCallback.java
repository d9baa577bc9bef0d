package app.crypto.aes;

import com.bytedance.pangrowth.net.k3.Response;

import java.io.IOException;

/**
 * RequestCallback 类
 * <p>
 * 描述：回调
 */
public interface RequestCallback {
    /**
     * onFailure receives an IOException; onResponse receives the raw response.
     */
    void onFailure(HttpCall call, IOException e);
    void onResponse(HttpCall call, Response response);
}
