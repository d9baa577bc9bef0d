/*
 * Turns each call's varargs into one space-joined string with buildMessage, prefixes the tag with
 * prefixTag, and passes both to the LogPrinter service, which it fetches from BdpManager on every
 * call. In debug mode, buildMessage first writes a header with the caller's file, the process id
 * and method:line. The static fields pid, debugEnabled and testEnv are shared by every instance.
 * error prints nothing unless isLoggable. warn also shows a toast when isLoggable. log rethrows a
 * trailing Throwable in the local test environment.
 */
package app.log;

import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.sandbox.api.AppHolder;
import app.sandbox.api.LogPrinter;
import app.sandbox.api.HostInfoService;
import app.sandbox.api.AppInfo;
import app.toast.ToastHelper;
import app.sandbox.api.BdpManager;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DefaultLogger implements LogApi {
    /**
     * Cached process id, filled by buildMessage on the first debug message; 0 or below means it
     * has not been read yet.
     */
    public static int pid;
    /**
     * Pushed into the printer by getPrinter on every log call, so a change applies from the next
     * message.
     */
    public static boolean debugEnabled = true;
    /**
     * Empty until isLocalTest reads the host app's env; after that a non-empty value is never
     * looked up again.
     */
    public static String testEnv = "";

    /**
     * Each object is appended after one space, and null is written as "null". Without debug, ("a",
     * null, 3) gives " a null 3". With debug, a header such as "Foo.java (1234) [run:42]" comes
     * first.
     */
    public static String buildMessage(Object[] objects) {
        StringBuilder message = new StringBuilder();
        int line = -1;
        if (BdpManager.getInstance().isDebug()) {
            String methodName = "unknown";
            String fileName = "";
            // Frame 3 is the code that called the static logging facade.
            StackTraceElement[] stactTraces = (new Throwable()).getStackTrace();
            // If the trace has three frames or fewer, the header keeps "unknown", an empty file
            // name and line -1.
            if (stactTraces.length > 3 && stactTraces[3] != null) {
                methodName = stactTraces[3].getMethodName();
                line = stactTraces[3].getLineNumber();
                fileName = stactTraces[3].getFileName();
            }

            message.append(fileName).append(" (");
            // Process.myPid is called once, and the cached value is reused after that.
            if (pid <= 0) {
                pid = Process.myPid();
            }

            message.append(pid).append(") [").append(methodName).append(':').append(line).append(']');
        }

        Object[] array = objects;
        // The varargs array itself must be non-null; a null array throws NullPointerException on
        // this length read.
        int length = objects.length;

        for (int index = 0; index < length; ++index) {
            Object obj = array[index];
            message.append(" ");
            if (obj != null) {
                message.append(obj);
            } else {
                message.append("null");
            }
        }

        return message.toString();
    }

    /**
     * True only when env equals "local_test". While env stays empty or null, TextUtils.isEmpty
     * keeps the check true, so the service is queried again on each call.
     */
    public boolean isLocalTest() {
        if (TextUtils.isEmpty(testEnv)) {
            testEnv = ((AppInfo) BdpManager.getInstance().getService(HostInfoService.class).getAppInfo()).env;
        }
        return "local_test".equals(testEnv);
    }

    /**
     * null becomes "tma" and "net" becomes "tma_net", while "tma_net" is returned unchanged so the
     * prefix never doubles.
     */
    public static String prefixTag(@Nullable String tag) {
        if (tag == null) {
            return "tma";
        } else {
            return !tag.startsWith("tma_") ? "tma_" + tag : tag;
        }
    }

    /**
     * The printer is looked up on every call rather than held, so it always reflects the currently
     * registered service.
     */
    public static LogPrinter getPrinter() {
        LogPrinter logPrinter = BdpManager.getInstance().getService(LogPrinter.class);
        logPrinter.setDebugEnabled(debugEnabled);
        return logPrinter;
    }

    /**
     * Prints at the printer's plain level, then, when isLoggable, shows a toast of a second
     * buildMessage of the same objects with duration argument 1.
     */
    @Override
    public void warn(String tag, Object... objects) {
        String content = buildMessage(objects);
        tag = prefixTag(tag);
        this.isLoggable();
        getPrinter().print(tag, content);
        if (this.isLoggable()) {
            ToastHelper.INSTANCE.showToast(AppHolder.getContext(), buildMessage(objects), 1);
        }

    }

    public final boolean isLoggable(){
        return BdpManager.getInstance().isDebug() || isLocalTest();
    }

    @Override
    public void info(String tag, Object... objects) {
        String content = buildMessage(objects);
        tag = prefixTag(tag);
        this.isLoggable();
        getPrinter().print(tag, content);

    }

    /**
     * The message is built only inside the check, so nothing is formatted or printed when not
     * loggable.
     */
    @Override
    public void error(String tag, Object... objects) {
        tag = prefixTag(tag);
        if (this.isLoggable()) {
            String content = buildMessage(objects);
            getPrinter().error(tag, content);
        }

    }

    @Override
    public void verbose(String tag, Object... objects) {
        String content = buildMessage(objects);
        tag = prefixTag(tag);
        this.isLoggable();
        getPrinter().verbose(tag, content);

    }

    @Override
    public void debug(String tag, Object... objects) {
        String content = buildMessage(objects);
        tag = prefixTag(tag);
        this.isLoggable();
        getPrinter().debug(tag, content);

    }

    @Override
    public void log(String tag, Object... objects) {
        String content = buildMessage(objects);
        tag = prefixTag(tag);
        this.isLoggable();
        // The message is printed before any rethrow, so the throwable's text reaches the log
        // first.
        getPrinter().print(tag, content);
        // In the local test environment a trailing throwable is rethrown.
        if (this.isLocalTest() && objects.length > 0) {
            Object last = objects[objects.length - 1];
            if (last instanceof Throwable) {
                throw new RuntimeException((Throwable) last);
            }
        }

    }

    /**
     * The stack trace goes to standard error only when debug or local test is on.
     */
    @Override
    public void logException(Throwable e) {
        if (this.isLoggable()) {
            e.printStackTrace();
        }

    }
}
