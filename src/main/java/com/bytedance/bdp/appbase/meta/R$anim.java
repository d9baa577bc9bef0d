/*
 * Re-exports twenty int values under this package. Each public static final field takes the value
 * of the field with the identical name in the same-named class of the miniapp package, so code
 * here can read them without naming that package. No field here is changed after this class is
 * initialized.
 */
package com.bytedance.bdp.appbase.meta;

public final class R$anim {
    public static final int animRes1 = com.bytedance.miniapp.R$anim.animRes1;
    public static final int animRes10 = com.bytedance.miniapp.R$anim.animRes10;
    public static final int animRes11 = com.bytedance.miniapp.R$anim.animRes11;
    public static final int animRes12 = com.bytedance.miniapp.R$anim.animRes12;
    public static final int animRes13 = com.bytedance.miniapp.R$anim.animRes13;
    public static final int animRes14 = com.bytedance.miniapp.R$anim.animRes14;
    public static final int animRes15 = com.bytedance.miniapp.R$anim.animRes15;
    public static final int animRes16 = com.bytedance.miniapp.R$anim.animRes16;
    public static final int animRes17 = com.bytedance.miniapp.R$anim.animRes17;
    public static final int animRes18 = com.bytedance.miniapp.R$anim.animRes18;
    public static final int animRes19 = com.bytedance.miniapp.R$anim.animRes19;
    /**
     * Fields are ordered by comparing their names as text, so animRes10 through animRes19 sit
     * between animRes1 and animRes2. The order does not affect any value, because each initializer
     * reads only the other class.
     */
    public static final int animRes2 = com.bytedance.miniapp.R$anim.animRes2;
    public static final int animRes20 = com.bytedance.miniapp.R$anim.animRes20;
    public static final int animRes3 = com.bytedance.miniapp.R$anim.animRes3;
    public static final int animRes4 = com.bytedance.miniapp.R$anim.animRes4;
    public static final int animRes5 = com.bytedance.miniapp.R$anim.animRes5;
    public static final int animRes6 = com.bytedance.miniapp.R$anim.animRes6;
    public static final int animRes7 = com.bytedance.miniapp.R$anim.animRes7;
    public static final int animRes8 = com.bytedance.miniapp.R$anim.animRes8;
    public static final int animRes9 = com.bytedance.miniapp.R$anim.animRes9;
}
