/*
 * Re-exports ninety-eight int values, stringRes1 to stringRes98 with no gaps, under this package.
 * Each field is a public static final int whose initializer reads the field of the identical name
 * in the same-named class of the miniapp package. There is no logic, shared state or required call
 * order. The only dependency is that every name here must also exist in the source class.
 */
package com.bytedance.bdp.appbase.meta;

/**
 * Unless a value was inlined as a constant, touching any one field initializes the whole class.
 * That runs all ninety-eight copies in the order written, and it first initializes the source
 * class if that has not happened yet.
 */
public final class R$string {
    public static final int stringRes1 = com.bytedance.miniapp.R$string.stringRes1;
    /**
     * Declaration order follows text sorting of the names, not numeric order. stringRes10 comes
     * before stringRes2 because at the tenth character '1' is less than '2', and stringRes1 comes
     * first of all because it is a prefix of stringRes10.
     */
    public static final int stringRes10 = com.bytedance.miniapp.R$string.stringRes10;
    public static final int stringRes11 = com.bytedance.miniapp.R$string.stringRes11;
    public static final int stringRes12 = com.bytedance.miniapp.R$string.stringRes12;
    public static final int stringRes13 = com.bytedance.miniapp.R$string.stringRes13;
    public static final int stringRes14 = com.bytedance.miniapp.R$string.stringRes14;
    public static final int stringRes15 = com.bytedance.miniapp.R$string.stringRes15;
    public static final int stringRes16 = com.bytedance.miniapp.R$string.stringRes16;
    public static final int stringRes17 = com.bytedance.miniapp.R$string.stringRes17;
    public static final int stringRes18 = com.bytedance.miniapp.R$string.stringRes18;
    public static final int stringRes19 = com.bytedance.miniapp.R$string.stringRes19;
    /**
     * Renaming a field here without renaming the source field, or the reverse, breaks compilation
     * of this initializer, since the right-hand side names the source field directly.
     */
    public static final int stringRes2 = com.bytedance.miniapp.R$string.stringRes2;
    public static final int stringRes20 = com.bytedance.miniapp.R$string.stringRes20;
    public static final int stringRes21 = com.bytedance.miniapp.R$string.stringRes21;
    public static final int stringRes22 = com.bytedance.miniapp.R$string.stringRes22;
    public static final int stringRes23 = com.bytedance.miniapp.R$string.stringRes23;
    public static final int stringRes24 = com.bytedance.miniapp.R$string.stringRes24;
    public static final int stringRes25 = com.bytedance.miniapp.R$string.stringRes25;
    public static final int stringRes26 = com.bytedance.miniapp.R$string.stringRes26;
    public static final int stringRes27 = com.bytedance.miniapp.R$string.stringRes27;
    public static final int stringRes28 = com.bytedance.miniapp.R$string.stringRes28;
    public static final int stringRes29 = com.bytedance.miniapp.R$string.stringRes29;
    /**
     * If the two classes are compiled separately and the named field is missing from the source,
     * resolving it throws NoSuchFieldError during this class's initialization. The class is then
     * marked as failed, and later uses of any field here throw NoClassDefFoundError.
     */
    public static final int stringRes3 = com.bytedance.miniapp.R$string.stringRes3;
    public static final int stringRes30 = com.bytedance.miniapp.R$string.stringRes30;
    public static final int stringRes31 = com.bytedance.miniapp.R$string.stringRes31;
    public static final int stringRes32 = com.bytedance.miniapp.R$string.stringRes32;
    public static final int stringRes33 = com.bytedance.miniapp.R$string.stringRes33;
    public static final int stringRes34 = com.bytedance.miniapp.R$string.stringRes34;
    public static final int stringRes35 = com.bytedance.miniapp.R$string.stringRes35;
    public static final int stringRes36 = com.bytedance.miniapp.R$string.stringRes36;
    public static final int stringRes37 = com.bytedance.miniapp.R$string.stringRes37;
    public static final int stringRes38 = com.bytedance.miniapp.R$string.stringRes38;
    public static final int stringRes39 = com.bytedance.miniapp.R$string.stringRes39;
    /**
     * Every value is final, so nothing can reassign it after initialization. Whether two fields
     * hold the same number depends only on the source class; nothing here checks for duplicates.
     */
    public static final int stringRes4 = com.bytedance.miniapp.R$string.stringRes4;
    public static final int stringRes40 = com.bytedance.miniapp.R$string.stringRes40;
    public static final int stringRes41 = com.bytedance.miniapp.R$string.stringRes41;
    public static final int stringRes42 = com.bytedance.miniapp.R$string.stringRes42;
    public static final int stringRes43 = com.bytedance.miniapp.R$string.stringRes43;
    public static final int stringRes44 = com.bytedance.miniapp.R$string.stringRes44;
    public static final int stringRes45 = com.bytedance.miniapp.R$string.stringRes45;
    public static final int stringRes46 = com.bytedance.miniapp.R$string.stringRes46;
    public static final int stringRes47 = com.bytedance.miniapp.R$string.stringRes47;
    public static final int stringRes48 = com.bytedance.miniapp.R$string.stringRes48;
    public static final int stringRes49 = com.bytedance.miniapp.R$string.stringRes49;
    public static final int stringRes5 = com.bytedance.miniapp.R$string.stringRes5;
    public static final int stringRes50 = com.bytedance.miniapp.R$string.stringRes50;
    public static final int stringRes51 = com.bytedance.miniapp.R$string.stringRes51;
    public static final int stringRes52 = com.bytedance.miniapp.R$string.stringRes52;
    public static final int stringRes53 = com.bytedance.miniapp.R$string.stringRes53;
    public static final int stringRes54 = com.bytedance.miniapp.R$string.stringRes54;
    public static final int stringRes55 = com.bytedance.miniapp.R$string.stringRes55;
    public static final int stringRes56 = com.bytedance.miniapp.R$string.stringRes56;
    public static final int stringRes57 = com.bytedance.miniapp.R$string.stringRes57;
    public static final int stringRes58 = com.bytedance.miniapp.R$string.stringRes58;
    public static final int stringRes59 = com.bytedance.miniapp.R$string.stringRes59;
    /**
     * When the source field is a compile-time constant, this field is one too, so its value is
     * copied into each class that reads it at compile time. Those readers must then be recompiled
     * to see a changed source value.
     */
    public static final int stringRes6 = com.bytedance.miniapp.R$string.stringRes6;
    public static final int stringRes60 = com.bytedance.miniapp.R$string.stringRes60;
    public static final int stringRes61 = com.bytedance.miniapp.R$string.stringRes61;
    public static final int stringRes62 = com.bytedance.miniapp.R$string.stringRes62;
    public static final int stringRes63 = com.bytedance.miniapp.R$string.stringRes63;
    public static final int stringRes64 = com.bytedance.miniapp.R$string.stringRes64;
    public static final int stringRes65 = com.bytedance.miniapp.R$string.stringRes65;
    public static final int stringRes66 = com.bytedance.miniapp.R$string.stringRes66;
    public static final int stringRes67 = com.bytedance.miniapp.R$string.stringRes67;
    public static final int stringRes68 = com.bytedance.miniapp.R$string.stringRes68;
    public static final int stringRes69 = com.bytedance.miniapp.R$string.stringRes69;
    /**
     * When the source field is not a compile-time constant, neither is this one: it cannot label a
     * switch case or an annotation element, and readers fetch it at run time.
     */
    public static final int stringRes7 = com.bytedance.miniapp.R$string.stringRes7;
    public static final int stringRes70 = com.bytedance.miniapp.R$string.stringRes70;
    public static final int stringRes71 = com.bytedance.miniapp.R$string.stringRes71;
    public static final int stringRes72 = com.bytedance.miniapp.R$string.stringRes72;
    public static final int stringRes73 = com.bytedance.miniapp.R$string.stringRes73;
    public static final int stringRes74 = com.bytedance.miniapp.R$string.stringRes74;
    public static final int stringRes75 = com.bytedance.miniapp.R$string.stringRes75;
    public static final int stringRes76 = com.bytedance.miniapp.R$string.stringRes76;
    public static final int stringRes77 = com.bytedance.miniapp.R$string.stringRes77;
    public static final int stringRes78 = com.bytedance.miniapp.R$string.stringRes78;
    public static final int stringRes79 = com.bytedance.miniapp.R$string.stringRes79;
    public static final int stringRes8 = com.bytedance.miniapp.R$string.stringRes8;
    public static final int stringRes80 = com.bytedance.miniapp.R$string.stringRes80;
    public static final int stringRes81 = com.bytedance.miniapp.R$string.stringRes81;
    public static final int stringRes82 = com.bytedance.miniapp.R$string.stringRes82;
    public static final int stringRes83 = com.bytedance.miniapp.R$string.stringRes83;
    public static final int stringRes84 = com.bytedance.miniapp.R$string.stringRes84;
    public static final int stringRes85 = com.bytedance.miniapp.R$string.stringRes85;
    public static final int stringRes86 = com.bytedance.miniapp.R$string.stringRes86;
    public static final int stringRes87 = com.bytedance.miniapp.R$string.stringRes87;
    public static final int stringRes88 = com.bytedance.miniapp.R$string.stringRes88;
    public static final int stringRes89 = com.bytedance.miniapp.R$string.stringRes89;
    public static final int stringRes9 = com.bytedance.miniapp.R$string.stringRes9;
    public static final int stringRes90 = com.bytedance.miniapp.R$string.stringRes90;
    public static final int stringRes91 = com.bytedance.miniapp.R$string.stringRes91;
    public static final int stringRes92 = com.bytedance.miniapp.R$string.stringRes92;
    public static final int stringRes93 = com.bytedance.miniapp.R$string.stringRes93;
    public static final int stringRes94 = com.bytedance.miniapp.R$string.stringRes94;
    public static final int stringRes95 = com.bytedance.miniapp.R$string.stringRes95;
    public static final int stringRes96 = com.bytedance.miniapp.R$string.stringRes96;
    public static final int stringRes97 = com.bytedance.miniapp.R$string.stringRes97;
    /**
     * A new entry such as stringRes99 belongs after this line. stringRes9 sorts before stringRes90
     * because it is a prefix of it, and stringRes99 sorts after stringRes98 at the last character,
     * so appending keeps the list in text order.
     */
    public static final int stringRes98 = com.bytedance.miniapp.R$string.stringRes98;
}
