package app.crypto.aes;

import com.bytedance.pangrowth.net.k3.Request;
import com.bytedance.pangrowth.net.k3.Response;

public interface RequestInterceptor {
    RequestInterceptor NONE = new RequestInterceptor() {
        @Override
        public Request intercept(Chain chain, Response response) {
            return null;
        }
    };

    Request intercept(Chain chain, Response response);
}
