/*
 * Binding whose bind adds nothing to the builder it is given.
 */
package app.router.registry;

import androidx.annotation.NonNull;

public final class ModuleBinder extends RouterRegistry.PendingBinding {
    @Override
    public void bind(@NonNull RouterRegistry.RouteBuilder builder) {
    }
}
