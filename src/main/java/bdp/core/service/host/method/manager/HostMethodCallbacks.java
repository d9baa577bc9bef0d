/*
 * Holder for the HostMethodResultCallback interface, which receives one non-null
 * BdpHostMethodResult for each host method call.
 */
package bdp.core.service.host.method.manager;

import androidx.annotation.NonNull;

import com.bytedance.bdp.serviceapi.hostimpl.hostmethod.BdpHostMethodResult;

public class HostMethodCallbacks {
    public interface HostMethodResultCallback {
        void onResult(@NonNull BdpHostMethodResult result);
    }
}
