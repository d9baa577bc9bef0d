/*
 * Declares keyed read access to the parameters that dispatch passes to XBridgeMethod.handle. It
 * covers a presence test, type queries, typed getters, nested maps and arrays that may be null,
 * key iteration and conversion to a Map.
 */
package bridge.method.registry;

import com.bytedance.ies.xbridge.h;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public interface BridgeParams {
    boolean hasKey(@NotNull String key);

    @NotNull h getType(@NotNull String key);

    @NotNull
    BridgeValue get(@NotNull String key);

    @NotNull
    String getString(@NotNull String key);

    int  getInt(@NotNull String key);

    double getDouble(@NotNull String key);

    boolean getBoolean(@NotNull String key);

    @Nullable BridgeParams getMap(@NotNull String key);

    @Nullable BridgeArray getArray(@NotNull String key);

    @NotNull BridgeKeyIterator keys();

    @NotNull()
    Map<String, Object> toMap() throws JSONException ;
}
