// Stand-in for the Lynx engine's JS module of a page (obfuscated as a): a(method, args) calls the page's script.
package com.lynx.jsbridge;

import com.lynx.react.bridge.JavaOnlyArray;

public interface a_2 {
    void a(String method, JavaOnlyArray args);
}
