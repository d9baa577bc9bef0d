/*
 * Abstract permission manager over an ApiContext. Subclasses supply the scope checks, auth
 * dialogs, scope requests and change notifications. The base adds two concrete helpers:
 * getScopeName turns numeric scope codes into permission keys, and hasPermission looks an API up
 * through DeviceCheck.apiInfo and asks isScopeAllowed only for a non-zero scope.
 */
package app.sandbox.api;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.jetbrains.annotations.NotNull;


public abstract class PermissionManagerBase extends ContextApiBase<ApiContext> {
    public abstract boolean isScopeAllowed(int scope);

    public abstract boolean isScopeGranted(String scope);

    public PermissionManagerBase(@NotNull ApiContext context) {
        super(context);
    }

    // Maps a scope code to its permission key; null for unknown codes.
    public String getScopeName(int scope) {
        // Codes -1 and 20 are checked before the switch, and 11 through 17 map to fixed keys. For
        // example, 14 gives "camera", while 18 and 19 fall to the default.
        if (scope == -1) {
            return "multiple";
        }
        if (scope == 20) {
            return "subscribe_assistant";
        }
        switch (scope) {
            case 11:
                return "user_info";
            case 12:
                return "location";
            case 13:
                return "record";
            case 14:
                return "camera";
            case 15:
                return "address";
            case 16:
                return "phone_num";
            case 17:
                return "photo";
            default:
                return null;
        }
    }

    public abstract boolean isScopeMatch(String scope, String scopeInFilter);

    public abstract void onAuthCancelled(int scope);

    public abstract void onScopeChanged(int scope);

    public abstract void notifyScope(int scope);

    public abstract void requestScopes(@NonNull Set<String> scopes, @NonNull PermissionCallback permissionCallback);

    public abstract void showAuthDialog(String tag, @NonNull Set<PermissionScope> permissionScopeSet, LinkedHashMap<Integer, String> scopeDescMap, @NonNull IdNameMapListener authCallback, HashMap<String, String> appAuthParams);

    public abstract boolean hasPendingRequest();

    /** Whether the API may run: it needs no scope, or its scope is allowed. */
    public boolean hasPermission(String apiName) {
        ApiInfoEntity apiInfo = DeviceCheck.apiInfo(apiName);
        // Short-circuiting means isScopeAllowed runs only when DeviceCheck knows the API and its
        // scope is non-zero. An unknown API name is therefore allowed without asking the subclass.
        return apiInfo == null || apiInfo.scope == 0 || isScopeAllowed(apiInfo.scope);
    }
}
