/*
 * Callback that maps a route and a response to a request; NONE always returns null.
 */
package app.crypto.aes;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public interface RequestInterceptor {
    RequestInterceptor NONE = new RequestInterceptor() {
        @Override
        public Request intercept(Route chain, Response response) {
            return null;
        }
    };

    Request intercept(Route chain, Response response);
}
