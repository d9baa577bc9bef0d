package com.lynx.react.bridge;

/**
 * Stand-in for the Lynx engine's callback of a native method: the page's script gets its arguments.
 */
public interface Callback {
    void invoke(Object... args);
}
