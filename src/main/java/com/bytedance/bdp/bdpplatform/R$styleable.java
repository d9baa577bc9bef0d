/*
 * Re-exports 114 static values, 11 int arrays and 103 ints, from the same-named class in the
 * miniapp package, so code in this package can read them under its own class name. Every field is
 * final and gets its value once, in the static initializer, by reading the matching field of that
 * source class. Nothing here computes or checks a value. The first read of any field here runs
 * that initializer, which loads and initializes the source class, so a missing or failing source
 * class shows up as an error at that first read.
 */
package com.bytedance.bdp.bdpplatform;

// Mirrors the styleable resources of the mini app module.
public final class R$styleable {
    /**
     * First of the 11 int array fields; the arrays sit at suffixes 01, 06, 15, 29, 48, 55, 60, 66,
     * 75, 89 and 108, and each is followed by a run of plain int fields up to the next array. Here
     * that run is Index02 to Index05, four fields. The final keyword only stops the reference from
     * being reassigned; elements of the array can still be written.
     */
    public static final int[] miniappStyleableArray01;
    /**
     * None of the int fields is a compile-time constant, because each is assigned in the static
     * block rather than by an initializer expression. So they cannot serve as case labels in a
     * switch statement, and callers read each one through this class at run time instead of having
     * it inlined.
     */
    public static final int miniappStyleableIndex02;
    public static final int miniappStyleableIndex03;
    public static final int miniappStyleableIndex04;
    public static final int miniappStyleableIndex05;
    /**
     * Second array, followed by eight ints, Index07 to Index14.
     */
    public static final int[] miniappStyleableArray06;
    public static final int miniappStyleableIndex07;
    public static final int miniappStyleableIndex08;
    public static final int miniappStyleableIndex09;
    public static final int miniappStyleableIndex10;
    public static final int miniappStyleableIndex11;
    public static final int miniappStyleableIndex12;
    public static final int miniappStyleableIndex13;
    public static final int miniappStyleableIndex14;
    /**
     * Third array, followed by thirteen ints, Index16 to Index28.
     */
    public static final int[] miniappStyleableArray15;
    public static final int miniappStyleableIndex16;
    public static final int miniappStyleableIndex17;
    public static final int miniappStyleableIndex18;
    public static final int miniappStyleableIndex19;
    public static final int miniappStyleableIndex20;
    public static final int miniappStyleableIndex21;
    public static final int miniappStyleableIndex22;
    public static final int miniappStyleableIndex23;
    public static final int miniappStyleableIndex24;
    public static final int miniappStyleableIndex25;
    public static final int miniappStyleableIndex26;
    public static final int miniappStyleableIndex27;
    public static final int miniappStyleableIndex28;
    /**
     * Fourth array, followed by eighteen ints, Index30 to Index47; only the run after Array89 is
     * as long.
     */
    public static final int[] miniappStyleableArray29;
    public static final int miniappStyleableIndex30;
    public static final int miniappStyleableIndex31;
    public static final int miniappStyleableIndex32;
    public static final int miniappStyleableIndex33;
    public static final int miniappStyleableIndex34;
    public static final int miniappStyleableIndex35;
    public static final int miniappStyleableIndex36;
    public static final int miniappStyleableIndex37;
    public static final int miniappStyleableIndex38;
    public static final int miniappStyleableIndex39;
    public static final int miniappStyleableIndex40;
    public static final int miniappStyleableIndex41;
    public static final int miniappStyleableIndex42;
    public static final int miniappStyleableIndex43;
    public static final int miniappStyleableIndex44;
    public static final int miniappStyleableIndex45;
    public static final int miniappStyleableIndex46;
    public static final int miniappStyleableIndex47;
    /**
     * Fifth array, with six ints after it, Index49 to Index54.
     */
    public static final int[] miniappStyleableArray48;
    public static final int miniappStyleableIndex49;
    public static final int miniappStyleableIndex50;
    public static final int miniappStyleableIndex51;
    public static final int miniappStyleableIndex52;
    public static final int miniappStyleableIndex53;
    public static final int miniappStyleableIndex54;
    /**
     * Sixth array, followed by four ints, Index56 to Index59.
     */
    public static final int[] miniappStyleableArray55;
    public static final int miniappStyleableIndex56;
    public static final int miniappStyleableIndex57;
    public static final int miniappStyleableIndex58;
    public static final int miniappStyleableIndex59;
    /**
     * Seventh array, followed by five ints, Index61 to Index65.
     */
    public static final int[] miniappStyleableArray60;
    public static final int miniappStyleableIndex61;
    public static final int miniappStyleableIndex62;
    public static final int miniappStyleableIndex63;
    public static final int miniappStyleableIndex64;
    public static final int miniappStyleableIndex65;
    /**
     * Eighth array, followed by eight ints, Index67 to Index74.
     */
    public static final int[] miniappStyleableArray66;
    public static final int miniappStyleableIndex67;
    public static final int miniappStyleableIndex68;
    public static final int miniappStyleableIndex69;
    public static final int miniappStyleableIndex70;
    public static final int miniappStyleableIndex71;
    public static final int miniappStyleableIndex72;
    public static final int miniappStyleableIndex73;
    public static final int miniappStyleableIndex74;
    /**
     * Ninth array, followed by thirteen ints, Index76 to Index88, the same run length as after
     * Array15.
     */
    public static final int[] miniappStyleableArray75;
    public static final int miniappStyleableIndex76;
    public static final int miniappStyleableIndex77;
    public static final int miniappStyleableIndex78;
    public static final int miniappStyleableIndex79;
    public static final int miniappStyleableIndex80;
    public static final int miniappStyleableIndex81;
    public static final int miniappStyleableIndex82;
    public static final int miniappStyleableIndex83;
    public static final int miniappStyleableIndex84;
    public static final int miniappStyleableIndex85;
    public static final int miniappStyleableIndex86;
    public static final int miniappStyleableIndex87;
    public static final int miniappStyleableIndex88;
    /**
     * Tenth array, followed by eighteen ints, Index90 to Index107.
     */
    public static final int[] miniappStyleableArray89;
    public static final int miniappStyleableIndex90;
    public static final int miniappStyleableIndex91;
    public static final int miniappStyleableIndex92;
    public static final int miniappStyleableIndex93;
    public static final int miniappStyleableIndex94;
    public static final int miniappStyleableIndex95;
    public static final int miniappStyleableIndex96;
    public static final int miniappStyleableIndex97;
    public static final int miniappStyleableIndex98;
    public static final int miniappStyleableIndex99;
    public static final int miniappStyleableIndex100;
    public static final int miniappStyleableIndex101;
    public static final int miniappStyleableIndex102;
    public static final int miniappStyleableIndex103;
    public static final int miniappStyleableIndex104;
    public static final int miniappStyleableIndex105;
    public static final int miniappStyleableIndex106;
    public static final int miniappStyleableIndex107;
    /**
     * Last array; its six ints, Index109 to Index114, close the list, so the numbering runs
     * without gaps from 01 to 114 across both kinds of field.
     */
    public static final int[] miniappStyleableArray108;
    public static final int miniappStyleableIndex109;
    public static final int miniappStyleableIndex110;
    public static final int miniappStyleableIndex111;
    public static final int miniappStyleableIndex112;
    public static final int miniappStyleableIndex113;
    /**
     * Adding a field here needs a matching assignment in the static block below. A blank final
     * field that the initializer never assigns is a compile error, and so is assigning it twice.
     */
    public static final int miniappStyleableIndex114;

    static {
        // Runs once, when this class is first initialized, and copies each field of the same name
        // from the source class in declaration order. No line reads a field of this class, so
        // reordering the lines changes nothing. For the array fields only the reference is copied.
        // This class and the source class then share one array object, and an element written
        // through either name is seen through both.
        miniappStyleableArray01 = com.bytedance.miniapp.R$styleable.miniappStyleableArray01;
        // Values pass through unchanged. A negative or otherwise unexpected int in the source is
        // not checked or adjusted here.
        miniappStyleableIndex02 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex02;
        miniappStyleableIndex03 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex03;
        miniappStyleableIndex04 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex04;
        miniappStyleableIndex05 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex05;
        miniappStyleableArray06 = com.bytedance.miniapp.R$styleable.miniappStyleableArray06;
        miniappStyleableIndex07 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex07;
        miniappStyleableIndex08 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex08;
        miniappStyleableIndex09 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex09;
        miniappStyleableIndex10 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex10;
        miniappStyleableIndex11 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex11;
        miniappStyleableIndex12 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex12;
        miniappStyleableIndex13 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex13;
        miniappStyleableIndex14 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex14;
        miniappStyleableArray15 = com.bytedance.miniapp.R$styleable.miniappStyleableArray15;
        miniappStyleableIndex16 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex16;
        miniappStyleableIndex17 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex17;
        miniappStyleableIndex18 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex18;
        miniappStyleableIndex19 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex19;
        miniappStyleableIndex20 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex20;
        miniappStyleableIndex21 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex21;
        miniappStyleableIndex22 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex22;
        miniappStyleableIndex23 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex23;
        miniappStyleableIndex24 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex24;
        miniappStyleableIndex25 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex25;
        miniappStyleableIndex26 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex26;
        miniappStyleableIndex27 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex27;
        miniappStyleableIndex28 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex28;
        miniappStyleableArray29 = com.bytedance.miniapp.R$styleable.miniappStyleableArray29;
        miniappStyleableIndex30 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex30;
        miniappStyleableIndex31 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex31;
        miniappStyleableIndex32 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex32;
        miniappStyleableIndex33 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex33;
        miniappStyleableIndex34 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex34;
        miniappStyleableIndex35 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex35;
        miniappStyleableIndex36 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex36;
        miniappStyleableIndex37 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex37;
        miniappStyleableIndex38 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex38;
        miniappStyleableIndex39 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex39;
        miniappStyleableIndex40 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex40;
        miniappStyleableIndex41 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex41;
        miniappStyleableIndex42 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex42;
        miniappStyleableIndex43 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex43;
        miniappStyleableIndex44 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex44;
        miniappStyleableIndex45 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex45;
        miniappStyleableIndex46 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex46;
        miniappStyleableIndex47 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex47;
        // A caller that reads only one field, such as this array, still triggers the whole static
        // block, so all 114 source fields are read together on that first access.
        miniappStyleableArray48 = com.bytedance.miniapp.R$styleable.miniappStyleableArray48;
        miniappStyleableIndex49 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex49;
        miniappStyleableIndex50 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex50;
        miniappStyleableIndex51 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex51;
        miniappStyleableIndex52 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex52;
        miniappStyleableIndex53 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex53;
        miniappStyleableIndex54 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex54;
        miniappStyleableArray55 = com.bytedance.miniapp.R$styleable.miniappStyleableArray55;
        miniappStyleableIndex56 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex56;
        miniappStyleableIndex57 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex57;
        miniappStyleableIndex58 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex58;
        miniappStyleableIndex59 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex59;
        miniappStyleableArray60 = com.bytedance.miniapp.R$styleable.miniappStyleableArray60;
        miniappStyleableIndex61 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex61;
        miniappStyleableIndex62 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex62;
        miniappStyleableIndex63 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex63;
        miniappStyleableIndex64 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex64;
        miniappStyleableIndex65 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex65;
        miniappStyleableArray66 = com.bytedance.miniapp.R$styleable.miniappStyleableArray66;
        miniappStyleableIndex67 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex67;
        miniappStyleableIndex68 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex68;
        miniappStyleableIndex69 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex69;
        miniappStyleableIndex70 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex70;
        miniappStyleableIndex71 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex71;
        miniappStyleableIndex72 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex72;
        miniappStyleableIndex73 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex73;
        miniappStyleableIndex74 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex74;
        miniappStyleableArray75 = com.bytedance.miniapp.R$styleable.miniappStyleableArray75;
        miniappStyleableIndex76 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex76;
        miniappStyleableIndex77 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex77;
        miniappStyleableIndex78 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex78;
        miniappStyleableIndex79 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex79;
        miniappStyleableIndex80 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex80;
        miniappStyleableIndex81 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex81;
        miniappStyleableIndex82 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex82;
        miniappStyleableIndex83 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex83;
        miniappStyleableIndex84 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex84;
        miniappStyleableIndex85 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex85;
        miniappStyleableIndex86 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex86;
        miniappStyleableIndex87 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex87;
        miniappStyleableIndex88 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex88;
        miniappStyleableArray89 = com.bytedance.miniapp.R$styleable.miniappStyleableArray89;
        miniappStyleableIndex90 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex90;
        miniappStyleableIndex91 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex91;
        miniappStyleableIndex92 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex92;
        miniappStyleableIndex93 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex93;
        miniappStyleableIndex94 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex94;
        miniappStyleableIndex95 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex95;
        miniappStyleableIndex96 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex96;
        miniappStyleableIndex97 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex97;
        miniappStyleableIndex98 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex98;
        miniappStyleableIndex99 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex99;
        miniappStyleableIndex100 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex100;
        miniappStyleableIndex101 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex101;
        miniappStyleableIndex102 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex102;
        miniappStyleableIndex103 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex103;
        miniappStyleableIndex104 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex104;
        miniappStyleableIndex105 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex105;
        miniappStyleableIndex106 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex106;
        miniappStyleableIndex107 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex107;
        miniappStyleableArray108 = com.bytedance.miniapp.R$styleable.miniappStyleableArray108;
        miniappStyleableIndex109 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex109;
        miniappStyleableIndex110 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex110;
        miniappStyleableIndex111 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex111;
        miniappStyleableIndex112 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex112;
        miniappStyleableIndex113 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex113;
        // Last assignment; once the block ends, every final field holds its value. If reading the
        // source class throws, this class is left uninitialized, and every later read of any of
        // its fields fails as well instead of retrying.
        miniappStyleableIndex114 = com.bytedance.miniapp.R$styleable.miniappStyleableIndex114;
    }
}
