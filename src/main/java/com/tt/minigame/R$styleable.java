/*
 * Re-exposes values from com.bytedance.miniapp.R$styleable under sequential names in this package.
 * It declares eleven int[] fields and one hundred three int fields, and each one is set straight
 * from a single field of that class with no arithmetic. The fields fall into eleven runs, each an
 * array followed by a block of ints. Both numbering sequences continue across runs. Nothing is
 * computed here, so a value can only change where the source field named on the right defines it.
 */
package com.tt.minigame;

/**
 * Holds only static final fields and declares no methods, so callers read values straight off the
 * class. Initializing this class reads the source class's array fields, which can never be
 * constant expressions, so the source class is initialized along with it. Every source is written
 * with its full name because inside this class the simple name R$styleable means this class
 * itself.
 */
public final class R$styleable {
    /**
     * Only the array reference is assigned, so this field and the source field name the same array
     * object. A write to an element through either name is seen through both. Here final stops
     * reassignment of the field, not changes to its elements.
     */
    public static final int[] styleableAttrs01 = com.bytedance.miniapp.R$styleable.oooQ;
    /**
     * First of the four int fields that follow styleableAttrs01 before the next array. The int
     * suffixes count through the whole class, so a suffix gives no position within its run:
     * styleableIndex05, for example, opens the second run.
     */
    public static final int styleableIndex01 = com.bytedance.miniapp.R$styleable.QQQoQQQooQ0;
    /**
     * Each int field must read an int-typed source field and each array field an int[] one. A
     * source field that is missing or of another kind stops this class from compiling, rather than
     * failing when it runs.
     */
    public static final int styleableIndex02 = com.bytedance.miniapp.R$styleable.OQQoO00OO0o;
    public static final int styleableIndex03 = com.bytedance.miniapp.R$styleable.Oo0OOQoQO0Q;
    public static final int styleableIndex04 = com.bytedance.miniapp.R$styleable.oQQo0OOOo;
    /**
     * Second run: this array is followed by eight int fields, styleableIndex05 through
     * styleableIndex12, before styleableAttrs03 starts the next run.
     */
    public static final int[] styleableAttrs02 = com.bytedance.miniapp.R$styleable.OQOQo;
    public static final int styleableIndex05 = com.bytedance.miniapp.R$styleable.Q00OO;
    public static final int styleableIndex06 = com.bytedance.miniapp.R$styleable.oOo0OQQQOOo;
    public static final int styleableIndex07 = com.bytedance.miniapp.R$styleable.ooQ0Qo0Q;
    public static final int styleableIndex08 = com.bytedance.miniapp.R$styleable.O0oQoQo;
    public static final int styleableIndex09 = com.bytedance.miniapp.R$styleable.oO0OoO;
    public static final int styleableIndex10 = com.bytedance.miniapp.R$styleable.QQ0ooooOo0o0;
    public static final int styleableIndex11 = com.bytedance.miniapp.R$styleable.OOQQooQ0O0;
    public static final int styleableIndex12 = com.bytedance.miniapp.R$styleable.OoQQ;
    /**
     * Third run, with thirteen int fields, styleableIndex13 through styleableIndex25.
     */
    public static final int[] styleableAttrs03 = com.bytedance.miniapp.R$styleable.QoOOQo0;
    public static final int styleableIndex13 = com.bytedance.miniapp.R$styleable.o0o0O;
    public static final int styleableIndex14 = com.bytedance.miniapp.R$styleable.o0o0oQoO0O;
    public static final int styleableIndex15 = com.bytedance.miniapp.R$styleable.QQo0O0oO0oo;
    public static final int styleableIndex16 = com.bytedance.miniapp.R$styleable.oO0Q0OOo;
    public static final int styleableIndex17 = com.bytedance.miniapp.R$styleable.ooo0QQQQOoO;
    public static final int styleableIndex18 = com.bytedance.miniapp.R$styleable.oo0o0o0O00;
    public static final int styleableIndex19 = com.bytedance.miniapp.R$styleable.oooQOOOoOO;
    public static final int styleableIndex20 = com.bytedance.miniapp.R$styleable.O0OO0oO0Q;
    public static final int styleableIndex21 = com.bytedance.miniapp.R$styleable.Ooo0OoO;
    public static final int styleableIndex22 = com.bytedance.miniapp.R$styleable.Q0oQ0QQ0Q0oO0;
    public static final int styleableIndex23 = com.bytedance.miniapp.R$styleable.O0OoQOO00OQQ;
    public static final int styleableIndex24 = com.bytedance.miniapp.R$styleable.OOQo;
    public static final int styleableIndex25 = com.bytedance.miniapp.R$styleable.Q00QoO0000;
    /**
     * Fourth run, tied with the tenth as the longest: eighteen int fields, styleableIndex26
     * through styleableIndex43.
     */
    public static final int[] styleableAttrs04 = com.bytedance.miniapp.R$styleable.Qoo0OOQQ;
    public static final int styleableIndex26 = com.bytedance.miniapp.R$styleable.ooO00OoO0o;
    public static final int styleableIndex27 = com.bytedance.miniapp.R$styleable.ooQooo;
    public static final int styleableIndex28 = com.bytedance.miniapp.R$styleable.oQQoQ;
    public static final int styleableIndex29 = com.bytedance.miniapp.R$styleable.o000OoOO;
    public static final int styleableIndex30 = com.bytedance.miniapp.R$styleable.oo000oo0;
    public static final int styleableIndex31 = com.bytedance.miniapp.R$styleable.oooO00Q;
    public static final int styleableIndex32 = com.bytedance.miniapp.R$styleable.Q00o;
    public static final int styleableIndex33 = com.bytedance.miniapp.R$styleable.O00ooQ000o0Q0;
    public static final int styleableIndex34 = com.bytedance.miniapp.R$styleable.oQQQ;
    public static final int styleableIndex35 = com.bytedance.miniapp.R$styleable.OQOQ0QO00O0;
    public static final int styleableIndex36 = com.bytedance.miniapp.R$styleable.O00QQ;
    public static final int styleableIndex37 = com.bytedance.miniapp.R$styleable.OO0OoQOQo0O;
    public static final int styleableIndex38 = com.bytedance.miniapp.R$styleable.oQOO0ooQQ00o;
    public static final int styleableIndex39 = com.bytedance.miniapp.R$styleable.Ooo0OQQ;
    public static final int styleableIndex40 = com.bytedance.miniapp.R$styleable.oQoOQooOQ0Q;
    public static final int styleableIndex41 = com.bytedance.miniapp.R$styleable.OoOQoo;
    public static final int styleableIndex42 = com.bytedance.miniapp.R$styleable.QoOoQ0Q0oQ0o0;
    public static final int styleableIndex43 = com.bytedance.miniapp.R$styleable.OQQ0oooO00oo0;
    /**
     * Fifth run: six int fields, styleableIndex44 through styleableIndex49.
     */
    public static final int[] styleableAttrs05 = com.bytedance.miniapp.R$styleable.QQQOOoo;
    public static final int styleableIndex44 = com.bytedance.miniapp.R$styleable.OOOOQoQQo;
    public static final int styleableIndex45 = com.bytedance.miniapp.R$styleable.oo0Q0Ooo00Oo;
    public static final int styleableIndex46 = com.bytedance.miniapp.R$styleable.OoQo;
    public static final int styleableIndex47 = com.bytedance.miniapp.R$styleable.OO0oQo;
    public static final int styleableIndex48 = com.bytedance.miniapp.R$styleable.Q00OO0Q0O;
    public static final int styleableIndex49 = com.bytedance.miniapp.R$styleable.oo00oQOoQ0;
    /**
     * Sixth run, tied with the first as the shortest: four int fields, styleableIndex50 through
     * styleableIndex53.
     */
    public static final int[] styleableAttrs06 = com.bytedance.miniapp.R$styleable.OoQOoO000OQ;
    public static final int styleableIndex50 = com.bytedance.miniapp.R$styleable.QQQQ0Qoo;
    public static final int styleableIndex51 = com.bytedance.miniapp.R$styleable.QQoooO;
    public static final int styleableIndex52 = com.bytedance.miniapp.R$styleable.QQoOQO00OOo;
    public static final int styleableIndex53 = com.bytedance.miniapp.R$styleable.Q0O000o0OOQ;
    /**
     * Seventh run: five int fields, styleableIndex54 through styleableIndex58.
     */
    public static final int[] styleableAttrs07 = com.bytedance.miniapp.R$styleable.QQQ00O;
    public static final int styleableIndex54 = com.bytedance.miniapp.R$styleable.Q00oQQQo;
    public static final int styleableIndex55 = com.bytedance.miniapp.R$styleable.QOQQQOQQO0;
    public static final int styleableIndex56 = com.bytedance.miniapp.R$styleable.oOO0oQoOOQQO;
    public static final int styleableIndex57 = com.bytedance.miniapp.R$styleable.QOQQQO0o00O;
    public static final int styleableIndex58 = com.bytedance.miniapp.R$styleable.OOQ0Oo;
    /**
     * Eighth run: eight int fields, styleableIndex59 through styleableIndex66, the same count as
     * the second run.
     */
    public static final int[] styleableAttrs08 = com.bytedance.miniapp.R$styleable.QQQoO;
    public static final int styleableIndex59 = com.bytedance.miniapp.R$styleable.Qo0OQOoQOQ;
    public static final int styleableIndex60 = com.bytedance.miniapp.R$styleable.oOoOooOQOQoQO;
    public static final int styleableIndex61 = com.bytedance.miniapp.R$styleable.oQOQ;
    public static final int styleableIndex62 = com.bytedance.miniapp.R$styleable.ooQQQOoo;
    public static final int styleableIndex63 = com.bytedance.miniapp.R$styleable.QQQQO;
    public static final int styleableIndex64 = com.bytedance.miniapp.R$styleable.oQO0Q;
    public static final int styleableIndex65 = com.bytedance.miniapp.R$styleable.QoO0o;
    public static final int styleableIndex66 = com.bytedance.miniapp.R$styleable.QOoOOO0;
    /**
     * Ninth run: thirteen int fields, styleableIndex67 through styleableIndex79. The array suffix
     * and the last int suffix differ here (09 against 79), which shows again that the two
     * sequences count independently.
     */
    public static final int[] styleableAttrs09 = com.bytedance.miniapp.R$styleable.oooO0;
    public static final int styleableIndex67 = com.bytedance.miniapp.R$styleable.oOoOQ;
    public static final int styleableIndex68 = com.bytedance.miniapp.R$styleable.OooOOooOoOO0;
    public static final int styleableIndex69 = com.bytedance.miniapp.R$styleable.OQoQo0;
    public static final int styleableIndex70 = com.bytedance.miniapp.R$styleable.OQOQQOO00Oo;
    public static final int styleableIndex71 = com.bytedance.miniapp.R$styleable.oOoQQO;
    public static final int styleableIndex72 = com.bytedance.miniapp.R$styleable.OO00;
    public static final int styleableIndex73 = com.bytedance.miniapp.R$styleable.Q0OO;
    public static final int styleableIndex74 = com.bytedance.miniapp.R$styleable.oQ00QQoo0O;
    public static final int styleableIndex75 = com.bytedance.miniapp.R$styleable.Q0O0Oo0OQoQO;
    public static final int styleableIndex76 = com.bytedance.miniapp.R$styleable.ooo00QQQ0;
    public static final int styleableIndex77 = com.bytedance.miniapp.R$styleable.Q0QooOoo;
    public static final int styleableIndex78 = com.bytedance.miniapp.R$styleable.oooOo;
    public static final int styleableIndex79 = com.bytedance.miniapp.R$styleable.OQOOOoOoO;
    /**
     * Tenth run: eighteen int fields, styleableIndex80 through styleableIndex97, matching the
     * fourth run in length. Counting every run gives 4, 8, 13, 18, 6, 4, 5, 8, 13, 18 and 6, which
     * totals the one hundred three int fields.
     */
    public static final int[] styleableAttrs10 = com.bytedance.miniapp.R$styleable.QQQOOQo;
    public static final int styleableIndex80 = com.bytedance.miniapp.R$styleable.Q0Q0O;
    public static final int styleableIndex81 = com.bytedance.miniapp.R$styleable.oQ0QooQ0;
    public static final int styleableIndex82 = com.bytedance.miniapp.R$styleable.QoQQOO0oOOO0;
    public static final int styleableIndex83 = com.bytedance.miniapp.R$styleable.OOooOOoQ0;
    public static final int styleableIndex84 = com.bytedance.miniapp.R$styleable.ooQOooOOOO000;
    public static final int styleableIndex85 = com.bytedance.miniapp.R$styleable.oOOoOOO0OQo0;
    public static final int styleableIndex86 = com.bytedance.miniapp.R$styleable.Q0Qooo0o0O;
    public static final int styleableIndex87 = com.bytedance.miniapp.R$styleable.oO0Oo0oQ;
    public static final int styleableIndex88 = com.bytedance.miniapp.R$styleable.OooooQ0oO;
    public static final int styleableIndex89 = com.bytedance.miniapp.R$styleable.OOoO;
    public static final int styleableIndex90 = com.bytedance.miniapp.R$styleable.OO0QoQQ;
    public static final int styleableIndex91 = com.bytedance.miniapp.R$styleable.O00QQ0QOo;
    public static final int styleableIndex92 = com.bytedance.miniapp.R$styleable.ooOo;
    public static final int styleableIndex93 = com.bytedance.miniapp.R$styleable.o0O00QQ0OOo;
    public static final int styleableIndex94 = com.bytedance.miniapp.R$styleable.OooOo;
    public static final int styleableIndex95 = com.bytedance.miniapp.R$styleable.Q00oQoQ0Oo0OO;
    public static final int styleableIndex96 = com.bytedance.miniapp.R$styleable.QOoQQ0QooQ;
    public static final int styleableIndex97 = com.bytedance.miniapp.R$styleable.OOoo0QQoOOQ;
    /**
     * Last run: six int fields, styleableIndex98 through styleableIndex103. A new field after it
     * would continue the sequences as styleableAttrs12 or styleableIndex104, and its source field
     * must already exist in the other class for this class to compile.
     */
    public static final int[] styleableAttrs11 = com.bytedance.miniapp.R$styleable.OO0OoO000;
    public static final int styleableIndex98 = com.bytedance.miniapp.R$styleable.oQ0oQQ;
    public static final int styleableIndex99 = com.bytedance.miniapp.R$styleable.oOO00OoQoO0Q;
    public static final int styleableIndex100 = com.bytedance.miniapp.R$styleable.oooQ0oOoOO;
    public static final int styleableIndex101 = com.bytedance.miniapp.R$styleable.Qooo00QOOo;
    public static final int styleableIndex102 = com.bytedance.miniapp.R$styleable.Q0oQoO0OQ0;
    /**
     * Unlike the arrays, this int field, like every int field here, holds its own copy of the
     * source value. No element-sharing concern applies, and a final source field cannot be
     * reassigned after initialization.
     */
    public static final int styleableIndex103 = com.bytedance.miniapp.R$styleable.oo0ooOO0o;
}
