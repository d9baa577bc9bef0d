/*
 * Copies six int values, colorRes1 to colorRes6, one-to-one from the like-named fields of the
 * same-named class in the miniapp package.
 */
package com.bytedance.bdp.appbase.meta;

public final class R$color {
    public static final int colorRes1 = com.bytedance.miniapp.R$color.colorRes1;
    public static final int colorRes2 = com.bytedance.miniapp.R$color.colorRes2;
    public static final int colorRes3 = com.bytedance.miniapp.R$color.colorRes3;
    public static final int colorRes4 = com.bytedance.miniapp.R$color.colorRes4;
    public static final int colorRes5 = com.bytedance.miniapp.R$color.colorRes5;
    public static final int colorRes6 = com.bytedance.miniapp.R$color.colorRes6;
}
