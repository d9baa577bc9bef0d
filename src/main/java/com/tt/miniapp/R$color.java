/*
 * Republishes, under package com.tt.miniapp, the int color resource identifiers defined in
 * com.bytedance.miniapp.R$color, so code in this package can name them without referring to the
 * other class. Each of the 116 fields, color0 through color115, is read from the field of the same
 * name in that class when this class is initialized, and it keeps that value afterwards. Nothing
 * here computes or checks a value, so each identifier is only as correct as the source field it
 * copies.
 */
package com.tt.miniapp;

/**
 * Declared final so it cannot be subclassed, and it has no methods or instance state, so all
 * access goes through its static fields. The dollar sign is part of this top-level class name, so
 * callers write R$color, not R.color, to reach it.
 */
public final class R$color {
  /**
   * Every field follows this pattern, with the same name on both sides. Renaming or removing a
   * source field therefore breaks compilation here instead of failing at run time. If the source
   * field is a compile-time constant, this field is one too, and javac copies its int into every
   * class that reads it, so those classes must be recompiled when the source value changes.
   */
  public static final int color0 = com.bytedance.miniapp.R$color.color0;
  
  public static final int color1 = com.bytedance.miniapp.R$color.color1;
  
  /**
   * Fields are sorted as strings, not as numbers. color1 comes before color10, and color10 before
   * color100, because each shorter name is a prefix of the next. Anyone looking for a field should
   * search by name rather than count down by number.
   */
  public static final int color10 = com.bytedance.miniapp.R$color.color10;
  
  /**
   * color100 through color115 sit here, between color10 and color11. Comparing color100 with
   * color11 character by character, the first difference is '0' against '1', so every three-digit
   * name in this class sorts before color11. A new color116 would belong after color115 and before
   * color11 to keep the order.
   */
  public static final int color100 = com.bytedance.miniapp.R$color.color100;
  
  public static final int color101 = com.bytedance.miniapp.R$color.color101;
  
  public static final int color102 = com.bytedance.miniapp.R$color.color102;
  
  public static final int color103 = com.bytedance.miniapp.R$color.color103;
  
  public static final int color104 = com.bytedance.miniapp.R$color.color104;
  
  public static final int color105 = com.bytedance.miniapp.R$color.color105;
  
  public static final int color106 = com.bytedance.miniapp.R$color.color106;
  
  public static final int color107 = com.bytedance.miniapp.R$color.color107;
  
  public static final int color108 = com.bytedance.miniapp.R$color.color108;
  
  public static final int color109 = com.bytedance.miniapp.R$color.color109;
  
  public static final int color11 = com.bytedance.miniapp.R$color.color11;
  
  public static final int color110 = com.bytedance.miniapp.R$color.color110;
  
  public static final int color111 = com.bytedance.miniapp.R$color.color111;
  
  public static final int color112 = com.bytedance.miniapp.R$color.color112;
  
  public static final int color113 = com.bytedance.miniapp.R$color.color113;
  
  public static final int color114 = com.bytedance.miniapp.R$color.color114;
  
  public static final int color115 = com.bytedance.miniapp.R$color.color115;
  
  /**
   * Numbering resumes with color12 after the three-digit block, and each two-digit run in this
   * class is followed by the next single-digit name.
   */
  public static final int color12 = com.bytedance.miniapp.R$color.color12;
  
  public static final int color13 = com.bytedance.miniapp.R$color.color13;
  
  public static final int color14 = com.bytedance.miniapp.R$color.color14;
  
  public static final int color15 = com.bytedance.miniapp.R$color.color15;
  
  public static final int color16 = com.bytedance.miniapp.R$color.color16;
  
  public static final int color17 = com.bytedance.miniapp.R$color.color17;
  
  public static final int color18 = com.bytedance.miniapp.R$color.color18;
  
  public static final int color19 = com.bytedance.miniapp.R$color.color19;
  
  /**
   * color2 follows color19: at the sixth character, '2' is greater than '1', and the name is
   * shorter than color20, which has it as a prefix, so it comes first in that run.
   */
  public static final int color2 = com.bytedance.miniapp.R$color.color2;
  
  public static final int color20 = com.bytedance.miniapp.R$color.color20;
  
  public static final int color21 = com.bytedance.miniapp.R$color.color21;
  
  public static final int color22 = com.bytedance.miniapp.R$color.color22;
  
  public static final int color23 = com.bytedance.miniapp.R$color.color23;
  
  public static final int color24 = com.bytedance.miniapp.R$color.color24;
  
  public static final int color25 = com.bytedance.miniapp.R$color.color25;
  
  public static final int color26 = com.bytedance.miniapp.R$color.color26;
  
  public static final int color27 = com.bytedance.miniapp.R$color.color27;
  
  public static final int color28 = com.bytedance.miniapp.R$color.color28;
  
  public static final int color29 = com.bytedance.miniapp.R$color.color29;
  
  public static final int color3 = com.bytedance.miniapp.R$color.color3;
  
  public static final int color30 = com.bytedance.miniapp.R$color.color30;
  
  public static final int color31 = com.bytedance.miniapp.R$color.color31;
  
  public static final int color32 = com.bytedance.miniapp.R$color.color32;
  
  public static final int color33 = com.bytedance.miniapp.R$color.color33;
  
  public static final int color34 = com.bytedance.miniapp.R$color.color34;
  
  public static final int color35 = com.bytedance.miniapp.R$color.color35;
  
  public static final int color36 = com.bytedance.miniapp.R$color.color36;
  
  public static final int color37 = com.bytedance.miniapp.R$color.color37;
  
  public static final int color38 = com.bytedance.miniapp.R$color.color38;
  
  public static final int color39 = com.bytedance.miniapp.R$color.color39;
  
  public static final int color4 = com.bytedance.miniapp.R$color.color4;
  
  public static final int color40 = com.bytedance.miniapp.R$color.color40;
  
  public static final int color41 = com.bytedance.miniapp.R$color.color41;
  
  public static final int color42 = com.bytedance.miniapp.R$color.color42;
  
  public static final int color43 = com.bytedance.miniapp.R$color.color43;
  
  public static final int color44 = com.bytedance.miniapp.R$color.color44;
  
  public static final int color45 = com.bytedance.miniapp.R$color.color45;
  
  public static final int color46 = com.bytedance.miniapp.R$color.color46;
  
  public static final int color47 = com.bytedance.miniapp.R$color.color47;
  
  public static final int color48 = com.bytedance.miniapp.R$color.color48;
  
  public static final int color49 = com.bytedance.miniapp.R$color.color49;
  
  public static final int color5 = com.bytedance.miniapp.R$color.color5;
  
  public static final int color50 = com.bytedance.miniapp.R$color.color50;
  
  public static final int color51 = com.bytedance.miniapp.R$color.color51;
  
  public static final int color52 = com.bytedance.miniapp.R$color.color52;
  
  public static final int color53 = com.bytedance.miniapp.R$color.color53;
  
  public static final int color54 = com.bytedance.miniapp.R$color.color54;
  
  public static final int color55 = com.bytedance.miniapp.R$color.color55;
  
  public static final int color56 = com.bytedance.miniapp.R$color.color56;
  
  public static final int color57 = com.bytedance.miniapp.R$color.color57;
  
  public static final int color58 = com.bytedance.miniapp.R$color.color58;
  
  public static final int color59 = com.bytedance.miniapp.R$color.color59;
  
  public static final int color6 = com.bytedance.miniapp.R$color.color6;
  
  public static final int color60 = com.bytedance.miniapp.R$color.color60;
  
  public static final int color61 = com.bytedance.miniapp.R$color.color61;
  
  public static final int color62 = com.bytedance.miniapp.R$color.color62;
  
  public static final int color63 = com.bytedance.miniapp.R$color.color63;
  
  public static final int color64 = com.bytedance.miniapp.R$color.color64;
  
  public static final int color65 = com.bytedance.miniapp.R$color.color65;
  
  public static final int color66 = com.bytedance.miniapp.R$color.color66;
  
  public static final int color67 = com.bytedance.miniapp.R$color.color67;
  
  public static final int color68 = com.bytedance.miniapp.R$color.color68;
  
  public static final int color69 = com.bytedance.miniapp.R$color.color69;
  
  public static final int color7 = com.bytedance.miniapp.R$color.color7;
  
  public static final int color70 = com.bytedance.miniapp.R$color.color70;
  
  public static final int color71 = com.bytedance.miniapp.R$color.color71;
  
  public static final int color72 = com.bytedance.miniapp.R$color.color72;
  
  public static final int color73 = com.bytedance.miniapp.R$color.color73;
  
  public static final int color74 = com.bytedance.miniapp.R$color.color74;
  
  public static final int color75 = com.bytedance.miniapp.R$color.color75;
  
  public static final int color76 = com.bytedance.miniapp.R$color.color76;
  
  public static final int color77 = com.bytedance.miniapp.R$color.color77;
  
  public static final int color78 = com.bytedance.miniapp.R$color.color78;
  
  public static final int color79 = com.bytedance.miniapp.R$color.color79;
  
  public static final int color8 = com.bytedance.miniapp.R$color.color8;
  
  public static final int color80 = com.bytedance.miniapp.R$color.color80;
  
  public static final int color81 = com.bytedance.miniapp.R$color.color81;
  
  public static final int color82 = com.bytedance.miniapp.R$color.color82;
  
  public static final int color83 = com.bytedance.miniapp.R$color.color83;
  
  public static final int color84 = com.bytedance.miniapp.R$color.color84;
  
  public static final int color85 = com.bytedance.miniapp.R$color.color85;
  
  public static final int color86 = com.bytedance.miniapp.R$color.color86;
  
  public static final int color87 = com.bytedance.miniapp.R$color.color87;
  
  public static final int color88 = com.bytedance.miniapp.R$color.color88;
  
  public static final int color89 = com.bytedance.miniapp.R$color.color89;
  
  /**
   * color9 falls after color89 and before color90 by the same string order, not after color8.
   */
  public static final int color9 = com.bytedance.miniapp.R$color.color9;
  
  public static final int color90 = com.bytedance.miniapp.R$color.color90;
  
  public static final int color91 = com.bytedance.miniapp.R$color.color91;
  
  public static final int color92 = com.bytedance.miniapp.R$color.color92;
  
  public static final int color93 = com.bytedance.miniapp.R$color.color93;
  
  public static final int color94 = com.bytedance.miniapp.R$color.color94;
  
  public static final int color95 = com.bytedance.miniapp.R$color.color95;
  
  public static final int color96 = com.bytedance.miniapp.R$color.color96;
  
  public static final int color97 = com.bytedance.miniapp.R$color.color97;
  
  public static final int color98 = com.bytedance.miniapp.R$color.color98;
  
  /**
   * color99 is the last field by name even though color115 is the highest number, because '9'
   * sorts after every other leading digit.
   */
  public static final int color99 = com.bytedance.miniapp.R$color.color99;
}
