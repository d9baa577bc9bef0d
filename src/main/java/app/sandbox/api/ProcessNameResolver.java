/*
 * Resolves a name by dropping whatever precedes its first slash, so "app/main" becomes "/main" and
 * a name without a slash becomes empty.
 */
package app.sandbox.api;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ProcessNameResolver implements NameResolver {

    @Override
    @NotNull
    public String resolve(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Removes the part of the name before the first "/"
        return StringsKt.removePrefix(name, StringsKt.split(name, new String[]{"/"}, false, 0).get(0));
    }
}
