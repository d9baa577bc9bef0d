/*
 * Mutable holder for an optional result payload that may be null.
 */
package app.sandbox.api;

import androidx.annotation.Nullable;

public class ApiResultHolder {
    @Nullable
    public ResultPayload payload;
}
