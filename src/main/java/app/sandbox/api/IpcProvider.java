package app.sandbox.api;

import com.bytedance.bdp.bdpbase.ipc.BdpIPC;

/**
 * Gives the IPC client to the host process.
 */
public interface IpcProvider {
    BdpIPC getOrCreateIpc();
}
