/*
 * Declares an empty final class with no fields or methods.
 */
package com.bytedance.news.preload.cache;

public final class R$dimen {
}
