/*
 * Base handler for async APIs whose calls carry an action and a user id: handleApi parses these
 * into ActionParams, then either reports a stored ApiError through dispatchCallback or passes the
 * parsed values and the original invocation to the subclass's handleAction.
 */
package app.sandbox.api;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MessageActionHandler extends AbsAsyncApiHandler {

    public final class ActionParams {

        @Nullable
        public final String action;

        @Nullable
        public final String userId;

        @Nullable
        public ApiError request;

        public ActionParams(@NotNull ApiInvokeInfo invokeInfo) {
            invokeInfo.checkParams();
            Object action = invokeInfo.getParam("action", String.class);

            // getParam's result is kept only if it is a String; a missing or differently typed
            // value becomes null, so handleAction must accept a null action or userId.
            this.action = (String) (action instanceof String ? action : null);

            Object userId = invokeInfo.getParam("userId", String.class);
            this.userId = (String) (userId instanceof String ? userId : null);

        }

    }

    public MessageActionHandler(@NotNull SandboxAppApiRuntime runtime,
                                @NotNull ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    @Override
    public final void handleApi(@NotNull ApiInvokeInfo invokeInfo) {
        ActionParams actionParams = new ActionParams(invokeInfo);
        if (actionParams.request != null) {
            this.dispatchCallback(actionParams.request);
        } else {
            this.handleAction(actionParams, invokeInfo);
        }
    }

    public abstract void handleAction(@NotNull ActionParams params, @NotNull ApiInvokeInfo invokeInfo);

}
