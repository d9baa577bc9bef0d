// Stand-in for the mini-app runtime's IPC dispatcher (the vendor runtime is not here): where the IPC client runs calls.
package com.bytedance.bdp.bdpbase.ipc;

public interface IDispatcher {
    void enqueue(Runnable runnable);
}
