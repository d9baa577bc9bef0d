package com.lynx.jsbridge;

import com.lynx.react.bridge.JavaOnlyArray;

/**
 * Stand-in for the Lynx engine's JS module of a page (obfuscated as a): a(method, args) calls the page's script.
 */
public interface a_2 {
    void a(String method, JavaOnlyArray args);
}
