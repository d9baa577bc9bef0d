/*
 * Logs calls to code marked with CommonLog or ElapsedLog through AspectJ advice, and writes only
 * when the AdCLog class can be loaded. Pointcut strings match the execution of annotated methods
 * and constructors. The around advice reads the declaring class, name and arguments, writes a
 * start line, runs the wrapped code, then writes an end line with its result. The result of the
 * AdCLog lookup is cached in a static flag that every log call reads.
 */
package com.bytedance.sdk.dp.annotation;

import android.os.SystemClock;

import com.pangrowth.adclog.AdCLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class LogAspect {

    // 0: 未检测, 1: 存在, -1: 不存在
    private static int hasAdcLog = 0;

    public static LogAspect aspectOf() {
        return new LogAspect();
    }

    private static boolean isAdCLogExists() {
        // The lookup runs only while the flag is still 0; once it has stored 1 or -1, later calls
        // reuse that value and skip Class.forName.
        if (hasAdcLog == 0) {
            try {
                Class<?> aClass = Class.forName("com.pangrowth.adclog.AdCLog");
                hasAdcLog = aClass == null ? -1 : 1;
            } catch (ClassNotFoundException e) {
                hasAdcLog = -1;
            }
        }
        return hasAdcLog == 1 ? true : false;
    }

    /**
     * When AdCLog is absent the message is dropped silently, so advice can call this without
     * checking first.
     */
    public static void log(String tag, String msg) {
        if (isAdCLogExists()) {
            AdCLog.d(tag, msg);
        }
    }

    private static final String POINTCUT_LOG_METHOD = "execution(@com.bytedance.sdk.dp.annotation.CommonLog * *(..))";
    private static final String POINTCUT_LOG_CONSTRUCTOR = "execution(@com.bytedance.sdk.dp.annotation.CommonLog *.new(..))";

    // ------ start 方法打印 ------
    // 声明切点
    @Pointcut(POINTCUT_LOG_METHOD)
    private void logMethod() {
    }

    // 添加增强，目标在切点中
    @Before("logMethod() || logConstructor()")
    public void beforeMethodLog(final JoinPoint joinPoint) {
    }

    // 声明切点
    @Pointcut(POINTCUT_LOG_CONSTRUCTOR)
    private void logConstructor() {
    }


    // ------ start 方法打印 ------
    private static final String POINTCUT_LOG_METHOD_ELAPSED = "execution(@com.bytedance.sdk.dp.annotation.ElapsedLog * *(..))";
    private static final String POINTCUT_LOG_CONSTRUCTOR_ELAPSED = "execution(@com.bytedance.sdk.dp.annotation.ElapsedLog *.new(..))";


    @Pointcut(POINTCUT_LOG_METHOD_ELAPSED)
    private void elapsedMethod() {
    }

    @Pointcut(POINTCUT_LOG_CONSTRUCTOR_ELAPSED)
    private void elapsedConstructor() {
    }

    /**
     * Wraps every execution matched by either ElapsedLog pointcut and passes the wrapped code's
     * return value back unchanged.
     */
    @Around("elapsedMethod() || elapsedConstructor()")
    public Object methodElapsedLog(final ProceedingJoinPoint joinPoint) throws Throwable {
        SystemClock.elapsedRealtime();

        String methodName = null;
        String className = null;
        StringBuilder sb = new StringBuilder();
        // Any exception while reading the signature or arguments is swallowed, so logging never
        // blocks the call; if it happens before the names are set, the tag becomes
        // DPSdk-null$null.
        try {
            className = joinPoint.getSignature().getDeclaringTypeName();
            methodName = joinPoint.getSignature().getName();
            for (Object arg : joinPoint.getArgs()) {
                // Each argument is followed by a comma and a space, so arguments (5, null) build
                // "5, null, " with the trailing separator kept.
                sb.append(arg == null ? "null, " : arg.toString() + ", ");
            }
        } catch (Exception e) {
        }
        // With no arguments the message is just "start"; for the example above it becomes "start,
        // args = 5, null, ".
        String par = sb.toString().isEmpty() ? "" : ", args = " + sb.toString();
        // The tag has the form DPSdk-<declaring class>$<name>, for example DPSdk-com.a.Foo$bar.
        log("DPSdk-" + className + "$" + methodName, "start" + par);

        // If the wrapped code throws, the exception propagates and no end line is written.
        Object obj = joinPoint.proceed();

        // String concatenation prints a null result as the text null.
        log("DPSdk-" + className + "$" + methodName, "end, result = " + obj);

        return obj;
    }
}
