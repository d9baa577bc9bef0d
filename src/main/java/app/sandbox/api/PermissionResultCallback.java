/*
 * Handles the outcome of one permission request. It stores a status string under requestId in the
 * shared LinkedHashMap, so results keep their request order. Then it calls
 * AuthRecorder.processNext with the same pending iterator, map and finisher to move on to the next
 * request.
 */
package app.sandbox.api;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class PermissionResultCallback extends PermissionCallback {
    public final AuthRecorder helper;
    public final LinkedHashMap resultMap;
    public final Integer requestId;
    public final Iterator pending;
    public final AuthRecorder.Finisher finisher;

    public PermissionResultCallback(AuthRecorder helper, LinkedHashMap resultMap, Integer requestId, Iterator pending, AuthRecorder.Finisher finisher) {
        this.helper = helper;
        this.resultMap = resultMap;
        this.requestId = requestId;
        this.pending = pending;
        this.finisher = finisher;
    }

    @Override
    public void onGranted() {
        resultMap.put(requestId, "ok");
        AuthRecorder.processNext(this.helper, this.pending, this.resultMap, this.finisher);
    }

    @Override
    public void onDenied(String permission) {
        // The denied permission name is not stored; only the fixed status string is.
        resultMap.put(requestId, "system auth deny");
        AuthRecorder.processNext(this.helper, this.pending, this.resultMap, this.finisher);
    }
}
