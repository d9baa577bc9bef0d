package app.sandbox.api;

/**
 * The fixed facts of one API: its name and the permission scope it needs (0 for none; the scopes are
 * PermissionManagerBase's).
 */
public final class ApiInfoEntity {
    public final String apiName;
    public final int scope;

    public ApiInfoEntity(String apiName, int scope) {
        this.apiName = apiName;
        this.scope = scope;
    }

    public String apiName() {
        return apiName;
    }

    public String getApiName() {
        return apiName;
    }

    public PermissionInfo permissionInfo() {
        return new PermissionInfo(scope);
    }

    public static final class PermissionInfo {
        public final int scope;

        PermissionInfo(int scope) {
            this.scope = scope;
        }

        public boolean needsCheck() {
            return scope != 0;
        }
    }
}
