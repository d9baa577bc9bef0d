/*
 * Re-exposes, under this package's own field names, int ids held in the source R.id class: every
 * field is a public static final int set once, when this class is initialized, by reading one
 * named field of that class, and nothing here computes or changes a value. Which source id a field
 * holds is fixed only by the right-hand side of its own line, so a field here that shares its name
 * with a source field need not hold that field's value. Some pairs of fields here read the same
 * source field, so the two members of such a pair are always equal.
 */
package com.tt.miniapp;

/**
 * Declares no methods and only static final int fields, so any use of it is a plain field read;
 * the dollar sign is part of this top-level class's own name, so other code names the type as R$id
 * rather than through a dotted nested-class path.
 */
public final class R$id {
    /**
     * Here and on the next line the field and its source share a name, but the entry after them
     * already breaks that pattern, so to learn which source id any field holds, read the
     * right-hand side of its line rather than trusting the field's own name.
     */
    public static final int oOO0 = com.bytedance.miniapp.R.id.oOO0;
    /**
     * Every initializer in this class reads only the source class and never a field of this one,
     * so the order of these declarations has no effect on any value; moving, adding or deleting a
     * line changes no other field's value.
     */
    public static final int OOo0oQ = com.bytedance.miniapp.R.id.OOo0oQ;
    /**
     * Oo0O holds the source oQoQQOQOO, while this class's own oQoQQOQOO, further down, holds the
     * source QQQQO, and this class's QQQQO holds the source OO00OOQ0oO; following a name through
     * both classes walks a chain, so an edit must touch the right-hand side of the intended line,
     * not a same-named one.
     */
    public static final int Oo0O = com.bytedance.miniapp.R.id.oQoQQOQOO;
    /**
     * Another chain across the whole list: Qo00ooo0OO0O holds source Q00OQ0QQOOQ, this class's
     * Q00OQ0QQOOQ holds source QoO0o, its QoO0o holds source OOo0OOQO0Oo, its OOo0OOQO0Oo holds
     * source o0oQQ0o0Q, and its o0oQQ0o0Q holds source oQoQ. These five fields are five different
     * reads and need not be equal, even though each name reappears one step further along.
     */
    public static final int Qo00ooo0OO0O = com.bytedance.miniapp.R.id.Q00OQ0QQOOQ;
    /**
     * Qo0000QOQoQ0 holds source Oo00oo0Qoooo, and following that name down the class gives source
     * oOoQQO, then Q00OoQ, then OoQQ0O00oQ, then QOoQQOQo, four further reads, each stored under
     * the previous source's name.
     */
    public static final int Qo0000QOQoQ0 = com.bytedance.miniapp.R.id.Oo00oo0Qoooo;
    /**
     * This chain runs into a shared source: oQ0oOQOO holds source OOQQooQ0O0, this class's
     * OOQQooQ0O0 holds source Q0Qooo0o0O, its Q0Qooo0o0O holds source oooQOQQ0, and its oooQOQQ0
     * holds source oQOQoo, which OQoOOooQOQOoO near the end also reads, so those last two fields
     * are equal.
     */
    public static final int oQ0oOQOO = com.bytedance.miniapp.R.id.OOQQooQ0O0;
    public static final int o0OoooOO0Q0Q0 = com.bytedance.miniapp.R.id.oQQoQ;
    public static final int OO0o00O0ooO0 = com.bytedance.miniapp.R.id.o000OoOO;
    public static final int O0oO0OoQOOoOO = com.bytedance.miniapp.R.id.oo000oo0;
    public static final int Oo000Q0oQoOQ = com.bytedance.miniapp.R.id.oooO00Q;
    public static final int oOOQ = com.bytedance.miniapp.R.id.Q00o;
    public static final int QoQOoQoO = com.bytedance.miniapp.R.id.O00ooQ000o0Q0;
    public static final int oo0QOOo00Q = com.bytedance.miniapp.R.id.oQQQ;
    public static final int ooOO000oQoOQO = com.bytedance.miniapp.R.id.OQOQ0QO00O0;
    public static final int OoQo00 = com.bytedance.miniapp.R.id.O00QQ;
    public static final int oOQQooQ = com.bytedance.miniapp.R.id.OO0OoQOQo0O;
    public static final int QOOoQ00O0OQQ = com.bytedance.miniapp.R.id.oQOO0ooQQ00o;
    public static final int oOO0OoQ0O = com.bytedance.miniapp.R.id.Ooo0OQQ;
    public static final int oOO0O0oOQOoQO = com.bytedance.miniapp.R.id.oQoOQooOQ0Q;
    public static final int Qo0QoQoQOQ = com.bytedance.miniapp.R.id.OoOQoo;
    public static final int OoQO = com.bytedance.miniapp.R.id.QoOoQ0Q0oQ0o0;
    public static final int ooO0OQ = com.bytedance.miniapp.R.id.OQQ0oooO00oo0;
    public static final int Q00OoQ0 = com.bytedance.miniapp.R.id.QQQOOoo;
    public static final int QQooO0QQOQO0 = com.bytedance.miniapp.R.id.OOOOQoQQo;
    public static final int QOQ00QQ0 = com.bytedance.miniapp.R.id.oo0Q0Ooo00Oo;
    /**
     * O0Oo begins a five-step chain that ends near the bottom: source OoQo is held here by O0Oo,
     * source QoQQO by this class's OoQo, source OQQ0Q by its QoQQO, source oOO00OO0OO by its
     * OQQ0Q, and source QoOOOoQO0O by its oOO00OO0OO; changing one link leaves the others on their
     * own sources.
     */
    public static final int O0Oo = com.bytedance.miniapp.R.id.OoQo;
    public static final int O00oo = com.bytedance.miniapp.R.id.OO0oQo;
    public static final int Oo0O0 = com.bytedance.miniapp.R.id.Q00OO0Q0O;
    public static final int OQOo0QO0OQ = com.bytedance.miniapp.R.id.oo00oQOoQ0;
    public static final int ooQQ00 = com.bytedance.miniapp.R.id.OoQOoO000OQ;
    public static final int oOoQo = com.bytedance.miniapp.R.id.QQQQ0Qoo;
    public static final int Q0QOooQoOO = com.bytedance.miniapp.R.id.QQoooO;
    public static final int OQ00 = com.bytedance.miniapp.R.id.QQoOQO00OOo;
    public static final int QoQoo0OO = com.bytedance.miniapp.R.id.Q0O000o0OOQ;
    public static final int OQQQ0oQQoQ00O = com.bytedance.miniapp.R.id.QQQ00O;
    public static final int QO0oo = com.bytedance.miniapp.R.id.oQOQ;
    public static final int ooo000ooQ = com.bytedance.miniapp.R.id.ooQQQOoo;
    public static final int oQoQQOQOO = com.bytedance.miniapp.R.id.QQQQO;
    public static final int QoQOoQoQQQoo0 = com.bytedance.miniapp.R.id.oQO0Q;
    public static final int Q00OQ0QQOOQ = com.bytedance.miniapp.R.id.QoO0o;
    public static final int QOOQ = com.bytedance.miniapp.R.id.QOoOOO0;
    public static final int QOO00 = com.bytedance.miniapp.R.id.oooO0;
    public static final int Qoo00QQ0OQ = com.bytedance.miniapp.R.id.oOoOQ;
    public static final int O0QOO00QQ0oo = com.bytedance.miniapp.R.id.OooOOooOoOO0;
    public static final int Oo00oo0Qoooo = com.bytedance.miniapp.R.id.oOoQQO;
    public static final int oooQ = com.bytedance.miniapp.R.id.OO00;
    public static final int QQQoQQQooQ0 = com.bytedance.miniapp.R.id.Q0OO;
    public static final int OQQoO00OO0o = com.bytedance.miniapp.R.id.oQ00QQoo0O;
    public static final int Oo0OOQoQO0Q = com.bytedance.miniapp.R.id.Q0O0Oo0OQoQO;
    public static final int oQQo0OOOo = com.bytedance.miniapp.R.id.ooo00QQQ0;
    public static final int OQOQo = com.bytedance.miniapp.R.id.Q0QooOoo;
    public static final int Q00OO = com.bytedance.miniapp.R.id.oooOo;
    public static final int oOo0OQQQOOo = com.bytedance.miniapp.R.id.Q0Q0O;
    public static final int ooQ0Qo0Q = com.bytedance.miniapp.R.id.oQ0QooQ0;
    public static final int O0oQoQo = com.bytedance.miniapp.R.id.QoQQOO0oOOO0;
    public static final int oO0OoO = com.bytedance.miniapp.R.id.OOooOOoQ0;
    public static final int QQ0ooooOo0o0 = com.bytedance.miniapp.R.id.ooQOooOOOO000;
    public static final int OOQQooQ0O0 = com.bytedance.miniapp.R.id.Q0Qooo0o0O;
    public static final int OoQQ = com.bytedance.miniapp.R.id.oO0Oo0oQ;
    public static final int QoOOQo0 = com.bytedance.miniapp.R.id.OooooQ0oO;
    public static final int o0o0O = com.bytedance.miniapp.R.id.OO0QoQQ;
    public static final int o0o0oQoO0O = com.bytedance.miniapp.R.id.O00QQ0QOo;
    public static final int QQo0O0oO0oo = com.bytedance.miniapp.R.id.ooOo;
    public static final int oO0Q0OOo = com.bytedance.miniapp.R.id.OooOo;
    public static final int ooo0QQQQOoO = com.bytedance.miniapp.R.id.Q00oQoQ0Oo0OO;
    public static final int oo0o0o0O00 = com.bytedance.miniapp.R.id.QOoQQ0QooQ;
    public static final int oooQOOOoOO = com.bytedance.miniapp.R.id.OOoo0QQoOOQ;
    public static final int O0OO0oO0Q = com.bytedance.miniapp.R.id.OO0OoO000;
    public static final int Ooo0OoO = com.bytedance.miniapp.R.id.oQ0oQQ;
    public static final int Q0oQ0QQ0Q0oO0 = com.bytedance.miniapp.R.id.oOO00OoQoO0Q;
    public static final int O0OoQOO00OQQ = com.bytedance.miniapp.R.id.oooQ0oOoOO;
    public static final int OOQo = com.bytedance.miniapp.R.id.Qooo00QOOo;
    public static final int Q00QoO0000 = com.bytedance.miniapp.R.id.Q0oQoO0OQ0;
    public static final int Qoo0OOQQ = com.bytedance.miniapp.R.id.oo0ooOO0o;
    public static final int ooO00OoO0o = com.bytedance.miniapp.R.id.Qo000OOQ00;
    public static final int ooQooo = com.bytedance.miniapp.R.id.oOQQo0Qo0Q0o0;
    public static final int oQQoQ = com.bytedance.miniapp.R.id.oooOo00oooQ0;
    public static final int o000OoOO = com.bytedance.miniapp.R.id.ooooOoOo;
    public static final int oo000oo0 = com.bytedance.miniapp.R.id.Q0000QoO;
    public static final int oooO00Q = com.bytedance.miniapp.R.id.O0o0oQ0QoO;
    public static final int Q00o = com.bytedance.miniapp.R.id.OQQ0QQooOOoo;
    public static final int O00ooQ000o0Q0 = com.bytedance.miniapp.R.id.oQQ0O00oQo0;
    public static final int oQQQ = com.bytedance.miniapp.R.id.ooOQOQo;
    public static final int OQOQ0QO00O0 = com.bytedance.miniapp.R.id.QQooQQ0oQ;
    public static final int O00QQ = com.bytedance.miniapp.R.id.ooQOO0;
    public static final int OO0OoQOQo0O = com.bytedance.miniapp.R.id.oQQo0oQOQ;
    public static final int oQOO0ooQQ00o = com.bytedance.miniapp.R.id.QQQo0Q;
    public static final int Ooo0OQQ = com.bytedance.miniapp.R.id.OOoo;
    public static final int oQoOQooOQ0Q = com.bytedance.miniapp.R.id.OOQO0;
    public static final int OoOQoo = com.bytedance.miniapp.R.id.o00OQ0oQ00;
    public static final int QoOoQ0Q0oQ0o0 = com.bytedance.miniapp.R.id.QO00Qooo0QQO;
    public static final int OQQ0oooO00oo0 = com.bytedance.miniapp.R.id.OQOO0ooQQoOo;
    public static final int QQQOOoo = com.bytedance.miniapp.R.id.ooOQ0Qo0QoQ;
    public static final int OOOOQoQQo = com.bytedance.miniapp.R.id.OO0ooO;
    public static final int oo0Q0Ooo00Oo = com.bytedance.miniapp.R.id.oOoQO0Q;
    public static final int OoQo = com.bytedance.miniapp.R.id.QoQQO;
    public static final int OO0oQo = com.bytedance.miniapp.R.id.ooQOQO000oOo;
    public static final int Q00OO0Q0O = com.bytedance.miniapp.R.id.QoO0Qo00QQ;
    public static final int oo00oQOoQ0 = com.bytedance.miniapp.R.id.Q00oo;
    public static final int OoQOoO000OQ = com.bytedance.miniapp.R.id.QO0QQoo;
    public static final int QQQQ0Qoo = com.bytedance.miniapp.R.id.QQQoooOoQo;
    public static final int QQoooO = com.bytedance.miniapp.R.id.OQ0o;
    public static final int QQoOQO00OOo = com.bytedance.miniapp.R.id.O0O0Q0OOQOO;
    public static final int Q0O000o0OOQ = com.bytedance.miniapp.R.id.OO00O00QOoO;
    public static final int QQQ00O = com.bytedance.miniapp.R.id.OoOQQOQ;
    /**
     * Q00oQQQo holds source OQQo0; following that name, this class's OQQo0 holds source
     * QO0ooQo0OOQoO, its QO0ooQo0OOQoO holds source oOooQoo0, and its oOooQoo0 holds source QQo0o,
     * four distinct reads stepping down the list.
     */
    public static final int Q00oQQQo = com.bytedance.miniapp.R.id.OQQo0;
    public static final int QOQQQOQQO0 = com.bytedance.miniapp.R.id.QOO0oO00o;
    /**
     * oOO0oQoOOQQO holds source OQ0ooo0O0; this class's OQ0ooo0O0 holds source o0ooOOOQQ0Q, its
     * o0ooOOOQQ0Q holds source o0oQQo0Q0, and its o0oQQo0Q0, the last field of the class, holds
     * source O0QoooOQOoO.
     */
    public static final int oOO0oQoOOQQO = com.bytedance.miniapp.R.id.OQ0ooo0O0;
    public static final int QOQQQO0o00O = com.bytedance.miniapp.R.id.o0QQOQ;
    public static final int OOQ0Oo = com.bytedance.miniapp.R.id.QOQoOOO0Q;
    public static final int QQQoO = com.bytedance.miniapp.R.id.QoQoQ0oOQO0O;
    public static final int Qo0OQOoQOQ = com.bytedance.miniapp.R.id.QO0QQ0oOO;
    public static final int oOoOooOQOQoQO = com.bytedance.miniapp.R.id.Q0o0QQ0Q0Q;
    public static final int oQOQ = com.bytedance.miniapp.R.id.OO0oO0;
    public static final int ooQQQOoo = com.bytedance.miniapp.R.id.O0ooQ;
    public static final int QQQQO = com.bytedance.miniapp.R.id.OO00OOQ0oO;
    public static final int oQO0Q = com.bytedance.miniapp.R.id.OoQ0O0oQ;
    public static final int QoO0o = com.bytedance.miniapp.R.id.OOo0OOQO0Oo;
    public static final int QOoOOO0 = com.bytedance.miniapp.R.id.ooO0oo;
    public static final int oooO0 = com.bytedance.miniapp.R.id.QOo0OQ0o;
    public static final int oOoOQ = com.bytedance.miniapp.R.id.oOOOOO0;
    public static final int OooOOooOoOO0 = com.bytedance.miniapp.R.id.O00O000ooQO;
    /**
     * OQoQo0 holds source Qoo00Q0oQQ, this class's Qoo00Q0oQQ holds source OOOOoQQo0, and its
     * OOOOoQQo0 holds source oQ0QooO, so the three fields are separate reads despite the shared
     * names.
     */
    public static final int OQoQo0 = com.bytedance.miniapp.R.id.Qoo00Q0oQQ;
    public static final int OQOQQOO00Oo = com.bytedance.miniapp.R.id.OQ0oQOO0oO;
    public static final int oOoQQO = com.bytedance.miniapp.R.id.Q00OoQ;
    public static final int OO00 = com.bytedance.miniapp.R.id.Q00OQOo;
    public static final int Q0OO = com.bytedance.miniapp.R.id.QQO00ooO0O0Q;
    public static final int oQ00QQoo0O = com.bytedance.miniapp.R.id.Q0Q0O0O0OQ;
    public static final int Q0O0Oo0OQoQO = com.bytedance.miniapp.R.id.OoOo;
    public static final int ooo00QQQ0 = com.bytedance.miniapp.R.id.QQQO00;
    public static final int Q0QooOoo = com.bytedance.miniapp.R.id.O00Qo0;
    public static final int oooOo = com.bytedance.miniapp.R.id.Qo0oOQQQ;
    /**
     * OQOOOoOoO holds source OQQOOQQo, this class's OQQOOQQo holds source Oo0QO0OOoO, and its
     * Oo0QO0OOoO holds source OoQOoQ, which is a different source name from the OoQOoQ00 read by
     * O0OOQOQoQoQQ and OOo0QoQ0Q0; names that differ only by a suffix must be compared in full.
     */
    public static final int OQOOOoOoO = com.bytedance.miniapp.R.id.OQQOOQQo;
    public static final int QQQOOQo = com.bytedance.miniapp.R.id.OQQ0oQO;
    public static final int Q0Q0O = com.bytedance.miniapp.R.id.OoOOOO0OO;
    public static final int oQ0QooQ0 = com.bytedance.miniapp.R.id.O0OQ0OQOo0Oo;
    public static final int QoQQOO0oOOO0 = com.bytedance.miniapp.R.id.oQQQQooo0;
    public static final int OOooOOoQ0 = com.bytedance.miniapp.R.id.Ooo0o0o000;
    public static final int ooQOooOOOO000 = com.bytedance.miniapp.R.id.O0OOQOQoQoQQ;
    public static final int oOOoOOO0OQo0 = com.bytedance.miniapp.R.id.oQ0OOQ;
    public static final int Q0Qooo0o0O = com.bytedance.miniapp.R.id.oooQOQQ0;
    public static final int oO0Oo0oQ = com.bytedance.miniapp.R.id.OoQ0;
    public static final int OooooQ0oO = com.bytedance.miniapp.R.id.OQoooQoQQ;
    /**
     * OOoO holds source QQoooO0, and this class's QQoooO0 holds source OO0oQOOo0QO, which QQoo
     * also reads, so QQoooO0 and QQoo are equal while OOoO is a separate read.
     */
    public static final int OOoO = com.bytedance.miniapp.R.id.QQoooO0;
    public static final int OO0QoQQ = com.bytedance.miniapp.R.id.oQQOQo;
    public static final int O00QQ0QOo = com.bytedance.miniapp.R.id.OOOQQo0Qo;
    public static final int ooOo = com.bytedance.miniapp.R.id.oQoOoooO0;
    public static final int o0O00QQ0OOo = com.bytedance.miniapp.R.id.OOoO0oOQOOO0O;
    public static final int OooOo = com.bytedance.miniapp.R.id.OQOOoOO;
    public static final int Q00oQoQ0Oo0OO = com.bytedance.miniapp.R.id.O0QOoQOOOQoO0;
    public static final int QOoQQ0QooQ = com.bytedance.miniapp.R.id.oQOOOOQ;
    public static final int OOoo0QQoOOQ = com.bytedance.miniapp.R.id.o00o;
    public static final int OO0OoO000 = com.bytedance.miniapp.R.id.OOQo00oQQQ0O;
    public static final int oQ0oQQ = com.bytedance.miniapp.R.id.Q0OOooo0oQQQ;
    public static final int oOO00OoQoO0Q = com.bytedance.miniapp.R.id.O0Q0OOO0oo0Oo;
    public static final int oooQ0oOoOO = com.bytedance.miniapp.R.id.OoQ0ooQ0;
    public static final int Qooo00QOOo = com.bytedance.miniapp.R.id.oOQoQoQ0;
    public static final int Q0oQoO0OQ0 = com.bytedance.miniapp.R.id.OooQ;
    public static final int oo0ooOO0o = com.bytedance.miniapp.R.id.OOoOOo0OOO;
    public static final int Qo000OOQ00 = com.bytedance.miniapp.R.id.O000OOO;
    public static final int oOQQo0Qo0Q0o0 = com.bytedance.miniapp.R.id.o000oQQo;
    public static final int oooOo00oooQ0 = com.bytedance.miniapp.R.id.ooo0o00O;
    public static final int ooooOoOo = com.bytedance.miniapp.R.id.OoOQO0Qo0QoOo;
    public static final int Q0000QoO = com.bytedance.miniapp.R.id.Oo00Q0OOoO;
    public static final int O0o0oQ0QoO = com.bytedance.miniapp.R.id.O0ooo0;
    public static final int OQQ0QQooOOoo = com.bytedance.miniapp.R.id.Qoooo0ooOO;
    public static final int oQQ0O00oQo0 = com.bytedance.miniapp.R.id.OQ00OoOQ;
    public static final int ooOQOQo = com.bytedance.miniapp.R.id.QoQ0;
    public static final int QQooQQ0oQ = com.bytedance.miniapp.R.id.OoQoOoooQo;
    public static final int ooQOO0 = com.bytedance.miniapp.R.id.O0O0o0oo00O;
    public static final int oQQo0oQOQ = com.bytedance.miniapp.R.id.QO0000;
    public static final int QQQo0Q = com.bytedance.miniapp.R.id.O0OOooo;
    /**
     * Q00oOooQ holds source OOQ0oQQ, this class's OOQ0oQQ holds source O0o00OQOOQQ, and its
     * O0o00OQOOQQ holds source oQOOo0O0o00oO; the field O0o00OoQO near the end is a different name
     * despite the close spelling, and it reads oO0OOQ0oQoQQO.
     */
    public static final int Q00oOooQ = com.bytedance.miniapp.R.id.OOQ0oQQ;
    public static final int OOoo = com.bytedance.miniapp.R.id.OooO0;
    public static final int OOQO0 = com.bytedance.miniapp.R.id.QOQ0O0o000Oo0;
    public static final int o00OQ0oQ00 = com.bytedance.miniapp.R.id.OO0o0o00o0;
    public static final int QO00Qooo0QQO = com.bytedance.miniapp.R.id.O000OQQ;
    public static final int OQOO0ooQQoOo = com.bytedance.miniapp.R.id.o0OQOooQQQO0;
    public static final int ooOQ0Qo0QoQ = com.bytedance.miniapp.R.id.QQO0OQQ0o;
    public static final int OO0ooO = com.bytedance.miniapp.R.id.oQoO0oQQ;
    public static final int oOoQO0Q = com.bytedance.miniapp.R.id.Q0QO0o;
    public static final int QoQQO = com.bytedance.miniapp.R.id.OQQ0Q;
    public static final int ooQOQO000oOo = com.bytedance.miniapp.R.id.OooO0QQ0Q0oo;
    public static final int QoO0Qo00QQ = com.bytedance.miniapp.R.id.oOoooOoQ;
    public static final int Q00oo = com.bytedance.miniapp.R.id.QOO0;
    public static final int QO0QQoo = com.bytedance.miniapp.R.id.o0Q0O0oOQ00O0;
    public static final int QQQoooOoQo = com.bytedance.miniapp.R.id.OQQOQ;
    public static final int OQ0o = com.bytedance.miniapp.R.id.Oo0QQ;
    public static final int O0O0Q0OOQOO = com.bytedance.miniapp.R.id.O00oOoQOOQ;
    public static final int OO00O00QOoO = com.bytedance.miniapp.R.id.O0O0QoQ0oQQQO;
    public static final int OoOQQOQ = com.bytedance.miniapp.R.id.OQ0oOOO0;
    public static final int OQQo0 = com.bytedance.miniapp.R.id.QO0ooQo0OOQoO;
    public static final int QOO0oO00o = com.bytedance.miniapp.R.id.O000OQ0Q0;
    public static final int OQ0ooo0O0 = com.bytedance.miniapp.R.id.o0ooOOOQQ0Q;
    public static final int o0QQOQ = com.bytedance.miniapp.R.id.O0QO0;
    public static final int QOQoOOO0Q = com.bytedance.miniapp.R.id.Oo0OOQ;
    public static final int QoQoQ0oOQO0O = com.bytedance.miniapp.R.id.oQ0O;
    public static final int QO0QQ0oOO = com.bytedance.miniapp.R.id.Q0OOoOQQ;
    public static final int Q0o0QQ0Q0Q = com.bytedance.miniapp.R.id.QQo00o;
    /**
     * OQQ0O holds source Oo0O0Oo and this class's Oo0O0Oo holds source QO0Q; OQQ0O is not this
     * class's OQQ0Q, which holds source oOO00OO0OO.
     */
    public static final int OQQ0O = com.bytedance.miniapp.R.id.Oo0O0Oo;
    public static final int OoQQO0o = com.bytedance.miniapp.R.id.OOoQ00oooQOQo;
    public static final int ooQo = com.bytedance.miniapp.R.id.O00Oo;
    public static final int OO0oO0 = com.bytedance.miniapp.R.id.OQQOO000Oo;
    public static final int O0ooQ = com.bytedance.miniapp.R.id.Q0o0O;
    public static final int Oo00o0Oo0QQ00 = com.bytedance.miniapp.R.id.OQ0ooOOQQ;
    public static final int OO00OOQ0oO = com.bytedance.miniapp.R.id.ooQ0QQQQQ;
    public static final int OoQ0O0oQ = com.bytedance.miniapp.R.id.oOOO;
    public static final int OOo0OOQO0Oo = com.bytedance.miniapp.R.id.o0oQQ0o0Q;
    public static final int ooO0oo = com.bytedance.miniapp.R.id.QQ0QOQQ0o;
    public static final int QOo0OQ0o = com.bytedance.miniapp.R.id.Q0OQooO0QQQ;
    public static final int oOOOOO0 = com.bytedance.miniapp.R.id.OQOO;
    public static final int O00O000ooQO = com.bytedance.miniapp.R.id.ooooO;
    public static final int Qoo00Q0oQQ = com.bytedance.miniapp.R.id.OOOOoQQo0;
    public static final int OQ0oQOO0oO = com.bytedance.miniapp.R.id.OO00OOooOo0Qo;
    public static final int Q00OoQ = com.bytedance.miniapp.R.id.OoQQ0O00oQ;
    public static final int Q00OQOo = com.bytedance.miniapp.R.id.O00oQOQo;
    public static final int QQO00ooO0O0Q = com.bytedance.miniapp.R.id.OoOQ0o00QQ0;
    public static final int Q0Q0O0O0OQ = com.bytedance.miniapp.R.id.OO00oo;
    public static final int OoOo = com.bytedance.miniapp.R.id.OoQQoQ0o;
    public static final int QQQO00 = com.bytedance.miniapp.R.id.oO0OO0Oo0OoOO;
    public static final int O00Qo0 = com.bytedance.miniapp.R.id.QO0QOooo;
    public static final int Qo0oOQQQ = com.bytedance.miniapp.R.id.OQO0;
    public static final int OQQOOQQo = com.bytedance.miniapp.R.id.Oo0QO0OOoO;
    public static final int OQQ0oQO = com.bytedance.miniapp.R.id.oQoo;
    public static final int OoOOOO0OO = com.bytedance.miniapp.R.id.OOoO0O0oQQOO;
    public static final int O0OQ0OQOo0Oo = com.bytedance.miniapp.R.id.OQo0;
    public static final int oQQQQooo0 = com.bytedance.miniapp.R.id.QOOoQ;
    public static final int Ooo0o0o000 = com.bytedance.miniapp.R.id.oooQQoOQo;
    /**
     * First of fourteen fields, through o00o, whose sources are each read again, in the same
     * order, by the fourteen fields starting at OOo0QoQ0Q0; for instance O0OOQOQoQoQQ and
     * OOo0QoQ0Q0 both hold source OoQOoQ00.
     */
    public static final int O0OOQOQoQoQQ = com.bytedance.miniapp.R.id.OoQOoQ00;
    public static final int oQ0OOQ = com.bytedance.miniapp.R.id.oO0OOQ0oQoQQO;
    public static final int oooQOQQ0 = com.bytedance.miniapp.R.id.oQOQoo;
    public static final int OoQ0 = com.bytedance.miniapp.R.id.OoOOQQO;
    public static final int OQoooQoQQ = com.bytedance.miniapp.R.id.oooQoQOOOQOoQ;
    public static final int QQoooO0 = com.bytedance.miniapp.R.id.OO0oQOOo0QO;
    public static final int oQQOQo = com.bytedance.miniapp.R.id.OQ0ooQoQQ;
    /**
     * OOOQQo0Qo and QOQQQ both read source ooQQOO0ooQo, one of the fourteen paired reads, so code
     * that tests an int against both of them sees the same value twice and cannot tell the two
     * apart.
     */
    public static final int OOOQQo0Qo = com.bytedance.miniapp.R.id.ooQQOO0ooQo;
    public static final int oQoOoooO0 = com.bytedance.miniapp.R.id.QQOOQOQQo;
    public static final int OOoO0oOQOOO0O = com.bytedance.miniapp.R.id.ooOoQQQOQ;
    public static final int OQOOoOO = com.bytedance.miniapp.R.id.oo0oQ;
    public static final int O0QOoQOOOQoO0 = com.bytedance.miniapp.R.id.O0O0OQ000Q0o;
    public static final int oQOOOOQ = com.bytedance.miniapp.R.id.oooOoO0Qoo;
    /**
     * Last of the fourteen paired reads: o00o and oQOoOQ0Qo both hold source oQO00oO0, and the
     * next line reads a source that none of the fourteen fields starting at OOo0QoQ0Q0 repeats.
     */
    public static final int o00o = com.bytedance.miniapp.R.id.oQO00oO0;
    public static final int oQO0oQQo0 = com.bytedance.miniapp.R.id.OQ0O000OOOo0;
    public static final int O0OQoOQooQ = com.bytedance.miniapp.R.id.O0OoooQOQ;
    public static final int oOo0O = com.bytedance.miniapp.R.id.QQQ0OO0OQ00oO;
    public static final int Q0OOQ = com.bytedance.miniapp.R.id.o0Oooo;
    /**
     * OOQo00oQQQ0O holds source O0o0Oo0O, while this class's O0o0Oo0O, right after the second
     * paired block, holds source o0QQoQ0o, so the two are separate reads.
     */
    public static final int OOQo00oQQQ0O = com.bytedance.miniapp.R.id.O0o0Oo0O;
    public static final int Q0OOooo0oQQQ = com.bytedance.miniapp.R.id.O0QoQo;
    public static final int O0Q0OOO0oo0Oo = com.bytedance.miniapp.R.id.o0oo0O;
    public static final int OoQ0ooQ0 = com.bytedance.miniapp.R.id.Q0oQ;
    public static final int oOQoQoQ0 = com.bytedance.miniapp.R.id.OQOOo;
    public static final int OooQ = com.bytedance.miniapp.R.id.ooO0oQQoo0Q0O;
    public static final int OOoOOo0OOO = com.bytedance.miniapp.R.id.o00oQo0;
    /**
     * Qo0O0oQ holds source QQQ0o0Q00oO, and this class's QQQ0o0Q00oO holds source o0OQo; likewise,
     * on the next line O00QQQOOO holds source Q0QQ0oQ0OoQ, while this class's Q0QQ0oQ0OoQ holds
     * source oOQoO0Oo0.
     */
    public static final int Qo0O0oQ = com.bytedance.miniapp.R.id.QQQ0o0Q00oO;
    public static final int O00QQQOOO = com.bytedance.miniapp.R.id.Q0QQ0oQ0OoQ;
    public static final int O000OOO = com.bytedance.miniapp.R.id.OOQO;
    public static final int o000oQQo = com.bytedance.miniapp.R.id.Qo0QoQ;
    public static final int ooo0o00O = com.bytedance.miniapp.R.id.Q0Q00oOQ;
    public static final int OoOQO0Qo0QoOo = com.bytedance.miniapp.R.id.Q0QQoOOQ;
    public static final int Oo00Q0OOoO = com.bytedance.miniapp.R.id.ooQQOo;
    /**
     * OoQoooQ holds source O00Qo0QQQo00o, and this class's O00Qo0QQQo00o holds source O0Oo0Q;
     * O0Oo0Q is not the same name as this class's O0Oo, which holds source OoQo.
     */
    public static final int OoQoooQ = com.bytedance.miniapp.R.id.O00Qo0QQQo00o;
    public static final int QOQOOOoOOo = com.bytedance.miniapp.R.id.Oo0OO;
    public static final int O0ooo0 = com.bytedance.miniapp.R.id.oooooooQoo;
    public static final int oo00O0OOoOoOQ = com.bytedance.miniapp.R.id.OQQ00OQooQ0o;
    public static final int Qoooo0ooOO = com.bytedance.miniapp.R.id.QQ0O0oQoQO0o;
    public static final int OQ00OoOQ = com.bytedance.miniapp.R.id.QOQ0O0OoQO;
    public static final int QoQ0 = com.bytedance.miniapp.R.id.QQ0O0o;
    public static final int OoQoOoooQo = com.bytedance.miniapp.R.id.ooOQ;
    public static final int O0O0o0oo00O = com.bytedance.miniapp.R.id.OQoQQoOQ;
    public static final int QO0000 = com.bytedance.miniapp.R.id.Qo000o0OQQQ;
    public static final int O0OOooo = com.bytedance.miniapp.R.id.oOo0oOoOOOOQ0;
    public static final int OOQ0oQQ = com.bytedance.miniapp.R.id.O0o00OQOOQQ;
    public static final int OooO0 = com.bytedance.miniapp.R.id.o0OOo;
    public static final int QOQ0O0o000Oo0 = com.bytedance.miniapp.R.id.OO0OQO;
    public static final int OO0o0o00o0 = com.bytedance.miniapp.R.id.O0QO0o;
    public static final int O000OQQ = com.bytedance.miniapp.R.id.QoQ00O;
    public static final int o0OQOooQQQO0 = com.bytedance.miniapp.R.id.OQooQO0Q;
    public static final int QQO0OQQ0o = com.bytedance.miniapp.R.id.Q0o0;
    public static final int oQoO0oQQ = com.bytedance.miniapp.R.id.OOQ00o0QOOoOQ;
    public static final int Q0QO0o = com.bytedance.miniapp.R.id.oQQQO0Qo0Q0;
    public static final int OQQ0Q = com.bytedance.miniapp.R.id.oOO00OO0OO;
    public static final int OooO0QQ0Q0oo = com.bytedance.miniapp.R.id.Q0QOo;
    public static final int oOoooOoQ = com.bytedance.miniapp.R.id.OOooQo00;
    public static final int QOO0 = com.bytedance.miniapp.R.id.QooQQ00Qo0ooO;
    public static final int o0Q0O0oOQ00O0 = com.bytedance.miniapp.R.id.OQ0QO0QQOo0O;
    public static final int OQQOQ = com.bytedance.miniapp.R.id.ooo0Qo0Qo;
    public static final int Oo0QQ = com.bytedance.miniapp.R.id.oOO0Ooo00Q;
    public static final int O00oOoQOOQ = com.bytedance.miniapp.R.id.oo0oQoooQ;
    public static final int O0O0QoQ0oQQQO = com.bytedance.miniapp.R.id.OoQOQQoOO0O;
    public static final int OQ0oOOO0 = com.bytedance.miniapp.R.id.oo0QQooO;
    public static final int QO0ooQo0OOQoO = com.bytedance.miniapp.R.id.oOooQoo0;
    public static final int O000OQ0Q0 = com.bytedance.miniapp.R.id.Oo0Qoo;
    public static final int o0ooOOOQQ0Q = com.bytedance.miniapp.R.id.o0oQQo0Q0;
    public static final int O0QO0 = com.bytedance.miniapp.R.id.Q0o0Qo;
    public static final int Oo0OOQ = com.bytedance.miniapp.R.id.oQQ00QoOQ0Q;
    public static final int oQ0O = com.bytedance.miniapp.R.id.OoQo0o0Q0o0QO;
    public static final int Q0OOoOQQ = com.bytedance.miniapp.R.id.ooOO0oo;
    public static final int QQo00o = com.bytedance.miniapp.R.id.QOQ0o0OQoOQQ0;
    public static final int Oo0O0Oo = com.bytedance.miniapp.R.id.QO0Q;
    public static final int OOoQ00oooQOQo = com.bytedance.miniapp.R.id.Q00oQoO0O;
    public static final int O00Oo = com.bytedance.miniapp.R.id.OQ0o0;
    public static final int OQQOO000Oo = com.bytedance.miniapp.R.id.OoOQO0O0O;
    public static final int Q0o0O = com.bytedance.miniapp.R.id.o000Q0QQ00O0;
    public static final int OQ0ooOOQQ = com.bytedance.miniapp.R.id.oQQoOQQ0OO;
    public static final int ooQ0QQQQQ = com.bytedance.miniapp.R.id.o0O0oo;
    public static final int oOOO = com.bytedance.miniapp.R.id.OOoOo;
    public static final int o0oQQ0o0Q = com.bytedance.miniapp.R.id.oQoQ;
    public static final int QQ0QOQQ0o = com.bytedance.miniapp.R.id.QQ0o0ooOQO00;
    public static final int Q0OQooO0QQQ = com.bytedance.miniapp.R.id.QOOOQo0;
    public static final int OQOO = com.bytedance.miniapp.R.id.o0oQOo0o;
    public static final int ooooO = com.bytedance.miniapp.R.id.oQoOoO;
    public static final int OOOOoQQo0 = com.bytedance.miniapp.R.id.oQ0QooO;
    public static final int OO00OOooOo0Qo = com.bytedance.miniapp.R.id.Q00oQ0oo0oO;
    public static final int OoQQ0O00oQ = com.bytedance.miniapp.R.id.QOoQQOQo;
    public static final int O00oQOQo = com.bytedance.miniapp.R.id.oOo0o;
    public static final int OoOQ0o00QQ0 = com.bytedance.miniapp.R.id.oQO0OQo;
    public static final int OO00oo = com.bytedance.miniapp.R.id.oOo0QQO0oQ0O;
    public static final int OoQQoQ0o = com.bytedance.miniapp.R.id.OQQQo0Q0O00;
    /**
     * oO0OO0Oo0OoOO is spelled close to the source oO0OOQ0oQoQQO read by oQ0OOQ and O0o00OoQO, but
     * it is a different field and holds source QoooOQ0Qo0QO.
     */
    public static final int oO0OO0Oo0OoOO = com.bytedance.miniapp.R.id.QoooOQ0Qo0QO;
    public static final int QO0QOooo = com.bytedance.miniapp.R.id.QOoO0;
    public static final int OQO0 = com.bytedance.miniapp.R.id.O00Q0o;
    /**
     * Reads source OoQOoQ, not OoQOoQ00, so this line stands outside the paired block below, and
     * Oo0QO0OOoO need not equal O0OOQOQoQoQQ.
     */
    public static final int Oo0QO0OOoO = com.bytedance.miniapp.R.id.OoQOoQ;
    public static final int oQoo = com.bytedance.miniapp.R.id.QoO0QQoOQQo;
    public static final int OOoO0O0oQQOO = com.bytedance.miniapp.R.id.QOQoQ00;
    public static final int OQo0 = com.bytedance.miniapp.R.id.OQ000QoQQ;
    public static final int QOOoQ = com.bytedance.miniapp.R.id.Ooo00QQo0;
    public static final int oooQQoOQo = com.bytedance.miniapp.R.id.Q0QoOOOo;
    /**
     * Start of the block that repeats, line for line through oQOoOQ0Qo, the reads of the block
     * beginning at O0OOQOQoQoQQ; each field here equals its partner there, so changing one member
     * of a pair without the other makes them diverge.
     */
    public static final int OOo0QoQ0Q0 = com.bytedance.miniapp.R.id.OoQOoQ00;
    public static final int O0o00OoQO = com.bytedance.miniapp.R.id.oO0OOQ0oQoQQO;
    public static final int OQoOOooQOQOoO = com.bytedance.miniapp.R.id.oQOQoo;
    public static final int QQ0O = com.bytedance.miniapp.R.id.OoOOQQO;
    public static final int o00ooQ00o0Q0 = com.bytedance.miniapp.R.id.oooQoQOOOQOoQ;
    public static final int QQoo = com.bytedance.miniapp.R.id.OO0oQOOo0QO;
    public static final int OoQOo00 = com.bytedance.miniapp.R.id.OQ0ooQoQQ;
    public static final int QOQQQ = com.bytedance.miniapp.R.id.ooQQOO0ooQo;
    public static final int oo000OoQ0oOQ = com.bytedance.miniapp.R.id.QQOOQOQQo;
    public static final int Oo0o0OQ = com.bytedance.miniapp.R.id.ooOoQQQOQ;
    public static final int QQ0o = com.bytedance.miniapp.R.id.oo0oQ;
    public static final int o0ooo = com.bytedance.miniapp.R.id.O0O0OQ000Q0o;
    public static final int OQoO0OQ0oo0QO = com.bytedance.miniapp.R.id.oooOoO0Qoo;
    public static final int oQOoOQ0Qo = com.bytedance.miniapp.R.id.oQO00oO0;
    /**
     * This field is set from source o0QQoQ0o, so its value has no fixed relation to OOQo00oQQQ0O,
     * which reads the source field named O0o0Oo0O.
     */
    public static final int O0o0Oo0O = com.bytedance.miniapp.R.id.o0QQoQ0o;
    public static final int O0QoQo = com.bytedance.miniapp.R.id.Oo0o0QQ;
    public static final int o0oo0O = com.bytedance.miniapp.R.id.QoOOQOoooOO;
    public static final int Q0oQ = com.bytedance.miniapp.R.id.OQQo;
    public static final int OQOOo = com.bytedance.miniapp.R.id.Q0O0o0o0Q0O;
    public static final int ooO0oQQoo0Q0O = com.bytedance.miniapp.R.id.Q00O;
    public static final int o00oQo0 = com.bytedance.miniapp.R.id.oO00;
    public static final int QQQ0o0Q00oO = com.bytedance.miniapp.R.id.o0OQo;
    public static final int Q0QQ0oQ0OoQ = com.bytedance.miniapp.R.id.oOQoO0Oo0;
    public static final int OOQO = com.bytedance.miniapp.R.id.OQ00Q0oO0Oo0;
    public static final int Qo0QoQ = com.bytedance.miniapp.R.id.oooOoO0;
    public static final int Q0Q00oOQ = com.bytedance.miniapp.R.id.OOoQooQoQO00;
    public static final int Q0QQoOOQ = com.bytedance.miniapp.R.id.Q0oQQ0QQOo00;
    public static final int ooQQOo = com.bytedance.miniapp.R.id.Qo0oO0QO0o;
    public static final int O00Qo0QQQo00o = com.bytedance.miniapp.R.id.O0Oo0Q;
    public static final int Oo0OO = com.bytedance.miniapp.R.id.QQoQoo0oOo0;
    public static final int oooooooQoo = com.bytedance.miniapp.R.id.ooOOQooo000;
    public static final int OQQ00OQooQ0o = com.bytedance.miniapp.R.id.oOoQ00O;
    public static final int Q0oO0oQ0Q0oO = com.bytedance.miniapp.R.id.Qoo0Qo0OOoQ;
    public static final int Qooo0oQo00o = com.bytedance.miniapp.R.id.o0ooOo0oQ0oQo;
    public static final int QQ0O0oQoQO0o = com.bytedance.miniapp.R.id.OooQO;
    public static final int QOQ0O0OoQO = com.bytedance.miniapp.R.id.O00o00o;
    public static final int QQ0O0o = com.bytedance.miniapp.R.id.QQoQoQ0;
    public static final int ooOQ = com.bytedance.miniapp.R.id.o0oOO0OOOo;
    public static final int OQoQQoOQ = com.bytedance.miniapp.R.id.Q0O0o00o0;
    public static final int Qo000o0OQQQ = com.bytedance.miniapp.R.id.o0OoQO;
    public static final int oOo0oOoOOOOQ0 = com.bytedance.miniapp.R.id.Q00QQQ;
    public static final int O0o00OQOOQQ = com.bytedance.miniapp.R.id.oQOOo0O0o00oO;
    public static final int o0OOo = com.bytedance.miniapp.R.id.OOoQQQOoOQo0;
    public static final int OO0OQO = com.bytedance.miniapp.R.id.oQooQ0o0OO0;
    public static final int O0QO0o = com.bytedance.miniapp.R.id.QooOoQQ;
    public static final int QoQ00O = com.bytedance.miniapp.R.id.OQoO;
    public static final int OQooQO0Q = com.bytedance.miniapp.R.id.OQ0O00oQOQOOo;
    public static final int Q0o0 = com.bytedance.miniapp.R.id.OQQ00O00QQOo0;
    public static final int OOQ00o0QOOoOQ = com.bytedance.miniapp.R.id.OQOOQ00Ooo0;
    public static final int oQQQO0Qo0Q0 = com.bytedance.miniapp.R.id.QOQO;
    /**
     * Last link of the chain from O0Oo: this class's oOO00OO0OO holds source QoOOOoQO0O, five
     * reads removed from source OoQo.
     */
    public static final int oOO00OO0OO = com.bytedance.miniapp.R.id.QoOOOoQO0O;
    /**
     * Q0QOo closes a parallel chain from O00oo: sources OO0oQo, ooQOQO000oOo, OooO0QQ0Q0oo and
     * Q0QOo are held by O00oo, OO0oQo, ooQOQO000oOo and OooO0QQ0Q0oo in turn, and this field holds
     * source Qoo0Ooooo0oQ0.
     */
    public static final int Q0QOo = com.bytedance.miniapp.R.id.Qoo0Ooooo0oQ0;
    public static final int OOooQo00 = com.bytedance.miniapp.R.id.QOQ0Qo;
    public static final int QooQQ00Qo0ooO = com.bytedance.miniapp.R.id.QQo0oo0o0o;
    public static final int OQ0QO0QQOo0O = com.bytedance.miniapp.R.id.QOOOQooQoo;
    public static final int ooo0Qo0Qo = com.bytedance.miniapp.R.id.QoQ000QQ0;
    public static final int oOO0Ooo00Q = com.bytedance.miniapp.R.id.OOOOQ0OoOQ0;
    public static final int oo0oQoooQ = com.bytedance.miniapp.R.id.oo0o00OQQ;
    public static final int OoQOQQoOO0O = com.bytedance.miniapp.R.id.QO0o0ooOO0Q;
    public static final int oo0QQooO = com.bytedance.miniapp.R.id.OOOQOO0o0;
    /**
     * Ends the chain from Q00oQQQo: this class's oOooQoo0 holds source QQo0o.
     */
    public static final int oOooQoo0 = com.bytedance.miniapp.R.id.QQo0o;
    /**
     * Oo0Qoo holds source O0oO0OQ, while the source field that is also named Oo0Qoo is what
     * O000OQ0Q0 reads, so the two same-named fields, here and in the source, hold separate values.
     */
    public static final int Oo0Qoo = com.bytedance.miniapp.R.id.O0oO0OQ;
    /**
     * Last field, and last link of the chain from oOO0oQoOOQQO: it holds source O0QoooOQOoO, while
     * the source field named o0oQQo0Q0 is what this class's o0ooOOOQQ0Q reads.
     */
    public static final int o0oQQo0Q0 = com.bytedance.miniapp.R.id.O0QoooOQOoO;
}
