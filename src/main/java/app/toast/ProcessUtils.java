/*
 * Finds this process's name and reports whether it equals the app's package name. The name comes
 * from the running-process list, or otherwise from /proc/<pid>/cmdline. Both the name and the
 * yes/no answer are kept in static fields, so the lookup runs once.
 */
package app.toast;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtils {
    public static String processName = null;
    public static Boolean mainProcessCache = null;

    /** This process's name, found the way isMainProcess finds it. */
    public static String getProcessName(Context context) {
        // Called only for its side effect of filling processName. The result is null when context
        // is null or both lookups fail.
        isMainProcess(context);
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        if(mainProcessCache != null)
            return mainProcessCache;

        // A null context returns false without caching, so a later call that has a context can
        // still compute the answer.
        if(context == null) {
            return false;
        }

        String _processName = processName;

        // 先通过 ActivityManager 查询当前进程名，查不到时读取 /proc/<pid>/cmdline
        if(TextUtils.isEmpty(_processName)){
            boolean found = false;
            try {
                int pid = android.os.Process.myPid();
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                for(ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()){
                    if(appProcess.pid == pid){
                        _processName = processName = appProcess.processName;
                        found = true;
                        break;
                    }
                }
            } catch (Exception e){
            }

            if(!found){
                _processName = null;
                BufferedReader reader = null;
                try {
                    int pid = android.os.Process.myPid();
                    reader = new BufferedReader(new InputStreamReader( new FileInputStream("/proc/" + pid + "/cmdline"), "iso-8859-1"));
                    int c;
                    StringBuilder sb = new StringBuilder();
                    // cmdline holds the name followed by a NUL byte and then arguments, so reading
                    // stops at the first NUL (0) or at end of file (-1). ISO-8859-1 maps each byte
                    // to exactly one char.
                    while ((c = reader.read()) > 0) {
                        sb.append((char) c);
                    }
                    _processName = processName = sb.toString();
                } catch (Throwable e) {
                    _processName = processName= null;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        // When no name was found, the false answer is not cached and the next call retries.
        if(_processName == null)
            return false;

        // Secondary processes are named like "<package>:remote", which does not equal the package
        // name, so they give false.
        mainProcessCache = _processName.equals(context.getPackageName());
        return mainProcessCache;
    }
}
