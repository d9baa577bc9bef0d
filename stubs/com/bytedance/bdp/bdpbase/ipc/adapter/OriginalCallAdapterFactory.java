// Stand-in for the mini-app runtime's IPC call adapter (the vendor runtime is not here): calls keep their own
// return types, so there is nothing to adapt.
package com.bytedance.bdp.bdpbase.ipc.adapter;

public final class OriginalCallAdapterFactory {
    public static OriginalCallAdapterFactory create() {
        return new OriginalCallAdapterFactory();
    }
}
