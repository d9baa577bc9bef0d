/*
 * Marker type for host method handlers that adds nothing to ActionCallback.
 */
package bdp.core.service.host.method.manager;

import app.sandbox.api.ActionCallback;

public interface HostMethodHandler extends ActionCallback {
}
