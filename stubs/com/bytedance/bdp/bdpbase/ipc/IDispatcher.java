package com.bytedance.bdp.bdpbase.ipc;

/**
 * Stand-in for the mini-app runtime's IPC dispatcher (the vendor runtime is not here): where the IPC client runs calls.
 */
public interface IDispatcher {
    void enqueue(Runnable runnable);
}
