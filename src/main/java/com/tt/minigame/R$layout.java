/*
 * Re-exposes in the com.tt.minigame package the 106 int layout identifiers declared in
 * com.bytedance.miniapp.R$layout, one field per identifier. Each LAYOUT_nn field takes the value
 * of the field with the same name in that class and adds no logic, check or mapping of its own.
 * There is no mutable state and no call order to respect, because every field is final and set
 * once. Which number each name holds is decided entirely by the referenced class, so this file
 * only needs editing when the set of names there changes.
 */
package com.tt.minigame;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static.
 */
public final class R$layout {
    /**
     * If the referenced field is a compile-time constant, javac copies its number into this class
     * and into every class that reads LAYOUT_01. Callers compiled against an old value then keep
     * that value until they are rebuilt.
     */
    public static final int LAYOUT_01 = com.bytedance.miniapp.R$layout.LAYOUT_01;
    /**
     * If the referenced fields are not compile-time constants, the first read of any field here
     * initializes this class. That initialization in turn initializes
     * com.bytedance.miniapp.R$layout and copies all 106 values at once.
     */
    public static final int LAYOUT_02 = com.bytedance.miniapp.R$layout.LAYOUT_02;
    public static final int LAYOUT_03 = com.bytedance.miniapp.R$layout.LAYOUT_03;
    public static final int LAYOUT_04 = com.bytedance.miniapp.R$layout.LAYOUT_04;
    public static final int LAYOUT_05 = com.bytedance.miniapp.R$layout.LAYOUT_05;
    public static final int LAYOUT_06 = com.bytedance.miniapp.R$layout.LAYOUT_06;
    public static final int LAYOUT_07 = com.bytedance.miniapp.R$layout.LAYOUT_07;
    public static final int LAYOUT_08 = com.bytedance.miniapp.R$layout.LAYOUT_08;
    public static final int LAYOUT_09 = com.bytedance.miniapp.R$layout.LAYOUT_09;
    public static final int LAYOUT_10 = com.bytedance.miniapp.R$layout.LAYOUT_10;
    public static final int LAYOUT_11 = com.bytedance.miniapp.R$layout.LAYOUT_11;
    public static final int LAYOUT_12 = com.bytedance.miniapp.R$layout.LAYOUT_12;
    public static final int LAYOUT_13 = com.bytedance.miniapp.R$layout.LAYOUT_13;
    public static final int LAYOUT_14 = com.bytedance.miniapp.R$layout.LAYOUT_14;
    public static final int LAYOUT_15 = com.bytedance.miniapp.R$layout.LAYOUT_15;
    /**
     * Names must match one-to-one with the referenced class. If LAYOUT_16 were removed or renamed
     * there, this line would stop compiling rather than silently yield a stale or default value.
     */
    public static final int LAYOUT_16 = com.bytedance.miniapp.R$layout.LAYOUT_16;
    public static final int LAYOUT_17 = com.bytedance.miniapp.R$layout.LAYOUT_17;
    public static final int LAYOUT_18 = com.bytedance.miniapp.R$layout.LAYOUT_18;
    public static final int LAYOUT_19 = com.bytedance.miniapp.R$layout.LAYOUT_19;
    public static final int LAYOUT_20 = com.bytedance.miniapp.R$layout.LAYOUT_20;
    public static final int LAYOUT_21 = com.bytedance.miniapp.R$layout.LAYOUT_21;
    public static final int LAYOUT_22 = com.bytedance.miniapp.R$layout.LAYOUT_22;
    public static final int LAYOUT_23 = com.bytedance.miniapp.R$layout.LAYOUT_23;
    public static final int LAYOUT_24 = com.bytedance.miniapp.R$layout.LAYOUT_24;
    public static final int LAYOUT_25 = com.bytedance.miniapp.R$layout.LAYOUT_25;
    public static final int LAYOUT_26 = com.bytedance.miniapp.R$layout.LAYOUT_26;
    public static final int LAYOUT_27 = com.bytedance.miniapp.R$layout.LAYOUT_27;
    public static final int LAYOUT_28 = com.bytedance.miniapp.R$layout.LAYOUT_28;
    public static final int LAYOUT_29 = com.bytedance.miniapp.R$layout.LAYOUT_29;
    public static final int LAYOUT_30 = com.bytedance.miniapp.R$layout.LAYOUT_30;
    public static final int LAYOUT_31 = com.bytedance.miniapp.R$layout.LAYOUT_31;
    public static final int LAYOUT_32 = com.bytedance.miniapp.R$layout.LAYOUT_32;
    public static final int LAYOUT_33 = com.bytedance.miniapp.R$layout.LAYOUT_33;
    public static final int LAYOUT_34 = com.bytedance.miniapp.R$layout.LAYOUT_34;
    public static final int LAYOUT_35 = com.bytedance.miniapp.R$layout.LAYOUT_35;
    public static final int LAYOUT_36 = com.bytedance.miniapp.R$layout.LAYOUT_36;
    public static final int LAYOUT_37 = com.bytedance.miniapp.R$layout.LAYOUT_37;
    public static final int LAYOUT_38 = com.bytedance.miniapp.R$layout.LAYOUT_38;
    public static final int LAYOUT_39 = com.bytedance.miniapp.R$layout.LAYOUT_39;
    public static final int LAYOUT_40 = com.bytedance.miniapp.R$layout.LAYOUT_40;
    public static final int LAYOUT_41 = com.bytedance.miniapp.R$layout.LAYOUT_41;
    public static final int LAYOUT_42 = com.bytedance.miniapp.R$layout.LAYOUT_42;
    public static final int LAYOUT_43 = com.bytedance.miniapp.R$layout.LAYOUT_43;
    public static final int LAYOUT_44 = com.bytedance.miniapp.R$layout.LAYOUT_44;
    public static final int LAYOUT_45 = com.bytedance.miniapp.R$layout.LAYOUT_45;
    /**
     * No range or uniqueness check is made. Two fields here hold the same number only if their
     * source fields do, and a reader comparing against these values depends on the referenced
     * class keeping them distinct.
     */
    public static final int LAYOUT_46 = com.bytedance.miniapp.R$layout.LAYOUT_46;
    public static final int LAYOUT_47 = com.bytedance.miniapp.R$layout.LAYOUT_47;
    public static final int LAYOUT_48 = com.bytedance.miniapp.R$layout.LAYOUT_48;
    public static final int LAYOUT_49 = com.bytedance.miniapp.R$layout.LAYOUT_49;
    public static final int LAYOUT_50 = com.bytedance.miniapp.R$layout.LAYOUT_50;
    public static final int LAYOUT_51 = com.bytedance.miniapp.R$layout.LAYOUT_51;
    public static final int LAYOUT_52 = com.bytedance.miniapp.R$layout.LAYOUT_52;
    public static final int LAYOUT_53 = com.bytedance.miniapp.R$layout.LAYOUT_53;
    public static final int LAYOUT_54 = com.bytedance.miniapp.R$layout.LAYOUT_54;
    public static final int LAYOUT_55 = com.bytedance.miniapp.R$layout.LAYOUT_55;
    public static final int LAYOUT_56 = com.bytedance.miniapp.R$layout.LAYOUT_56;
    public static final int LAYOUT_57 = com.bytedance.miniapp.R$layout.LAYOUT_57;
    public static final int LAYOUT_58 = com.bytedance.miniapp.R$layout.LAYOUT_58;
    public static final int LAYOUT_59 = com.bytedance.miniapp.R$layout.LAYOUT_59;
    public static final int LAYOUT_60 = com.bytedance.miniapp.R$layout.LAYOUT_60;
    public static final int LAYOUT_61 = com.bytedance.miniapp.R$layout.LAYOUT_61;
    public static final int LAYOUT_62 = com.bytedance.miniapp.R$layout.LAYOUT_62;
    public static final int LAYOUT_63 = com.bytedance.miniapp.R$layout.LAYOUT_63;
    public static final int LAYOUT_64 = com.bytedance.miniapp.R$layout.LAYOUT_64;
    public static final int LAYOUT_65 = com.bytedance.miniapp.R$layout.LAYOUT_65;
    public static final int LAYOUT_66 = com.bytedance.miniapp.R$layout.LAYOUT_66;
    public static final int LAYOUT_67 = com.bytedance.miniapp.R$layout.LAYOUT_67;
    public static final int LAYOUT_68 = com.bytedance.miniapp.R$layout.LAYOUT_68;
    public static final int LAYOUT_69 = com.bytedance.miniapp.R$layout.LAYOUT_69;
    public static final int LAYOUT_70 = com.bytedance.miniapp.R$layout.LAYOUT_70;
    public static final int LAYOUT_71 = com.bytedance.miniapp.R$layout.LAYOUT_71;
    public static final int LAYOUT_72 = com.bytedance.miniapp.R$layout.LAYOUT_72;
    public static final int LAYOUT_73 = com.bytedance.miniapp.R$layout.LAYOUT_73;
    public static final int LAYOUT_74 = com.bytedance.miniapp.R$layout.LAYOUT_74;
    public static final int LAYOUT_75 = com.bytedance.miniapp.R$layout.LAYOUT_75;
    /**
     * Because the fields are public static final, any code can read them but none can reassign
     * them. A change to LAYOUT_76 therefore has to be made in the referenced class, not here.
     */
    public static final int LAYOUT_76 = com.bytedance.miniapp.R$layout.LAYOUT_76;
    public static final int LAYOUT_77 = com.bytedance.miniapp.R$layout.LAYOUT_77;
    public static final int LAYOUT_78 = com.bytedance.miniapp.R$layout.LAYOUT_78;
    public static final int LAYOUT_79 = com.bytedance.miniapp.R$layout.LAYOUT_79;
    public static final int LAYOUT_80 = com.bytedance.miniapp.R$layout.LAYOUT_80;
    public static final int LAYOUT_81 = com.bytedance.miniapp.R$layout.LAYOUT_81;
    public static final int LAYOUT_82 = com.bytedance.miniapp.R$layout.LAYOUT_82;
    public static final int LAYOUT_83 = com.bytedance.miniapp.R$layout.LAYOUT_83;
    public static final int LAYOUT_84 = com.bytedance.miniapp.R$layout.LAYOUT_84;
    public static final int LAYOUT_85 = com.bytedance.miniapp.R$layout.LAYOUT_85;
    public static final int LAYOUT_86 = com.bytedance.miniapp.R$layout.LAYOUT_86;
    public static final int LAYOUT_87 = com.bytedance.miniapp.R$layout.LAYOUT_87;
    public static final int LAYOUT_88 = com.bytedance.miniapp.R$layout.LAYOUT_88;
    public static final int LAYOUT_89 = com.bytedance.miniapp.R$layout.LAYOUT_89;
    public static final int LAYOUT_90 = com.bytedance.miniapp.R$layout.LAYOUT_90;
    public static final int LAYOUT_91 = com.bytedance.miniapp.R$layout.LAYOUT_91;
    public static final int LAYOUT_92 = com.bytedance.miniapp.R$layout.LAYOUT_92;
    public static final int LAYOUT_93 = com.bytedance.miniapp.R$layout.LAYOUT_93;
    public static final int LAYOUT_94 = com.bytedance.miniapp.R$layout.LAYOUT_94;
    public static final int LAYOUT_95 = com.bytedance.miniapp.R$layout.LAYOUT_95;
    public static final int LAYOUT_96 = com.bytedance.miniapp.R$layout.LAYOUT_96;
    public static final int LAYOUT_97 = com.bytedance.miniapp.R$layout.LAYOUT_97;
    public static final int LAYOUT_98 = com.bytedance.miniapp.R$layout.LAYOUT_98;
    public static final int LAYOUT_99 = com.bytedance.miniapp.R$layout.LAYOUT_99;
    /**
     * Names are padded to two digits up to LAYOUT_99 and use three digits from LAYOUT_100 on. A
     * lookup that builds field names by string, for example through reflection, must produce
     * "LAYOUT_100", not "LAYOUT_0100".
     */
    public static final int LAYOUT_100 = com.bytedance.miniapp.R$layout.LAYOUT_100;
    public static final int LAYOUT_101 = com.bytedance.miniapp.R$layout.LAYOUT_101;
    public static final int LAYOUT_102 = com.bytedance.miniapp.R$layout.LAYOUT_102;
    public static final int LAYOUT_103 = com.bytedance.miniapp.R$layout.LAYOUT_103;
    public static final int LAYOUT_104 = com.bytedance.miniapp.R$layout.LAYOUT_104;
    public static final int LAYOUT_105 = com.bytedance.miniapp.R$layout.LAYOUT_105;
    /**
     * This is the last entry. A new identifier added to com.bytedance.miniapp.R$layout is not
     * reachable through this class until a matching line is added here, because nothing copies the
     * fields automatically.
     */
    public static final int LAYOUT_106 = com.bytedance.miniapp.R$layout.LAYOUT_106;

}
