/*
 * Static logging front end that prefixes each tag and hands the message, an android.util.Log level
 * and an optional throwable to the AlveNixConfigManager singleton. The plain variants drop a null
 * message. The throwable variants with a check drop the call only when both message and throwable
 * are null; logErrorThrowable and logWarnThrowable forward every call. logLevel is shared static
 * state that isDebug reads to decide whether the debug-only helpers throw.
 */
package com.tt.ug.alvenix.game;

import android.util.Log;

/**
 * Every call is forwarded to AlveNixConfigManager.reportALogEvent with the tag prefixed; for
 * example, tag "web" becomes "pangrowth-alvenix-web".
 */
public final class Logger2 {
    public static final String TAG = "pangrowth-alvenix";

    /**
     * Default 6; isDebug treats 3 or lower as debug, so with the default nothing here throws.
     */
    public static int logLevel = 6;

    private static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static boolean isDebug() {
        return logLevel <= 3;
    }

    public static void logInfo(String tag, String info) {
        if (info == null) {
            return;
        }

        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.INFO, newTag, info,null);
    }

    private static void logInfo(String tag, String info, Throwable obj) {
        // A message alone or a throwable alone is enough to report.
        if (info == null && obj == null) {
            return;
        }

        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.INFO, newTag, info, obj);
    }

    /**
     * TAG plus the prefix gives "pangrowth-alvenix-pangrowth-alvenix".
     */
    private static void logInfoDefault(String info) {
        logInfo(TAG, info);
    }

    public static void logError(String tag, String info) {
        if (info == null) {
            return;
        }

        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.ERROR, newTag, info,null);
    }

    public static void logErrorThrowable(String tag, String error, Throwable obj) {
        // No null check here: a call with both message and throwable null is still forwarded.
        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.ERROR, newTag, error, obj);
    }

    public static void logErrorDefault(String info) {
        logError(TAG, info);
    }

    public static void logWarnThrowable(String tag, String warn, Throwable obj) {
        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.WARN, newTag, warn, obj);
    }

    public static void logWarn(String tag, String warn) {
        if (warn == null) {
            return;
        }

        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.WARN, newTag, warn,null);
    }

    private static void logWarnDefault(String warn) {
        logWarn(TAG, warn);
    }

    public static void logVerbose(String tag, String debug) {
        if (debug == null) {
            return;
        }

        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.VERBOSE, newTag, debug,null);
    }

    private static void logVerboseThrowable(String tag, String debug, Throwable e) {
        if (debug == null && e == null) {
            return;
        }

        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.VERBOSE, newTag, debug, e);
    }

    private static void logVerboseDefault(String debug) {
        logVerbose(TAG, debug);
    }

    public static void logDebugThrowable(String tag, String debug, Throwable e) {
        if (debug == null && e == null) {
            return;
        }

        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.DEBUG, newTag, debug,e);
    }

    public static void logDebug(String tag, String debug) {
        if (debug == null) {
            return;
        }

        String newTag = "pangrowth-alvenix" + "-" +tag;
        AlveNixConfigManager.getInstance().reportALogEvent(Log.DEBUG, newTag, debug,null);
    }

    public static void logDebugDefault(String debug) {
        logDebug(TAG, debug);
    }

    /**
     * Keeps the part after the last dot: "a.b.Foo" gives "Foo"; a name without a dot is returned
     * whole.
     */
    private static String simpleClassName(String clsName) {
        int index = clsName.lastIndexOf('.');
        return index < 0 ? clsName : clsName.substring(index + 1);
    }

    /**
     * A non-null throwable's stack trace is printed in every mode; only in debug (logLevel 3 or
     * lower) is it then rethrown wrapped, so the failure surfaces at the call site.
     */
    private static void printAndThrow(Throwable e) {
        if (e != null) {
            e.printStackTrace();
            if (isDebug()) {
                throw new RuntimeException("Error! Now in debug, we alert to you to correct it !", e);
            }
        }
    }


    private static void throwIfDebug(String msg) {
        if (isDebug()) {
            throw new IllegalStateException(msg);
        }
    }

    private static void logCallerStack(String tag, int depth) {
        try {
            // Throwing and catching a fresh Exception captures the current call stack.
            throw new Exception();
        } catch (Exception exception) {
            StackTraceElement[] stack = exception.getStackTrace();
            StringBuilder callStack = new StringBuilder();

            // depth caps how many frames are read and never exceeds the stack length.
            int minDepth = Math.min(depth, stack.length);

            // Index 0 is this method itself, so reading starts at 1; depth 4 yields up to three
            // lines, nearest caller first, each as SimpleClass.method.
            for (int i = 1 ; i < minDepth; i++) {
                if (i > 1) {
                    callStack.append("\n");
                }
                callStack.append(simpleClassName(stack[i].getClassName())).append(".").append(stack[i].getMethodName());
            }

            logVerbose(tag, callStack.toString());
        }
    }


    private static void logThrowable(Throwable throwable) {
        if (throwable != null) {
            // The throwable is non-null, so the call is reported even when its message is null;
            // TAG gets the prefix again, as in the default variants.
            Logger2.logDebugThrowable(TAG, throwable.getMessage(), throwable);
        }
    }

}
