/*
 * Receives the result of a media API call made for a ChooseImageRequest and reports it back
 * through that request's owner.
 */
package app.sandbox.api;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AuthCallback implements MediaApi.Callback2 {
    public final ChooseImageRequest owner;

    public AuthCallback(ChooseImageRequest request) {
        super();
        this.owner = request;
    }

    @Override // app.sandbox.api.MediaApi.Callback2
    public void onSuccess(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNull(list, "result");
        // The checked list is handed, together with this callback, to a ListDispatchTask run
        // through TaskExecutor2.
        TaskExecutor2.execute(new ListDispatchTask(this, list));
    }

    @Override // app.sandbox.api.MediaApi.Callback2
    public void onFailed(int loadType, @NotNull String extraMsg) {
        Intrinsics.checkNotNull(extraMsg, "extraMsg");
        MediaApi.Companion companion = MediaApi.COMPANION;
        // loadType 3 passes extraMsg to the caller, 7 reports a plain error, and any other value
        // becomes an internal error for chooseImage.
        if (loadType == 3) {
            this.owner.this$0.callbackFailWithMsg(extraMsg);
        } else if (loadType != 7) {
            this.owner.this$0.callbackInternalError("chooseImage");
        } else {
            this.owner.this$0.callbackError();
        }
    }
}
