/*
 * Mirrors ten int values from the same-named class in the miniapp package; each field takes the
 * value of the field with the identical name.
 */
package com.bytedance.bdp.appbase.meta;

public final class R$drawable {
    public static final int drawableRes1 = com.bytedance.miniapp.R$drawable.drawableRes1;
    /**
     * drawableRes10 comes before drawableRes2 because the names are sorted as text: at the first
     * differing character, '1' is less than '2'.
     */
    public static final int drawableRes10 = com.bytedance.miniapp.R$drawable.drawableRes10;
    public static final int drawableRes2 = com.bytedance.miniapp.R$drawable.drawableRes2;
    public static final int drawableRes3 = com.bytedance.miniapp.R$drawable.drawableRes3;
    public static final int drawableRes4 = com.bytedance.miniapp.R$drawable.drawableRes4;
    public static final int drawableRes5 = com.bytedance.miniapp.R$drawable.drawableRes5;
    public static final int drawableRes6 = com.bytedance.miniapp.R$drawable.drawableRes6;
    public static final int drawableRes7 = com.bytedance.miniapp.R$drawable.drawableRes7;
    public static final int drawableRes8 = com.bytedance.miniapp.R$drawable.drawableRes8;
    public static final int drawableRes9 = com.bytedance.miniapp.R$drawable.drawableRes9;
}
