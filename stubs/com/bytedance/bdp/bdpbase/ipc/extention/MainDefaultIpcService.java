// Stand-in for the host process's IPC service of the mini-app runtime (the vendor runtime is not here): with one
// process, nothing binds to it.
package com.bytedance.bdp.bdpbase.ipc.extention;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MainDefaultIpcService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
