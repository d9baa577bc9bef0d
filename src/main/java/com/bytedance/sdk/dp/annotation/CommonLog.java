/*
 * Marks constructors and methods for the CommonLog before-advice in LogAspect; RUNTIME retention
 * also leaves the mark visible to reflection.
 */
package com.bytedance.sdk.dp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CommonLog {
}
