/*
 * Abstract contract for session handling bound to an AppContext. Subclasses must supply opening a
 * stream for a request, building requests and responses, an expiry check on a long value, and
 * closing the session.
 */
package app.sandbox.api;

import app.sandbox.api.base.core.AppContext;
import app.sandbox.api.base.core.ContextApiBase;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractSessionHandler extends ContextApiBase<AppContext> {

    public AbstractSessionHandler(@NotNull AppContext permissionContext) {
        super(permissionContext);
    }

    @NotNull
    public abstract SessionResponse openStream(@NotNull SessionRequest sessionRequest) throws IOException;

    @NotNull
    public abstract SessionResponseBuilder buildResponse(@NotNull ResponseSource responseSource);

    public abstract boolean isExpired(long j);

    @NotNull
    public abstract SessionRequestBuilder buildRequest(@NotNull ApiInfoSource apiInfoSource);

    public abstract void closeSession();
}
