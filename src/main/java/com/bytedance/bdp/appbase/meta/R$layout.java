/*
 * Mirrors three int values, layoutRes1 to layoutRes3, from the same-named class in the miniapp
 * package.
 */
package com.bytedance.bdp.appbase.meta;

public final class R$layout {
    public static final int layoutRes1 = com.bytedance.miniapp.R$layout.layoutRes1;
    public static final int layoutRes2 = com.bytedance.miniapp.R$layout.layoutRes2;
    public static final int layoutRes3 = com.bytedance.miniapp.R$layout.layoutRes3;
}
