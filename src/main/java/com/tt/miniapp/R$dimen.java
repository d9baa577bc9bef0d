/*
 * Republishes, under package com.tt.miniapp, the int dimension resource identifiers defined in
 * com.bytedance.miniapp.R$dimen. Each of the 83 fields, dimen0 through dimen82, takes its value
 * from the field of the same name in that class during class initialization and keeps it
 * unchanged, with no arithmetic, lookup or validation here.
 */
package com.tt.miniapp;

/**
 * Final, with only static fields and no methods, and code refers to it as R$dimen, the dollar sign
 * being part of the class name. It has the same layout as R$color in this package, so the same
 * naming and ordering rules apply.
 */
public final class R$dimen {
  /**
   * This field copies a value rather than deriving one, so the int read through it is the same as
   * the source field's value. When the source is a compile-time constant, any class that reads
   * this field embeds that int at compile time and must be recompiled if it changes.
   */
  public static final int dimen0 = com.bytedance.miniapp.R$dimen.dimen0;
  
  public static final int dimen1 = com.bytedance.miniapp.R$dimen.dimen1;
  
  /**
   * Sorted by string order: dimen1 comes before dimen10 because it is a prefix of it, and dimen10
   * through dimen19 come before dimen2 because '1' is less than '2'. Unlike R$color, this class
   * has no three-digit names, so each of dimen1 through dimen7 is followed directly by its ten
   * two-digit names.
   */
  public static final int dimen10 = com.bytedance.miniapp.R$dimen.dimen10;
  
  public static final int dimen11 = com.bytedance.miniapp.R$dimen.dimen11;
  
  public static final int dimen12 = com.bytedance.miniapp.R$dimen.dimen12;
  
  public static final int dimen13 = com.bytedance.miniapp.R$dimen.dimen13;
  
  public static final int dimen14 = com.bytedance.miniapp.R$dimen.dimen14;
  
  public static final int dimen15 = com.bytedance.miniapp.R$dimen.dimen15;
  
  public static final int dimen16 = com.bytedance.miniapp.R$dimen.dimen16;
  
  public static final int dimen17 = com.bytedance.miniapp.R$dimen.dimen17;
  
  public static final int dimen18 = com.bytedance.miniapp.R$dimen.dimen18;
  
  public static final int dimen19 = com.bytedance.miniapp.R$dimen.dimen19;
  
  public static final int dimen2 = com.bytedance.miniapp.R$dimen.dimen2;
  
  public static final int dimen20 = com.bytedance.miniapp.R$dimen.dimen20;
  
  public static final int dimen21 = com.bytedance.miniapp.R$dimen.dimen21;
  
  public static final int dimen22 = com.bytedance.miniapp.R$dimen.dimen22;
  
  public static final int dimen23 = com.bytedance.miniapp.R$dimen.dimen23;
  
  public static final int dimen24 = com.bytedance.miniapp.R$dimen.dimen24;
  
  public static final int dimen25 = com.bytedance.miniapp.R$dimen.dimen25;
  
  public static final int dimen26 = com.bytedance.miniapp.R$dimen.dimen26;
  
  public static final int dimen27 = com.bytedance.miniapp.R$dimen.dimen27;
  
  public static final int dimen28 = com.bytedance.miniapp.R$dimen.dimen28;
  
  public static final int dimen29 = com.bytedance.miniapp.R$dimen.dimen29;
  
  public static final int dimen3 = com.bytedance.miniapp.R$dimen.dimen3;
  
  public static final int dimen30 = com.bytedance.miniapp.R$dimen.dimen30;
  
  public static final int dimen31 = com.bytedance.miniapp.R$dimen.dimen31;
  
  public static final int dimen32 = com.bytedance.miniapp.R$dimen.dimen32;
  
  public static final int dimen33 = com.bytedance.miniapp.R$dimen.dimen33;
  
  public static final int dimen34 = com.bytedance.miniapp.R$dimen.dimen34;
  
  public static final int dimen35 = com.bytedance.miniapp.R$dimen.dimen35;
  
  public static final int dimen36 = com.bytedance.miniapp.R$dimen.dimen36;
  
  public static final int dimen37 = com.bytedance.miniapp.R$dimen.dimen37;
  
  public static final int dimen38 = com.bytedance.miniapp.R$dimen.dimen38;
  
  public static final int dimen39 = com.bytedance.miniapp.R$dimen.dimen39;
  
  public static final int dimen4 = com.bytedance.miniapp.R$dimen.dimen4;
  
  public static final int dimen40 = com.bytedance.miniapp.R$dimen.dimen40;
  
  public static final int dimen41 = com.bytedance.miniapp.R$dimen.dimen41;
  
  public static final int dimen42 = com.bytedance.miniapp.R$dimen.dimen42;
  
  public static final int dimen43 = com.bytedance.miniapp.R$dimen.dimen43;
  
  public static final int dimen44 = com.bytedance.miniapp.R$dimen.dimen44;
  
  public static final int dimen45 = com.bytedance.miniapp.R$dimen.dimen45;
  
  public static final int dimen46 = com.bytedance.miniapp.R$dimen.dimen46;
  
  public static final int dimen47 = com.bytedance.miniapp.R$dimen.dimen47;
  
  public static final int dimen48 = com.bytedance.miniapp.R$dimen.dimen48;
  
  public static final int dimen49 = com.bytedance.miniapp.R$dimen.dimen49;
  
  public static final int dimen5 = com.bytedance.miniapp.R$dimen.dimen5;
  
  public static final int dimen50 = com.bytedance.miniapp.R$dimen.dimen50;
  
  public static final int dimen51 = com.bytedance.miniapp.R$dimen.dimen51;
  
  public static final int dimen52 = com.bytedance.miniapp.R$dimen.dimen52;
  
  public static final int dimen53 = com.bytedance.miniapp.R$dimen.dimen53;
  
  public static final int dimen54 = com.bytedance.miniapp.R$dimen.dimen54;
  
  public static final int dimen55 = com.bytedance.miniapp.R$dimen.dimen55;
  
  public static final int dimen56 = com.bytedance.miniapp.R$dimen.dimen56;
  
  public static final int dimen57 = com.bytedance.miniapp.R$dimen.dimen57;
  
  public static final int dimen58 = com.bytedance.miniapp.R$dimen.dimen58;
  
  public static final int dimen59 = com.bytedance.miniapp.R$dimen.dimen59;
  
  public static final int dimen6 = com.bytedance.miniapp.R$dimen.dimen6;
  
  public static final int dimen60 = com.bytedance.miniapp.R$dimen.dimen60;
  
  public static final int dimen61 = com.bytedance.miniapp.R$dimen.dimen61;
  
  public static final int dimen62 = com.bytedance.miniapp.R$dimen.dimen62;
  
  public static final int dimen63 = com.bytedance.miniapp.R$dimen.dimen63;
  
  public static final int dimen64 = com.bytedance.miniapp.R$dimen.dimen64;
  
  public static final int dimen65 = com.bytedance.miniapp.R$dimen.dimen65;
  
  public static final int dimen66 = com.bytedance.miniapp.R$dimen.dimen66;
  
  public static final int dimen67 = com.bytedance.miniapp.R$dimen.dimen67;
  
  public static final int dimen68 = com.bytedance.miniapp.R$dimen.dimen68;
  
  public static final int dimen69 = com.bytedance.miniapp.R$dimen.dimen69;
  
  public static final int dimen7 = com.bytedance.miniapp.R$dimen.dimen7;
  
  public static final int dimen70 = com.bytedance.miniapp.R$dimen.dimen70;
  
  public static final int dimen71 = com.bytedance.miniapp.R$dimen.dimen71;
  
  public static final int dimen72 = com.bytedance.miniapp.R$dimen.dimen72;
  
  public static final int dimen73 = com.bytedance.miniapp.R$dimen.dimen73;
  
  public static final int dimen74 = com.bytedance.miniapp.R$dimen.dimen74;
  
  public static final int dimen75 = com.bytedance.miniapp.R$dimen.dimen75;
  
  public static final int dimen76 = com.bytedance.miniapp.R$dimen.dimen76;
  
  public static final int dimen77 = com.bytedance.miniapp.R$dimen.dimen77;
  
  public static final int dimen78 = com.bytedance.miniapp.R$dimen.dimen78;
  
  public static final int dimen79 = com.bytedance.miniapp.R$dimen.dimen79;
  
  /**
   * dimen8 is followed by only dimen80, dimen81 and dimen82, the highest number in this class. A
   * new dimen83 would belong after dimen82 and before dimen9.
   */
  public static final int dimen8 = com.bytedance.miniapp.R$dimen.dimen8;
  
  public static final int dimen80 = com.bytedance.miniapp.R$dimen.dimen80;
  
  public static final int dimen81 = com.bytedance.miniapp.R$dimen.dimen81;
  
  public static final int dimen82 = com.bytedance.miniapp.R$dimen.dimen82;
  
  /**
   * dimen9 is last by name although the highest number is 82, because no two-digit name here
   * starts with 9 and '9' sorts after every other leading digit.
   */
  public static final int dimen9 = com.bytedance.miniapp.R$dimen.dimen9;
}
