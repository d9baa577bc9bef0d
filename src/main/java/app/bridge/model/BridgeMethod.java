/*
 * Pairs a reflected Method with the bridge name it is called by, the permission it needs, whether
 * it runs sync or async, and descriptions of its arguments.
 */
package app.bridge.model;

import com.bytedance.sdk.bridge.annotation.BridgePrivilege;
import com.bytedance.sdk.bytebridge.base.model.BridgeSyncTypeEnum;

import java.lang.reflect.Method;

public class BridgeMethod {
    public final Method method;
    public final String name;
    @BridgePrivilege
    public String permission;
    public final BridgeSyncTypeEnum syncType;
    /**
     * The array is stored as passed in, not copied, so later changes by the caller show through
     * here.
     */
    public final ArgumentInfo[] params;

    public BridgeMethod(Method method, String name, String permission, BridgeSyncTypeEnum syncType, ArgumentInfo[] params) {
        this.method = method;
        this.name = name;
        this.permission = permission;
        this.syncType = syncType;
        this.params = params;
    }

    public ArgumentInfo[] getParams() {
        return params;
    }

    public Method getMethod() {
        return method;
    }

    public BridgeSyncTypeEnum getSyncType() {
        return syncType;
    }

    public String getPermission() {
        return permission;
    }

    public String getName() {
        return name;
    }
}
