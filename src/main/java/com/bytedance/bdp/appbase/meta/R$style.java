/*
 * Re-exports fifteen int values, styleRes1 to styleRes15, each initialized from the field of the
 * identical name in the same-named class of the miniapp package. Like the other classes in this
 * package, it holds no logic, only these copies.
 */
package com.bytedance.bdp.appbase.meta;

public final class R$style {
    public static final int styleRes1 = com.bytedance.miniapp.R$style.styleRes1;
    /**
     * styleRes10 through styleRes15 sit between styleRes1 and styleRes2 because the names are
     * sorted as text, not by number.
     */
    public static final int styleRes10 = com.bytedance.miniapp.R$style.styleRes10;
    public static final int styleRes11 = com.bytedance.miniapp.R$style.styleRes11;
    public static final int styleRes12 = com.bytedance.miniapp.R$style.styleRes12;
    public static final int styleRes13 = com.bytedance.miniapp.R$style.styleRes13;
    public static final int styleRes14 = com.bytedance.miniapp.R$style.styleRes14;
    public static final int styleRes15 = com.bytedance.miniapp.R$style.styleRes15;
    public static final int styleRes2 = com.bytedance.miniapp.R$style.styleRes2;
    public static final int styleRes3 = com.bytedance.miniapp.R$style.styleRes3;
    public static final int styleRes4 = com.bytedance.miniapp.R$style.styleRes4;
    public static final int styleRes5 = com.bytedance.miniapp.R$style.styleRes5;
    public static final int styleRes6 = com.bytedance.miniapp.R$style.styleRes6;
    public static final int styleRes7 = com.bytedance.miniapp.R$style.styleRes7;
    public static final int styleRes8 = com.bytedance.miniapp.R$style.styleRes8;
    public static final int styleRes9 = com.bytedance.miniapp.R$style.styleRes9;
}
