// Stand-in for the Lynx engine's context of one page (obfuscated as k): the app's context, and c(name) gives the
// page's JS module of that name. The engine would run the page's script with each call; here the calls are kept, in
// order, as "module.method [args]".
package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

import com.lynx.jsbridge.a_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class k extends ContextWrapper {
    public final List<String> scriptCalls = new CopyOnWriteArrayList<>();

    public k(Context base) {
        super(base);
    }

    public a_2 c(String moduleName) {
        return (method, args) -> scriptCalls.add(moduleName + "." + method + " " + args);
    }
}
