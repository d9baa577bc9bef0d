// Stand-in for the Lynx engine's native module with a context (the engine is a host program, not here): the engine
// makes one per page with the page's context and calls its @LynxMethod methods from the page's script.
package com.lynx.jsbridge;

import com.lynx.tasm.behavior.k;

public abstract class LynxContextModule {
    protected final k mLynxContext;

    public LynxContextModule(k context) {
        mLynxContext = context;
    }
}
