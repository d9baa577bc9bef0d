/*
 * Re-exposes the style resource identifiers of the R$style class in the miniapp package within
 * this package, styleRes1 through styleRes38, each a static final int copied from the source field
 * with the same name. Like the layout aliases, the class holds no logic or mutable state. Values
 * come from the source at class initialization, or are treated as constants when the source fields
 * are constant expressions.
 */
package com.bytedance.bdp.bdpplatform;

/**
 * All 38 members are static, so the implicit public constructor yields an instance with nothing in
 * it. Reading the fields through the class is the only useful access.
 */
public final class R$style {
  /**
   * Bound by name to styleRes1 in the source class, so renaming or removing that field there stops
   * this line from compiling.
   */
  public static final int styleRes1 = com.bytedance.miniapp.R$style.styleRes1;
  public static final int styleRes2 = com.bytedance.miniapp.R$style.styleRes2;
  public static final int styleRes3 = com.bytedance.miniapp.R$style.styleRes3;
  public static final int styleRes4 = com.bytedance.miniapp.R$style.styleRes4;
  public static final int styleRes5 = com.bytedance.miniapp.R$style.styleRes5;
  public static final int styleRes6 = com.bytedance.miniapp.R$style.styleRes6;
  public static final int styleRes7 = com.bytedance.miniapp.R$style.styleRes7;
  public static final int styleRes8 = com.bytedance.miniapp.R$style.styleRes8;
  public static final int styleRes9 = com.bytedance.miniapp.R$style.styleRes9;
  public static final int styleRes10 = com.bytedance.miniapp.R$style.styleRes10;
  public static final int styleRes11 = com.bytedance.miniapp.R$style.styleRes11;
  public static final int styleRes12 = com.bytedance.miniapp.R$style.styleRes12;
  public static final int styleRes13 = com.bytedance.miniapp.R$style.styleRes13;
  public static final int styleRes14 = com.bytedance.miniapp.R$style.styleRes14;
  public static final int styleRes15 = com.bytedance.miniapp.R$style.styleRes15;
  public static final int styleRes16 = com.bytedance.miniapp.R$style.styleRes16;
  public static final int styleRes17 = com.bytedance.miniapp.R$style.styleRes17;
  public static final int styleRes18 = com.bytedance.miniapp.R$style.styleRes18;
  /**
   * No field reads another field of this class, so declaration order does not matter. Only each
   * field's own source name decides its value.
   */
  public static final int styleRes19 = com.bytedance.miniapp.R$style.styleRes19;
  public static final int styleRes20 = com.bytedance.miniapp.R$style.styleRes20;
  public static final int styleRes21 = com.bytedance.miniapp.R$style.styleRes21;
  public static final int styleRes22 = com.bytedance.miniapp.R$style.styleRes22;
  public static final int styleRes23 = com.bytedance.miniapp.R$style.styleRes23;
  public static final int styleRes24 = com.bytedance.miniapp.R$style.styleRes24;
  public static final int styleRes25 = com.bytedance.miniapp.R$style.styleRes25;
  public static final int styleRes26 = com.bytedance.miniapp.R$style.styleRes26;
  public static final int styleRes27 = com.bytedance.miniapp.R$style.styleRes27;
  public static final int styleRes28 = com.bytedance.miniapp.R$style.styleRes28;
  public static final int styleRes29 = com.bytedance.miniapp.R$style.styleRes29;
  public static final int styleRes30 = com.bytedance.miniapp.R$style.styleRes30;
  public static final int styleRes31 = com.bytedance.miniapp.R$style.styleRes31;
  public static final int styleRes32 = com.bytedance.miniapp.R$style.styleRes32;
  public static final int styleRes33 = com.bytedance.miniapp.R$style.styleRes33;
  public static final int styleRes34 = com.bytedance.miniapp.R$style.styleRes34;
  public static final int styleRes35 = com.bytedance.miniapp.R$style.styleRes35;
  public static final int styleRes36 = com.bytedance.miniapp.R$style.styleRes36;
  public static final int styleRes37 = com.bytedance.miniapp.R$style.styleRes37;
  /**
   * Last of the 38 aliases. A style added to the source class needs its own matching line here
   * before it can be reached through this class.
   */
  public static final int styleRes38 = com.bytedance.miniapp.R$style.styleRes38;
}
