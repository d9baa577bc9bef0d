// Stand-in for the Lynx engine's callback of a native method: the page's script gets its arguments.
package com.lynx.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
