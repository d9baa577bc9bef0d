/*
 * Declares indexed read access to an array of bridge values: each element's type, typed getters,
 * nested maps and arrays that may be null, and conversion to a List.
 */
package bridge.method.registry;

import com.bytedance.ies.xbridge.h;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public interface BridgeArray  {
    @NotNull h getType(int index);

    @NotNull String getString(int index);

    int getInt(int index);

    double getDouble(int index);

    boolean getBoolean(int index);

    @Nullable BridgeParams getMap(int index);

    @Nullable BridgeArray  getArray(int index);

    @NotNull List<Object> toList() throws JSONException;
}
