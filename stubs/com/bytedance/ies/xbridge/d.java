// Stands in for the XBridge runtime's method lookup (com.bytedance.ies.xbridge, vendor, not served), under the
// name the project's code uses: the registered method of a name, or null.
package com.bytedance.ies.xbridge;

import bridge.method.registry.MethodProvider;

public interface d {
    MethodProvider oOO0(String name);
}
