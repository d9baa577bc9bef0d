/*
 * Declares a single dynamically typed value, read as a string, int or double, or as a nested
 * parameter map that may be null.
 */
package bridge.method.registry;

import com.bytedance.ies.xbridge.h;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BridgeValue {
    @NotNull h getType();

    @NotNull String asString();

    int asInt();

    double asDouble();

    @Nullable BridgeParams asMap();
}
