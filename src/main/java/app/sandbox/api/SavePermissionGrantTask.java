package app.sandbox.api;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

/**
 * Sends one app's grant for a permission type through CrossProcessBridge; run does not wait on
 * or read any reply.
 */
public final class SavePermissionGrantTask implements Task {

    public final String appId;
    public final int permissionType;
    public final boolean granted;

    public SavePermissionGrantTask(String appId, int permissionType, boolean granted) {
        this.appId = appId;
        this.permissionType = permissionType;
        this.granted = granted;
    }

    @Override
    public void run() {
        CrossProcessBridge.callProcess(
                appId,
                "savePermissionGrant",
                new CrossProcessDataEntity.Builder()
                        .put("appbrandPermissionType", permissionType)
                        .put("isGranted", granted)
                        .build(),
                null
        );
    }
}
