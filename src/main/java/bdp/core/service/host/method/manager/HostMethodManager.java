/*
 * Process-wide registry of host methods by name, with sync and async call entry points. Each entry
 * point looks the name up in the methods map. A registered name yields an error result telling the
 * caller to override callAsync or callSync, and an unknown name yields a not-found error. Any
 * exception is logged through the LogPrinter service and turned into a native-exception result.
 * Both activity-result methods return false in every case.
 */
package bdp.core.service.host.method.manager;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.bdp.serviceapi.hostimpl.hostmethod.BdpHostMethodResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.sandbox.api.LogPrinter;
import bdp.core.service.manager.base.BdpManager;

import org.json.JSONObject;

public class HostMethodManager {
    public HostMethodManager() {

    }
    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this interface, since
     * interface fields are implicitly static final.
     */
    public interface HostMethodManagerHolder {
        HostMethodManager INSTANCE = new HostMethodManager();
    }

    public static HostMethodManager getInstance() {
        return HostMethodManagerHolder.INSTANCE;
    }

    /**
     * Keyed by method name; ConcurrentHashMap allows lookups from several threads but rejects a
     * null name with NullPointerException.
     */
    public final Map<String, HostMethodCallbacks> methods = new ConcurrentHashMap<>();

    public void invokeAsync(Activity activity,
                            String name,
                            JSONObject data,
                            HostMethodCallbacks.HostMethodResultCallback callback) {
        HostMethodCallbacks methodCallbacks = null;
        try {
            methodCallbacks = methods.get(name);
            if (methodCallbacks != null) {
                // On each normal path the callback gets exactly one result, and the return stops
                // the not-found result from following.
                callback.onResult(BdpHostMethodResult.OOo0oQ.oOO0(name + " can not called by " +
                        "callHostMethod, must override callAsync()").OOo0oQ());
                return;
            }

            callback.onResult(BdpHostMethodResult.OOo0oQ.oOO0("host method not found").OOo0oQ());
        } catch (Exception e) {
            // A null name ends up here: methods.get throws NullPointerException, so after logging
            // the callback receives the native-exception result.
            BdpManager.getInstance().getService(LogPrinter.class).error("BdpHostMethodManager", "invokeJavaMethodAsync#" + e.getMessage());
            callback.onResult(BdpHostMethodResult.OOo0oQ.oOO0("native exception").OOo0oQ());
        }
    }

    /**
     * Returns false whether or not the name is registered, and also after a logged lookup
     * exception.
     */
    public boolean shouldHandleActivityResult(String name, JSONObject data) {
        try {
            HostMethodCallbacks methodCallbacks = methods.get(name);
            if (methodCallbacks != null) {
                return false;
            }
        } catch (Exception e) {
            BdpManager.getInstance().getService(LogPrinter.class).error("BdpHostMethodManager", "shouldHandleActivityResult#" + e.getMessage());
        }

        return false;
    }

    // 已注册的宿主方法不处理 ActivityResult
    public boolean handleActivityResult(String name, int requestCode, int resultCode, Intent data) {
        try {
            HostMethodCallbacks methodCallbacks = methods.get(name);
            if (methodCallbacks != null) {
                return false;
            }
        } catch (Exception e) {
            BdpManager.getInstance().getService(LogPrinter.class).error("BdpHostMethodManager", e.getMessage());

        }
        return false;
    }

    /**
     * Uses the same lookup as invokeAsync but returns the result directly instead of passing it to
     * a callback.
     */
    public BdpHostMethodResult invokeSync(Activity activity, String name, JSONObject data) {
        try {
            HostMethodCallbacks methodCallbacks = methods.get(name);
            if (methodCallbacks != null) {
                return BdpHostMethodResult.OOo0oQ.oOO0(name + " can not called by " +
                        "callHostMethodSync, must override callSync()").OOo0oQ();
            } else {
                return BdpHostMethodResult.OOo0oQ.oOO0("host method not found").OOo0oQ();
            }
        } catch (Exception e) {
            BdpManager.getInstance().getService(LogPrinter.class).error("BdpHostMethodManager", e.getMessage());
            return BdpHostMethodResult.OOo0oQ.oOO0("native exception").OOo0oQ();
        }
    }

}
