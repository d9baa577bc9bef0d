/*
 * Adds a bd_did query parameter holding the AppLog device id to outgoing OkHttp requests that lack
 * one, and holds a request back until an id exists. When AppLog already has an id, intercept fills
 * it in at once; otherwise it waits on the shared static condition. The nested observer is
 * registered with AppLog at class load. When AppLog reports ids, or when intercept finds an id
 * already present, checkDid deregisters the observer and wakes every waiting thread.
 */
package app.crypto.aes;

import android.net.Uri;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class DidInterceptor implements Interceptor {

    /**
     * A single observer is shared by all interceptor instances. After checkDid removes it from
     * AppLog, it no longer receives AppLog callbacks.
     */
    public static final DidObserver observer = new DidObserver();

    // Registered once so that requests waiting for a device id are released when AppLog reports it.
    static {
        AppLog.addDataObserver(observer);
    }

    /**
     * Static, so every interceptor and the observer share one lock. Threads await the condition in
     * intercept, and checkDid signals it while holding the lock.
     */
    @NotNull
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();

        // When AppLog already has an id, this call wakes any threads still waiting and deregisters
        // the observer before this request is handled.
        String did = AppLog.getDid();
        if (did != null && !StringsKt.isBlank(did)) {
            observer.checkDid();
        }
        Request checkedRequest = chain.request();
        // Requests that already carry a non-empty bd_did pass through unchanged.
        if (!hasDidParam(checkedRequest)) {
            String currentDid = AppLog.getDid();
            // Taken only for a non-empty id. A null or empty id falls through to the locked wait.
            if (currentDid != null && (currentDid.length() > 0) ? true : null != null) {
                Request originalRequest = chain.request();
                String latestDid = AppLog.getDid();
                request = fillDid(originalRequest, currentDid, latestDid);
            } else {
                // The id is read again under the lock because it may have arrived since the first
                // check. checkDid signals under this same lock, so its signal cannot fall between
                // this check and await.
                lock.lock();
                String didUnderLock = AppLog.getDid();
                if (didUnderLock != null && (didUnderLock.length() > 0) ? true : null != null) {
                    Request originalRequest = chain.request();
                    String latestDid = AppLog.getDid();
                    request = fillDid(originalRequest, didUnderLock, latestDid);
                } else {
                    try {
                        // Blocks until the observer signals that a device id is available.
                        condition.await();
                        String syncedDid = AppLog.getDid();
                        Request pendingRequest = request;
                        String latestDid = AppLog.getDid();
                        request = fillDid(pendingRequest, syncedDid, latestDid);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        lock.unlock();
                        throw new InterruptedIOException("interrupted while waiting for did");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                lock.unlock();
            }
        }
        return chain.proceed(request);
    }

    /**
     * Returns the request unchanged when bd_did is already non-empty. Otherwise it rebuilds the
     * URL from the scheme, encoded authority, path and fragment, puts bd_did first and adds every
     * other parameter after it.
     */
    public final Request fillDid(Request request, String did, String newDeviceId) {
        Uri uri = Uri.parse(request.url().toString());

        String existingDid = uri.getQueryParameter("bd_did");
        boolean notDidOrEdDid = existingDid == null || existingDid.length() == 0;
        if (notDidOrEdDid) {
            // This is a HashMap, so the other parameters come back in no fixed order. Repeated
            // keys keep all their values. For example, "?a=1&a=2&bd_did=" becomes
            // "?bd_did=<did>&a=1&a=2".
            HashMap<String, List<String>> otherParams = new HashMap<String, List<String>>();
            Object queryParamNames = uri.getQueryParameterNames();
            Iterator<String> iterator = ((Iterable) queryParamNames).iterator();
            while (iterator.hasNext()) {
                String paramName = iterator.next();
                // Skipping the old bd_did keeps an empty one from appearing next to the new value.
                if (!Objects.equals(paramName, "bd_did")) {
                    otherParams.put(paramName, uri.getQueryParameters(paramName));
                }
            }
            Uri.Builder builder = new Uri.Builder();
            // The query is left off here and rebuilt from decoded values, which
            // appendQueryParameter encodes again.
            Uri.Builder newUriBuilder = builder.scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority()).path(uri.getPath()).fragment(uri.getFragment());
            newUriBuilder.appendQueryParameter("bd_did", did);
            for (Map.Entry<String, List<String>> entry : otherParams.entrySet()) {
                for (String value : entry.getValue()) {
                    newUriBuilder.appendQueryParameter(entry.getKey(), value);
                }
            }
            Uri newUri = newUriBuilder.build();
            request = request.newBuilder().url(newUri.toString()).build();
        }
        return request;
    }

    /**
     * True only for a non-empty bd_did, the same test fillDid uses before rewriting.
     */
    public final boolean hasDidParam(Request request) {
        Uri uri = Uri.parse(request.url().toString());
        String did = uri.getQueryParameter("bd_did");
        boolean missing = did == null || did.length() == 0;
        return !missing;
    }

    public static final class DidObserver implements IDataObserver {
        public DidObserver() {
        }

        @NotNull
        public final ReentrantLock getLock() {
            return lock;
        }

        public final Condition getCondition() {
            return condition;
        }

        @Override
        public void onRemoteAbConfigGet(boolean changed, @Nullable JSONObject abConfig) {
        }

        @Override
        public void onRemoteConfigGet(boolean changed, @Nullable JSONObject config) {
        }

        /**
         * Both id callbacks below route here, so any id report runs the same check.
         */
        public final void onDeviceIdReady() {
            this.checkDid();
        }

        public final void checkDid() {
            CharSequence deviceId = AppLog.getDid();
            // With a missing or empty id, waiters stay blocked and the observer stays registered.
            if (deviceId == null || deviceId.length() == 0) {
                return;
            } else {
                // Deregistering first means later AppLog callbacks no longer reach this observer.
                AppLog.removeDataObserver(this);
                // signalAll must be called while holding the lock, and waiters in intercept resume
                // only after the unlock below.
                getLock().lock();

                try {
                    getCondition().signalAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                getLock().unlock();
            }
        }

        @Override
        public void onIdLoaded(@Nullable String did, @Nullable String udid, @Nullable String openUdid) {
            onDeviceIdReady();
        }

        @Override
        public void onRemoteIdGet(boolean changed, @Nullable String did, @Nullable String udid, @Nullable String openUdid, @Nullable String iid, @Nullable String ssid, @Nullable String clientUdid) {
            onDeviceIdReady();
        }

        @Override
        public void onAbVidsChange(@Nullable String vids, @Nullable String extVids) {
        }
    }
}
