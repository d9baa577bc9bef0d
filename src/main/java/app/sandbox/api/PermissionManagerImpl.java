package app.sandbox.api;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * The scopes the user granted the mini-app: a scope backed by an Android permission (location, record, camera,
 * photo) is granted with it; the others once the user allowed them, kept in the app's preferences.
 */
public final class PermissionManagerImpl extends PermissionManagerBase {
    private final SharedPreferences grants;

    public PermissionManagerImpl(ApiContext context) {
        super(context);
        grants = context.getApplicationContext().getSharedPreferences("miniapp_permission", Context.MODE_PRIVATE);
    }

    private static String systemPermission(String scope) {
        switch (scope) {
            case "location": return Manifest.permission.ACCESS_FINE_LOCATION;
            case "record": return Manifest.permission.RECORD_AUDIO;
            case "camera": return Manifest.permission.CAMERA;
            case "photo": return Manifest.permission.READ_EXTERNAL_STORAGE;
            default: return null;
        }
    }

    @Override
    public boolean isScopeAllowed(int scope) {
        String name = getScopeName(scope);
        return name != null && isScopeGranted(name);
    }

    @Override
    public boolean isScopeGranted(String scope) {
        String permission = systemPermission(scope);
        if (permission != null) {
            return context.getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return grants.getBoolean(scope, false);
    }

    @Override
    public boolean isScopeMatch(String scope, String scopeInFilter) {
        return scope != null && scope.equals(scopeInFilter);
    }

    @Override
    public void onAuthCancelled(int scope) {
    }

    /** The user changed the scope in the settings page: it flips. */
    @Override
    public void onScopeChanged(int scope) {
        String name = getScopeName(scope);
        if (name != null) grants.edit().putBoolean(name, !grants.getBoolean(name, false)).apply();
    }

    /** The user allowed the scope. */
    @Override
    public void notifyScope(int scope) {
        String name = getScopeName(scope);
        if (name != null) grants.edit().putBoolean(name, true).apply();
    }

    @Override
    public void requestScopes(Set<String> scopes, PermissionCallback callback) {
        for (String scope : scopes) {
            if (!isScopeGranted(scope)) {
                callback.onDenied(scope);
                return;
            }
        }
        callback.onGranted();
    }

    /** Answers each scope with its standing grant: "ok", or "auth deny". */
    @Override
    public void showAuthDialog(String tag, Set<PermissionScope> scopes, LinkedHashMap<Integer, String> scopeDescMap,
                               IdNameMapListener callback, HashMap<String, String> appAuthParams) {
        LinkedHashMap<Integer, String> result = new LinkedHashMap<>();
        for (PermissionScope scope : scopes) result.put(scope.id, isScopeGranted(scope.name) ? "ok" : "auth deny");
        callback.onIdNameMapChanged(result);
    }

    @Override
    public boolean hasPendingRequest() {
        return false;
    }
}
