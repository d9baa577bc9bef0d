/*
 * Declares iteration over string keys through hasNextKey and nextKey.
 */
package bridge.method.registry;

import org.jetbrains.annotations.NotNull;

public interface BridgeKeyIterator  {

    boolean hasNextKey();
    @NotNull  String nextKey();
}
