/*
 * Re-exposes 22 int constants under the com.tt.miniapp package. Each one is copied from the
 * same-named field of com.bytedance.miniapp.R$anim, so code in either package reads identical
 * values.
 */
package com.tt.miniapp;

/**
 * The class holds only static fields, so instances made through its implicit public constructor
 * carry no state, and every use goes through the static members.
 */
public final class R$anim {
   /**
    * The package-qualified source is required here. Written as R$anim.animId01, the name would
    * resolve to this class itself, and a qualified self-read during static initialization yields 0
    * instead of the intended value.
    */
   public static final int animId01 = com.bytedance.miniapp.R$anim.animId01;
   public static final int animId02 = com.bytedance.miniapp.R$anim.animId02;
   public static final int animId03 = com.bytedance.miniapp.R$anim.animId03;
   public static final int animId04 = com.bytedance.miniapp.R$anim.animId04;
   public static final int animId05 = com.bytedance.miniapp.R$anim.animId05;
   public static final int animId06 = com.bytedance.miniapp.R$anim.animId06;
   public static final int animId07 = com.bytedance.miniapp.R$anim.animId07;
   public static final int animId08 = com.bytedance.miniapp.R$anim.animId08;
   public static final int animId09 = com.bytedance.miniapp.R$anim.animId09;
   public static final int animId10 = com.bytedance.miniapp.R$anim.animId10;
   public static final int animId11 = com.bytedance.miniapp.R$anim.animId11;
   public static final int animId12 = com.bytedance.miniapp.R$anim.animId12;
   public static final int animId13 = com.bytedance.miniapp.R$anim.animId13;
   public static final int animId14 = com.bytedance.miniapp.R$anim.animId14;
   public static final int animId15 = com.bytedance.miniapp.R$anim.animId15;
   public static final int animId16 = com.bytedance.miniapp.R$anim.animId16;
   public static final int animId17 = com.bytedance.miniapp.R$anim.animId17;
   public static final int animId18 = com.bytedance.miniapp.R$anim.animId18;
   public static final int animId19 = com.bytedance.miniapp.R$anim.animId19;
   public static final int animId20 = com.bytedance.miniapp.R$anim.animId20;
   public static final int animId21 = com.bytedance.miniapp.R$anim.animId21;
   public static final int animId22 = com.bytedance.miniapp.R$anim.animId22;
}
