/*
 * Re-exposes the layout resource identifiers of the R$layout class in the miniapp package under
 * this package, so code here can read them as com.bytedance.bdp.bdpplatform.R$layout fields. Each
 * field copies the value of the field with the same name in that class, and nothing else is
 * computed. There is no mutable state and no call order to respect, because every member is a
 * static final int. If a source field is a constant expression, Java treats the matching field
 * here as a constant too, so code that reads it holds that value until it is rebuilt.
 */
package com.bytedance.bdp.bdpplatform;

/**
 * The class is final and declares no constructor, so it keeps Java's implicit public no-argument
 * constructor. Every member is static, so an instance would hold nothing, and the fields are read
 * through the class itself.
 */
public final class R$layout {
  /**
   * Each alias is bound by name rather than by value. layoutRes1 here equals layoutRes1 in the
   * miniapp class, so renaming or deleting a field there makes this line fail to compile instead
   * of quietly shifting identifiers.
   */
  public static final int layoutRes1 = com.bytedance.miniapp.R$layout.layoutRes1;
  /**
   * The names run without gaps from layoutRes1 to layoutRes122, and no field reads another field
   * of this class. The order of the declarations therefore has no effect at run time, and lines
   * can be reordered or inserted freely.
   */
  public static final int layoutRes2 = com.bytedance.miniapp.R$layout.layoutRes2;
  public static final int layoutRes3 = com.bytedance.miniapp.R$layout.layoutRes3;
  public static final int layoutRes4 = com.bytedance.miniapp.R$layout.layoutRes4;
  public static final int layoutRes5 = com.bytedance.miniapp.R$layout.layoutRes5;
  public static final int layoutRes6 = com.bytedance.miniapp.R$layout.layoutRes6;
  public static final int layoutRes7 = com.bytedance.miniapp.R$layout.layoutRes7;
  public static final int layoutRes8 = com.bytedance.miniapp.R$layout.layoutRes8;
  public static final int layoutRes9 = com.bytedance.miniapp.R$layout.layoutRes9;
  public static final int layoutRes10 = com.bytedance.miniapp.R$layout.layoutRes10;
  public static final int layoutRes11 = com.bytedance.miniapp.R$layout.layoutRes11;
  public static final int layoutRes12 = com.bytedance.miniapp.R$layout.layoutRes12;
  public static final int layoutRes13 = com.bytedance.miniapp.R$layout.layoutRes13;
  public static final int layoutRes14 = com.bytedance.miniapp.R$layout.layoutRes14;
  public static final int layoutRes15 = com.bytedance.miniapp.R$layout.layoutRes15;
  public static final int layoutRes16 = com.bytedance.miniapp.R$layout.layoutRes16;
  public static final int layoutRes17 = com.bytedance.miniapp.R$layout.layoutRes17;
  public static final int layoutRes18 = com.bytedance.miniapp.R$layout.layoutRes18;
  public static final int layoutRes19 = com.bytedance.miniapp.R$layout.layoutRes19;
  public static final int layoutRes20 = com.bytedance.miniapp.R$layout.layoutRes20;
  public static final int layoutRes21 = com.bytedance.miniapp.R$layout.layoutRes21;
  public static final int layoutRes22 = com.bytedance.miniapp.R$layout.layoutRes22;
  public static final int layoutRes23 = com.bytedance.miniapp.R$layout.layoutRes23;
  public static final int layoutRes24 = com.bytedance.miniapp.R$layout.layoutRes24;
  public static final int layoutRes25 = com.bytedance.miniapp.R$layout.layoutRes25;
  public static final int layoutRes26 = com.bytedance.miniapp.R$layout.layoutRes26;
  public static final int layoutRes27 = com.bytedance.miniapp.R$layout.layoutRes27;
  public static final int layoutRes28 = com.bytedance.miniapp.R$layout.layoutRes28;
  public static final int layoutRes29 = com.bytedance.miniapp.R$layout.layoutRes29;
  /**
   * Each initializer depends only on its own source field. For example, changing layoutRes30 in
   * the source changes only layoutRes30 here, and every neighbouring alias keeps its value.
   */
  public static final int layoutRes30 = com.bytedance.miniapp.R$layout.layoutRes30;
  public static final int layoutRes31 = com.bytedance.miniapp.R$layout.layoutRes31;
  public static final int layoutRes32 = com.bytedance.miniapp.R$layout.layoutRes32;
  public static final int layoutRes33 = com.bytedance.miniapp.R$layout.layoutRes33;
  public static final int layoutRes34 = com.bytedance.miniapp.R$layout.layoutRes34;
  public static final int layoutRes35 = com.bytedance.miniapp.R$layout.layoutRes35;
  public static final int layoutRes36 = com.bytedance.miniapp.R$layout.layoutRes36;
  public static final int layoutRes37 = com.bytedance.miniapp.R$layout.layoutRes37;
  public static final int layoutRes38 = com.bytedance.miniapp.R$layout.layoutRes38;
  public static final int layoutRes39 = com.bytedance.miniapp.R$layout.layoutRes39;
  public static final int layoutRes40 = com.bytedance.miniapp.R$layout.layoutRes40;
  public static final int layoutRes41 = com.bytedance.miniapp.R$layout.layoutRes41;
  public static final int layoutRes42 = com.bytedance.miniapp.R$layout.layoutRes42;
  public static final int layoutRes43 = com.bytedance.miniapp.R$layout.layoutRes43;
  public static final int layoutRes44 = com.bytedance.miniapp.R$layout.layoutRes44;
  public static final int layoutRes45 = com.bytedance.miniapp.R$layout.layoutRes45;
  public static final int layoutRes46 = com.bytedance.miniapp.R$layout.layoutRes46;
  public static final int layoutRes47 = com.bytedance.miniapp.R$layout.layoutRes47;
  public static final int layoutRes48 = com.bytedance.miniapp.R$layout.layoutRes48;
  public static final int layoutRes49 = com.bytedance.miniapp.R$layout.layoutRes49;
  public static final int layoutRes50 = com.bytedance.miniapp.R$layout.layoutRes50;
  public static final int layoutRes51 = com.bytedance.miniapp.R$layout.layoutRes51;
  public static final int layoutRes52 = com.bytedance.miniapp.R$layout.layoutRes52;
  public static final int layoutRes53 = com.bytedance.miniapp.R$layout.layoutRes53;
  public static final int layoutRes54 = com.bytedance.miniapp.R$layout.layoutRes54;
  public static final int layoutRes55 = com.bytedance.miniapp.R$layout.layoutRes55;
  public static final int layoutRes56 = com.bytedance.miniapp.R$layout.layoutRes56;
  public static final int layoutRes57 = com.bytedance.miniapp.R$layout.layoutRes57;
  public static final int layoutRes58 = com.bytedance.miniapp.R$layout.layoutRes58;
  public static final int layoutRes59 = com.bytedance.miniapp.R$layout.layoutRes59;
  /**
   * A layout added to the miniapp class does not appear here automatically. It needs its own line
   * with the same name before callers in this package can reach it through this class.
   */
  public static final int layoutRes60 = com.bytedance.miniapp.R$layout.layoutRes60;
  public static final int layoutRes61 = com.bytedance.miniapp.R$layout.layoutRes61;
  public static final int layoutRes62 = com.bytedance.miniapp.R$layout.layoutRes62;
  public static final int layoutRes63 = com.bytedance.miniapp.R$layout.layoutRes63;
  public static final int layoutRes64 = com.bytedance.miniapp.R$layout.layoutRes64;
  public static final int layoutRes65 = com.bytedance.miniapp.R$layout.layoutRes65;
  public static final int layoutRes66 = com.bytedance.miniapp.R$layout.layoutRes66;
  public static final int layoutRes67 = com.bytedance.miniapp.R$layout.layoutRes67;
  public static final int layoutRes68 = com.bytedance.miniapp.R$layout.layoutRes68;
  public static final int layoutRes69 = com.bytedance.miniapp.R$layout.layoutRes69;
  public static final int layoutRes70 = com.bytedance.miniapp.R$layout.layoutRes70;
  public static final int layoutRes71 = com.bytedance.miniapp.R$layout.layoutRes71;
  public static final int layoutRes72 = com.bytedance.miniapp.R$layout.layoutRes72;
  public static final int layoutRes73 = com.bytedance.miniapp.R$layout.layoutRes73;
  public static final int layoutRes74 = com.bytedance.miniapp.R$layout.layoutRes74;
  public static final int layoutRes75 = com.bytedance.miniapp.R$layout.layoutRes75;
  public static final int layoutRes76 = com.bytedance.miniapp.R$layout.layoutRes76;
  public static final int layoutRes77 = com.bytedance.miniapp.R$layout.layoutRes77;
  public static final int layoutRes78 = com.bytedance.miniapp.R$layout.layoutRes78;
  public static final int layoutRes79 = com.bytedance.miniapp.R$layout.layoutRes79;
  public static final int layoutRes80 = com.bytedance.miniapp.R$layout.layoutRes80;
  public static final int layoutRes81 = com.bytedance.miniapp.R$layout.layoutRes81;
  public static final int layoutRes82 = com.bytedance.miniapp.R$layout.layoutRes82;
  public static final int layoutRes83 = com.bytedance.miniapp.R$layout.layoutRes83;
  public static final int layoutRes84 = com.bytedance.miniapp.R$layout.layoutRes84;
  public static final int layoutRes85 = com.bytedance.miniapp.R$layout.layoutRes85;
  public static final int layoutRes86 = com.bytedance.miniapp.R$layout.layoutRes86;
  public static final int layoutRes87 = com.bytedance.miniapp.R$layout.layoutRes87;
  public static final int layoutRes88 = com.bytedance.miniapp.R$layout.layoutRes88;
  public static final int layoutRes89 = com.bytedance.miniapp.R$layout.layoutRes89;
  public static final int layoutRes90 = com.bytedance.miniapp.R$layout.layoutRes90;
  public static final int layoutRes91 = com.bytedance.miniapp.R$layout.layoutRes91;
  public static final int layoutRes92 = com.bytedance.miniapp.R$layout.layoutRes92;
  public static final int layoutRes93 = com.bytedance.miniapp.R$layout.layoutRes93;
  public static final int layoutRes94 = com.bytedance.miniapp.R$layout.layoutRes94;
  public static final int layoutRes95 = com.bytedance.miniapp.R$layout.layoutRes95;
  public static final int layoutRes96 = com.bytedance.miniapp.R$layout.layoutRes96;
  public static final int layoutRes97 = com.bytedance.miniapp.R$layout.layoutRes97;
  public static final int layoutRes98 = com.bytedance.miniapp.R$layout.layoutRes98;
  public static final int layoutRes99 = com.bytedance.miniapp.R$layout.layoutRes99;
  /**
   * This class adds no checks or mapping of its own, so code keyed on these integers sees exactly
   * the identifiers the source class holds. Two fields here share a value only if their source
   * fields do.
   */
  public static final int layoutRes100 = com.bytedance.miniapp.R$layout.layoutRes100;
  public static final int layoutRes101 = com.bytedance.miniapp.R$layout.layoutRes101;
  public static final int layoutRes102 = com.bytedance.miniapp.R$layout.layoutRes102;
  public static final int layoutRes103 = com.bytedance.miniapp.R$layout.layoutRes103;
  public static final int layoutRes104 = com.bytedance.miniapp.R$layout.layoutRes104;
  public static final int layoutRes105 = com.bytedance.miniapp.R$layout.layoutRes105;
  public static final int layoutRes106 = com.bytedance.miniapp.R$layout.layoutRes106;
  public static final int layoutRes107 = com.bytedance.miniapp.R$layout.layoutRes107;
  public static final int layoutRes108 = com.bytedance.miniapp.R$layout.layoutRes108;
  public static final int layoutRes109 = com.bytedance.miniapp.R$layout.layoutRes109;
  public static final int layoutRes110 = com.bytedance.miniapp.R$layout.layoutRes110;
  public static final int layoutRes111 = com.bytedance.miniapp.R$layout.layoutRes111;
  public static final int layoutRes112 = com.bytedance.miniapp.R$layout.layoutRes112;
  public static final int layoutRes113 = com.bytedance.miniapp.R$layout.layoutRes113;
  public static final int layoutRes114 = com.bytedance.miniapp.R$layout.layoutRes114;
  public static final int layoutRes115 = com.bytedance.miniapp.R$layout.layoutRes115;
  public static final int layoutRes116 = com.bytedance.miniapp.R$layout.layoutRes116;
  public static final int layoutRes117 = com.bytedance.miniapp.R$layout.layoutRes117;
  public static final int layoutRes118 = com.bytedance.miniapp.R$layout.layoutRes118;
  public static final int layoutRes119 = com.bytedance.miniapp.R$layout.layoutRes119;
  public static final int layoutRes120 = com.bytedance.miniapp.R$layout.layoutRes120;
  public static final int layoutRes121 = com.bytedance.miniapp.R$layout.layoutRes121;
  /**
   * Last alias in the run. Asking this class for layoutRes123 or higher is a compile error, even
   * if the source class declares such a field.
   */
  public static final int layoutRes122 = com.bytedance.miniapp.R$layout.layoutRes122;
}
