/*
 * Lazily builds one BdpIPC client per provider that talks to MainDefaultIpcService inside the host
 * app's own package and hands queued calls to the I/O thread pool. The bind callback registered on
 * that client keeps the link alive. A dead binder leads to a rebind only while a process named
 * exactly after the host package is running, and a failed bind is retried by posting bind() to the
 * TaskScheduler service. The callbacks and getOrCreateIpc share the ipc field, which is assigned
 * before the callback is set.
 */
package app.sandbox.api;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.bytedance.bdp.bdpbase.ipc.BdpIPC;
import com.bytedance.bdp.bdpbase.ipc.IDispatcher;
import com.bytedance.bdp.bdpbase.ipc.adapter.OriginalCallAdapterFactory;
import com.bytedance.bdp.bdpbase.ipc.extention.MainDefaultIpcService;

import java.util.List;

import app.log.Log2;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BdpIpcProvider implements IpcProvider {

    /**
     * Null until the first getOrCreateIpc call. Because the field is public, code reading it
     * directly skips the lock and can see null.
     */
    public BdpIPC ipc;

    /**
     * Builds at most one BdpIPC per provider. It is synchronized so concurrent first calls cannot
     * both build one. The target is MainDefaultIpcService in the host's own package, and calls are
     * queued on the I/O pool.
     */
    @Override
    public synchronized BdpIPC getOrCreateIpc() {
        if (ipc == null) {
            final Context hostContext = AppHolder.getApplication().getApplicationContext();
            this.ipc = new BdpIPC.Builder(hostContext)
                    .addCallAdapterFactory(OriginalCallAdapterFactory.create())
                    .packageName(hostContext.getPackageName())
                    .className(MainDefaultIpcService.class.getName())
                    .dispatcher(new IDispatcher() {
                        @Override
                        public void enqueue(Runnable runnable) {
                            ThreadPools.io().execute(runnable);
                        }
                    }).build();

            // Registered right after ipc is assigned, so every ipc.bind() call inside these
            // callbacks uses the client built just above.
            ipc.setBindCallback(new BdpIPC.BindCallback() {
                // Binding is only allowed while the host's main process is running.
                @Override
                public boolean isBindEnable() {
                    Context context = AppHolder.getApplication().getApplicationContext();
                    String pkgName = context.getPackageName();
                    // If getSystemService returns null, appProcesses stays null and the method
                    // reports false, so no rebind happens.
                    ActivityManager activityManager = (ActivityManager) (context.getApplicationContext()
                            .getSystemService(Context.ACTIVITY_SERVICE));

                    List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
                    if (activityManager != null) {
                        appProcesses = activityManager.getRunningAppProcesses();
                    }

                    ActivityManager.RunningAppProcessInfo host = null;
                    if (appProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                            // The match is by exact process name, so only a process named after
                            // the package counts; one named "pkg:remote", for example, does not.
                            if (TextUtils.equals(appProcess.processName, pkgName)) {
                                host = appProcess;
                                break;
                            }
                        }
                    }
                    return host != null;
                }

                @Override
                public void binderDied() {
                    // Re-checks that the host is alive, so a binder death caused by the host
                    // exiting only logs an error instead of binding again.
                    if (isBindEnable()) {
                        Log2.info("BdpIPC", "binderDied rebind");
                        ipc.bind();
                    } else {
                        Log2.error("BdpIPC", "binderDied host died");
                    }
                }

                @Override
                public void onBind(boolean success) {
                    // After a failed bind, bind() is called again through the TaskScheduler
                    // service. A successful bind is not repeated here.
                    if (!success) {
                        // Every failed onBind posts one more bind() attempt, and this code keeps
                        // no count of attempts.
                        BdpManager.getInst().getService(TaskScheduler.class).post(new Runnable() {
                            @Override
                            public void run() {
                                ipc.bind();
                            }
                        });
                    }
                }

                @Override
                public void onUnBind() {
                    Log2.warn("BdpIPC", "onUnBind");
                }
            });
        }
        return ipc;
    }

}
