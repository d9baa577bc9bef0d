/*
 * Copies twenty-eight int ids, style1 through style28, from the class of the same name that each
 * line of the static block reads by its full name. Each field is a blank final that the static
 * block assigns once, on first use of this class. This file follows the same pattern as the layout
 * class and has the same rules.
 */
package com.tt.miniapp;

// Style resource ids re-exported from com.bytedance.miniapp.
public final class R$style {
  /**
   * Because they are assigned in the static block instead of by an initializer, these fields are
   * not compile-time constants. They cannot be used as switch case labels or annotation values,
   * and every read loads the value at run time.
   */
  public static final int style1;
  
  public static final int style10;
  
  public static final int style11;
  
  public static final int style12;
  
  public static final int style13;
  
  public static final int style14;
  
  public static final int style15;
  
  public static final int style16;
  
  public static final int style17;
  
  public static final int style18;
  
  public static final int style19;
  
  public static final int style2;
  
  public static final int style20;
  
  public static final int style21;
  
  public static final int style22;
  
  public static final int style23;
  
  public static final int style24;
  
  public static final int style25;
  
  public static final int style26;
  
  public static final int style27;
  
  public static final int style28;
  
  public static final int style3;
  
  public static final int style4;
  
  public static final int style5;
  
  public static final int style6;
  
  public static final int style7;
  
  public static final int style8;
  
  public static final int style9;
  
  static {
    // This block runs once, when this class is first used, and it initializes the source class as
    // it reads from it. Each field needs exactly one line here, so a field added above without an
    // assignment, or assigned twice, fails to compile.
    style1 = com.bytedance.miniapp.R$style.style1;
    style2 = com.bytedance.miniapp.R$style.style2;
    style3 = com.bytedance.miniapp.R$style.style3;
    style4 = com.bytedance.miniapp.R$style.style4;
    style5 = com.bytedance.miniapp.R$style.style5;
    style6 = com.bytedance.miniapp.R$style.style6;
    style7 = com.bytedance.miniapp.R$style.style7;
    style8 = com.bytedance.miniapp.R$style.style8;
    style9 = com.bytedance.miniapp.R$style.style9;
    style10 = com.bytedance.miniapp.R$style.style10;
    style11 = com.bytedance.miniapp.R$style.style11;
    style12 = com.bytedance.miniapp.R$style.style12;
    style13 = com.bytedance.miniapp.R$style.style13;
    style14 = com.bytedance.miniapp.R$style.style14;
    style15 = com.bytedance.miniapp.R$style.style15;
    style16 = com.bytedance.miniapp.R$style.style16;
    style17 = com.bytedance.miniapp.R$style.style17;
    style18 = com.bytedance.miniapp.R$style.style18;
    style19 = com.bytedance.miniapp.R$style.style19;
    style20 = com.bytedance.miniapp.R$style.style20;
    style21 = com.bytedance.miniapp.R$style.style21;
    style22 = com.bytedance.miniapp.R$style.style22;
    style23 = com.bytedance.miniapp.R$style.style23;
    style24 = com.bytedance.miniapp.R$style.style24;
    style25 = com.bytedance.miniapp.R$style.style25;
    style26 = com.bytedance.miniapp.R$style.style26;
    style27 = com.bytedance.miniapp.R$style.style27;
    style28 = com.bytedance.miniapp.R$style.style28;
  }
}
