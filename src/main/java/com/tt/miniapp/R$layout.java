/*
 * Copies one hundred int ids into this package, one per field, from the class of the same name
 * that each line of the static block reads by its full name. No field has an initializer; the
 * static block fills every field from the field of the same name in that class. The code holds no
 * other logic and no mutable state. The JVM runs the block once, the first time this class is
 * used, and that run completes before any of these fields can be read.
 */
package com.tt.miniapp;

// Layout resource ids re-exported from com.bytedance.miniapp.
public final class R$layout {
  /**
   * Each field here is a blank final: it has no initializer, and the static block assigns it.
   * Because of that, no field is a compile-time constant, even if the source field is one. So none
   * of them can serve as a switch case label or an annotation value, and every read is a real
   * field access at run time rather than a value inlined by javac.
   */
  public static final int layout1;
  
  /**
   * Fields are declared in text order (layout1, layout10, layout100, layout11, ...), while the
   * static block assigns them in numeric order. For example, layout10 is declared second but
   * assigned tenth. Neither order matters, because each assignment reads only the other class and
   * never another field of this one.
   */
  public static final int layout10;
  
  /**
   * The numbers run from layout1 to layout100 with no gap, so there are one hundred fields and one
   * hundred matching assignments below. Any field added to this list needs its own assignment in
   * the static block, or javac rejects the class because a blank final is left unassigned.
   */
  public static final int layout100;
  
  public static final int layout11;
  
  public static final int layout12;
  
  public static final int layout13;
  
  public static final int layout14;
  
  public static final int layout15;
  
  public static final int layout16;
  
  public static final int layout17;
  
  public static final int layout18;
  
  public static final int layout19;
  
  public static final int layout2;
  
  public static final int layout20;
  
  public static final int layout21;
  
  public static final int layout22;
  
  public static final int layout23;
  
  public static final int layout24;
  
  public static final int layout25;
  
  public static final int layout26;
  
  public static final int layout27;
  
  public static final int layout28;
  
  public static final int layout29;
  
  public static final int layout3;
  
  public static final int layout30;
  
  public static final int layout31;
  
  public static final int layout32;
  
  public static final int layout33;
  
  public static final int layout34;
  
  public static final int layout35;
  
  public static final int layout36;
  
  public static final int layout37;
  
  public static final int layout38;
  
  public static final int layout39;
  
  public static final int layout4;
  
  public static final int layout40;
  
  public static final int layout41;
  
  public static final int layout42;
  
  public static final int layout43;
  
  public static final int layout44;
  
  public static final int layout45;
  
  public static final int layout46;
  
  public static final int layout47;
  
  public static final int layout48;
  
  public static final int layout49;
  
  public static final int layout5;
  
  public static final int layout50;
  
  public static final int layout51;
  
  public static final int layout52;
  
  public static final int layout53;
  
  public static final int layout54;
  
  public static final int layout55;
  
  public static final int layout56;
  
  public static final int layout57;
  
  public static final int layout58;
  
  public static final int layout59;
  
  public static final int layout6;
  
  public static final int layout60;
  
  public static final int layout61;
  
  public static final int layout62;
  
  public static final int layout63;
  
  public static final int layout64;
  
  public static final int layout65;
  
  public static final int layout66;
  
  public static final int layout67;
  
  public static final int layout68;
  
  public static final int layout69;
  
  public static final int layout7;
  
  public static final int layout70;
  
  public static final int layout71;
  
  public static final int layout72;
  
  public static final int layout73;
  
  public static final int layout74;
  
  public static final int layout75;
  
  public static final int layout76;
  
  public static final int layout77;
  
  public static final int layout78;
  
  public static final int layout79;
  
  public static final int layout8;
  
  public static final int layout80;
  
  public static final int layout81;
  
  public static final int layout82;
  
  public static final int layout83;
  
  public static final int layout84;
  
  public static final int layout85;
  
  public static final int layout86;
  
  public static final int layout87;
  
  public static final int layout88;
  
  public static final int layout89;
  
  public static final int layout9;
  
  public static final int layout90;
  
  public static final int layout91;
  
  public static final int layout92;
  
  public static final int layout93;
  
  public static final int layout94;
  
  public static final int layout95;
  
  public static final int layout96;
  
  public static final int layout97;
  
  public static final int layout98;
  
  public static final int layout99;
  
  static {
    // The first read of any field in this class starts its initialization, which runs this whole
    // block. Each line reads the other R$layout, so that class is loaded and initialized at this
    // point too. If that class is absent, the read fails with NoClassDefFoundError. If its own
    // initialization throws, the read fails with ExceptionInInitializerError.
    layout1 = com.bytedance.miniapp.R$layout.layout1;
    layout2 = com.bytedance.miniapp.R$layout.layout2;
    layout3 = com.bytedance.miniapp.R$layout.layout3;
    layout4 = com.bytedance.miniapp.R$layout.layout4;
    layout5 = com.bytedance.miniapp.R$layout.layout5;
    layout6 = com.bytedance.miniapp.R$layout.layout6;
    layout7 = com.bytedance.miniapp.R$layout.layout7;
    layout8 = com.bytedance.miniapp.R$layout.layout8;
    layout9 = com.bytedance.miniapp.R$layout.layout9;
    layout10 = com.bytedance.miniapp.R$layout.layout10;
    layout11 = com.bytedance.miniapp.R$layout.layout11;
    layout12 = com.bytedance.miniapp.R$layout.layout12;
    layout13 = com.bytedance.miniapp.R$layout.layout13;
    layout14 = com.bytedance.miniapp.R$layout.layout14;
    layout15 = com.bytedance.miniapp.R$layout.layout15;
    layout16 = com.bytedance.miniapp.R$layout.layout16;
    layout17 = com.bytedance.miniapp.R$layout.layout17;
    layout18 = com.bytedance.miniapp.R$layout.layout18;
    layout19 = com.bytedance.miniapp.R$layout.layout19;
    layout20 = com.bytedance.miniapp.R$layout.layout20;
    layout21 = com.bytedance.miniapp.R$layout.layout21;
    layout22 = com.bytedance.miniapp.R$layout.layout22;
    layout23 = com.bytedance.miniapp.R$layout.layout23;
    layout24 = com.bytedance.miniapp.R$layout.layout24;
    layout25 = com.bytedance.miniapp.R$layout.layout25;
    layout26 = com.bytedance.miniapp.R$layout.layout26;
    layout27 = com.bytedance.miniapp.R$layout.layout27;
    layout28 = com.bytedance.miniapp.R$layout.layout28;
    layout29 = com.bytedance.miniapp.R$layout.layout29;
    layout30 = com.bytedance.miniapp.R$layout.layout30;
    layout31 = com.bytedance.miniapp.R$layout.layout31;
    layout32 = com.bytedance.miniapp.R$layout.layout32;
    layout33 = com.bytedance.miniapp.R$layout.layout33;
    layout34 = com.bytedance.miniapp.R$layout.layout34;
    layout35 = com.bytedance.miniapp.R$layout.layout35;
    layout36 = com.bytedance.miniapp.R$layout.layout36;
    layout37 = com.bytedance.miniapp.R$layout.layout37;
    layout38 = com.bytedance.miniapp.R$layout.layout38;
    layout39 = com.bytedance.miniapp.R$layout.layout39;
    layout40 = com.bytedance.miniapp.R$layout.layout40;
    layout41 = com.bytedance.miniapp.R$layout.layout41;
    layout42 = com.bytedance.miniapp.R$layout.layout42;
    layout43 = com.bytedance.miniapp.R$layout.layout43;
    layout44 = com.bytedance.miniapp.R$layout.layout44;
    layout45 = com.bytedance.miniapp.R$layout.layout45;
    layout46 = com.bytedance.miniapp.R$layout.layout46;
    layout47 = com.bytedance.miniapp.R$layout.layout47;
    layout48 = com.bytedance.miniapp.R$layout.layout48;
    layout49 = com.bytedance.miniapp.R$layout.layout49;
    // Each line copies the int value the source field holds at the moment this block runs. If that
    // source field is not final and later changes, the field here keeps the old value, because the
    // block never runs again.
    layout50 = com.bytedance.miniapp.R$layout.layout50;
    layout51 = com.bytedance.miniapp.R$layout.layout51;
    layout52 = com.bytedance.miniapp.R$layout.layout52;
    layout53 = com.bytedance.miniapp.R$layout.layout53;
    layout54 = com.bytedance.miniapp.R$layout.layout54;
    layout55 = com.bytedance.miniapp.R$layout.layout55;
    layout56 = com.bytedance.miniapp.R$layout.layout56;
    layout57 = com.bytedance.miniapp.R$layout.layout57;
    layout58 = com.bytedance.miniapp.R$layout.layout58;
    layout59 = com.bytedance.miniapp.R$layout.layout59;
    layout60 = com.bytedance.miniapp.R$layout.layout60;
    layout61 = com.bytedance.miniapp.R$layout.layout61;
    layout62 = com.bytedance.miniapp.R$layout.layout62;
    layout63 = com.bytedance.miniapp.R$layout.layout63;
    layout64 = com.bytedance.miniapp.R$layout.layout64;
    layout65 = com.bytedance.miniapp.R$layout.layout65;
    layout66 = com.bytedance.miniapp.R$layout.layout66;
    layout67 = com.bytedance.miniapp.R$layout.layout67;
    layout68 = com.bytedance.miniapp.R$layout.layout68;
    layout69 = com.bytedance.miniapp.R$layout.layout69;
    layout70 = com.bytedance.miniapp.R$layout.layout70;
    layout71 = com.bytedance.miniapp.R$layout.layout71;
    layout72 = com.bytedance.miniapp.R$layout.layout72;
    layout73 = com.bytedance.miniapp.R$layout.layout73;
    layout74 = com.bytedance.miniapp.R$layout.layout74;
    layout75 = com.bytedance.miniapp.R$layout.layout75;
    layout76 = com.bytedance.miniapp.R$layout.layout76;
    layout77 = com.bytedance.miniapp.R$layout.layout77;
    layout78 = com.bytedance.miniapp.R$layout.layout78;
    layout79 = com.bytedance.miniapp.R$layout.layout79;
    layout80 = com.bytedance.miniapp.R$layout.layout80;
    layout81 = com.bytedance.miniapp.R$layout.layout81;
    layout82 = com.bytedance.miniapp.R$layout.layout82;
    layout83 = com.bytedance.miniapp.R$layout.layout83;
    layout84 = com.bytedance.miniapp.R$layout.layout84;
    layout85 = com.bytedance.miniapp.R$layout.layout85;
    layout86 = com.bytedance.miniapp.R$layout.layout86;
    layout87 = com.bytedance.miniapp.R$layout.layout87;
    layout88 = com.bytedance.miniapp.R$layout.layout88;
    layout89 = com.bytedance.miniapp.R$layout.layout89;
    layout90 = com.bytedance.miniapp.R$layout.layout90;
    layout91 = com.bytedance.miniapp.R$layout.layout91;
    layout92 = com.bytedance.miniapp.R$layout.layout92;
    layout93 = com.bytedance.miniapp.R$layout.layout93;
    layout94 = com.bytedance.miniapp.R$layout.layout94;
    layout95 = com.bytedance.miniapp.R$layout.layout95;
    layout96 = com.bytedance.miniapp.R$layout.layout96;
    layout97 = com.bytedance.miniapp.R$layout.layout97;
    layout98 = com.bytedance.miniapp.R$layout.layout98;
    layout99 = com.bytedance.miniapp.R$layout.layout99;
    // A blank final must be assigned exactly once. A second line assigning layout100, or any other
    // field, is a compile error, just as a missing line is. A new line can go anywhere in the
    // block, since no assignment depends on another.
    layout100 = com.bytedance.miniapp.R$layout.layout100;
  }
}
