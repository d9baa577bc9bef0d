/*
 * Marks methods and constructors whose execution LogAspect wraps with start and end log lines;
 * CLASS retention keeps the mark in class files but hides it from reflection.
 */
package com.bytedance.sdk.dp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface ElapsedLog {
}
