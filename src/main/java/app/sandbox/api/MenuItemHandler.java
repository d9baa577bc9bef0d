/*
 * Abstract async API handler for menu item calls: the final handleApi parses the invocation into a
 * MenuItemInfo, then either hands it to the subclass's handleMenuItem or, when the info holds an
 * ApiError, dispatches that error as the callback.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public abstract class MenuItemHandler extends AbsAsyncApiHandler {

    public abstract void handleMenuItem(@NotNull MenuItemInfo info, @NotNull ApiInvokeInfo apiInvokeInfo);

    @Override
    public final void handleApi(@NotNull ApiInvokeInfo apiInvokeInfo) {
        MenuItemInfo info = new MenuItemInfo(apiInvokeInfo);
        // A null menuItem means no ApiError is attached, so the subclass handles the request.
        if (info.menuItem == null) {
            handleMenuItem(info, apiInvokeInfo);
        } else {
            dispatchCallback(info.menuItem);
        }
    }

    public MenuItemHandler(@NotNull SandboxAppApiRuntime runtime, @NotNull ApiInfoEntity apiInfoEntity) {
        super(runtime, apiInfoEntity);
    }

    /**
     * As an inner class, each MenuItemInfo is bound to the enclosing handler instance.
     */
    public final class MenuItemInfo {
        @Nullable
        public ApiError menuItem;
        @Nullable
        public final String itemId;
        public final @Nullable Integer showStatus;

        public MenuItemInfo(@NotNull ApiInvokeInfo apiInvokeInfo) {
            // parseParams is called before any getParam so the id and show values can be read.
            apiInvokeInfo.parseParams();
            Object first = apiInvokeInfo.getParam("id", String.class);
            // Anything getParam returns that is not a String, including a missing id, leaves
            // itemId null rather than throwing; showStatus follows the same rule with Integer.
            itemId = (first instanceof String) ? (String) first : null;
            Object second = apiInvokeInfo.getParam("show", Integer.class);
            showStatus = (second instanceof Integer) ? (Integer) second : null;
        }
    }
}
