/*
 * Re-exposes in the com.tt.minigame package the 29 int style identifiers of
 * com.bytedance.miniapp.R$style, each STYLE_nn field copying the same-named field there. Nothing
 * is computed or checked, and there is no state beyond these final values.
 */
package com.tt.minigame;

/**
 * Follows the same rules as R$layout: a final class whose members are all static, so instances
 * hold nothing.
 */
public final class R$style {
    /**
     * If the source value is a compile-time constant, readers of STYLE_01 get it inlined at their
     * own compile time and must be rebuilt to see a change.
     */
    public static final int STYLE_01 = com.bytedance.miniapp.R$style.STYLE_01;
    public static final int STYLE_02 = com.bytedance.miniapp.R$style.STYLE_02;
    public static final int STYLE_03 = com.bytedance.miniapp.R$style.STYLE_03;
    public static final int STYLE_04 = com.bytedance.miniapp.R$style.STYLE_04;
    public static final int STYLE_05 = com.bytedance.miniapp.R$style.STYLE_05;
    public static final int STYLE_06 = com.bytedance.miniapp.R$style.STYLE_06;
    public static final int STYLE_07 = com.bytedance.miniapp.R$style.STYLE_07;
    public static final int STYLE_08 = com.bytedance.miniapp.R$style.STYLE_08;
    public static final int STYLE_09 = com.bytedance.miniapp.R$style.STYLE_09;
    public static final int STYLE_10 = com.bytedance.miniapp.R$style.STYLE_10;
    public static final int STYLE_11 = com.bytedance.miniapp.R$style.STYLE_11;
    public static final int STYLE_12 = com.bytedance.miniapp.R$style.STYLE_12;
    public static final int STYLE_13 = com.bytedance.miniapp.R$style.STYLE_13;
    public static final int STYLE_14 = com.bytedance.miniapp.R$style.STYLE_14;
    public static final int STYLE_15 = com.bytedance.miniapp.R$style.STYLE_15;
    public static final int STYLE_16 = com.bytedance.miniapp.R$style.STYLE_16;
    public static final int STYLE_17 = com.bytedance.miniapp.R$style.STYLE_17;
    public static final int STYLE_18 = com.bytedance.miniapp.R$style.STYLE_18;
    public static final int STYLE_19 = com.bytedance.miniapp.R$style.STYLE_19;
    public static final int STYLE_20 = com.bytedance.miniapp.R$style.STYLE_20;
    public static final int STYLE_21 = com.bytedance.miniapp.R$style.STYLE_21;
    public static final int STYLE_22 = com.bytedance.miniapp.R$style.STYLE_22;
    public static final int STYLE_23 = com.bytedance.miniapp.R$style.STYLE_23;
    public static final int STYLE_24 = com.bytedance.miniapp.R$style.STYLE_24;
    public static final int STYLE_25 = com.bytedance.miniapp.R$style.STYLE_25;
    public static final int STYLE_26 = com.bytedance.miniapp.R$style.STYLE_26;
    public static final int STYLE_27 = com.bytedance.miniapp.R$style.STYLE_27;
    public static final int STYLE_28 = com.bytedance.miniapp.R$style.STYLE_28;
    /**
     * Final entry. Names run STYLE_01 to STYLE_29 with two-digit padding, and a style added to the
     * referenced class needs a matching line here.
     */
    public static final int STYLE_29 = com.bytedance.miniapp.R$style.STYLE_29;

}
