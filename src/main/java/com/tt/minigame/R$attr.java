/*
 * Re-exports 109 int identifiers under this package. Each one is copied, when this class
 * initializes, from the same-named field of the miniapp package's R$attr. Code in com.tt.minigame
 * reads the values through this class. The first access to any field runs the static block, and
 * that in turn initializes the source class. A failure during that initialization therefore
 * surfaces when this class is first used.
 */
package com.tt.minigame;

/**
 * Holds no instance fields or methods; every member is reached statically.
 */
public final class R$attr {
    /**
     * Declared without an initializer, so the compiler demands exactly one assignment per field in
     * the static block. Adding a field here with no matching copy line, or copying one twice, will
     * not compile. The declaration order is unrelated to the assignment order, and nothing depends
     * on either.
     */
    public static final int O00QQ;
    public static final int O00oo;
    public static final int O00ooQ000o0Q0;
    public static final int O0OO0oO0Q;
    public static final int O0OoQOO00OQQ;
    public static final int O0QOO00QQ0oo;
    public static final int O0Oo;
    public static final int O0oQoQo;
    public static final int OOQQooQ0O0;
    public static final int OOQo;
    public static final int OOo0oQ;
    public static final int OOOOQoQQo;
    public static final int OQ00;
    public static final int OQOQ0QO00O0;
    public static final int OQOQo;
    public static final int OQOo0QO0OQ;
    public static final int OQQ0oooO00oo0;
    public static final int OQQQ0oQQoQ00O;
    public static final int OQQoO00OO0o;
    public static final int Ooo0OQQ;
    public static final int Ooo0OoO;
    public static final int OoQQ;
    /**
     * OoQo, OoQo00 and OoQO are separate fields because Java names are case-sensitive. A copy line
     * must match the spelling exactly, or it assigns a different field or fails to compile.
     */
    public static final int OoQo;
    public static final int OoQo00;
    public static final int OoQOoO000OQ;
    public static final int OoOQoo;
    public static final int Oo00oo0Qoooo;
    public static final int Oo0O;
    public static final int Oo0O0;
    public static final int OO0OoQOQo0O;
    public static final int OO0o00O0ooO0;
    public static final int OO0oQo;
    public static final int OoQO;
    public static final int Oo0OOQoQO0Q;
    public static final int Oo000Q0oQoOQ;
    public static final int O0oO0OoQOOoOO;
    public static final int Q00OoQ0;
    public static final int Q00OO0Q0O;
    public static final int Q00OO;
    public static final int Q00OQ0QQOOQ;
    public static final int Q00QoO0000;
    public static final int Q00o;
    public static final int Q00oQQQo;
    public static final int QO0oo;
    public static final int QQoOQO00OOo;
    public static final int QQQ00O;
    public static final int QQQOOoo;
    public static final int QQQQ0Qoo;
    public static final int QQQoQQQooQ0;
    public static final int QQo0O0oO0oo;
    public static final int QQ0ooooOo0o0;
    public static final int QQooO0QQOQO0;
    public static final int QQoooO;
    public static final int QOOQ;
    public static final int QOOoQ00O0OQQ;
    public static final int QOO00;
    public static final int QOQ00QQ0;
    public static final int QOQQQO0o00O;
    public static final int QOQQQOQQO0;
    public static final int Qo0QoQoQOQ;
    public static final int Qo0000QOQoQ0;
    public static final int QoOOQo0;
    public static final int QoOoQ0Q0oQ0o0;
    public static final int QoQOoQoO;
    public static final int QoQOoQoQQQoo0;
    public static final int QoQoo0OO;
    public static final int Qo00ooo0OO0O;
    public static final int Qoo0OOQQ;
    public static final int Qoo00QQ0OQ;
    public static final int Q0O000o0OOQ;
    public static final int Q0QOooQoOO;
    public static final int Q0oQ0QQ0Q0oO0;
    public static final int ooQQ00;
    public static final int ooQooo;
    public static final int ooQ0Qo0Q;
    public static final int ooO00OoO0o;
    public static final int ooO0OQ;
    public static final int ooOO000oQoOQO;
    public static final int ooo000ooQ;
    public static final int ooo0QQQQOoO;
    public static final int o0OoooOO0Q0Q0;
    public static final int o0o0O;
    public static final int o0o0oQoO0O;
    public static final int o000OoOO;
    public static final int oO0OoO;
    public static final int oO0Q0OOo;
    public static final int oQQoQ;
    public static final int oQQQ;
    public static final int oQQo0OOOo;
    public static final int oQ0oOQOO;
    public static final int oQOO0ooQQ00o;
    public static final int oQoQQOQOO;
    public static final int oQoOQooOQ0Q;
    public static final int oOO0;
    public static final int oOO0O0oOQOoQO;
    public static final int oOO0OoQ0O;
    public static final int oOO0oQoOOQQO;
    public static final int oOoQo;
    public static final int oOo0OQQQOOo;
    public static final int oOQQooQ;
    public static final int oOOQ;
    public static final int oo0QOOo00Q;
    public static final int oo00oQOoQ0;
    public static final int oooQ;
    public static final int oooQOOOoOO;
    public static final int oo0Q0Ooo00Oo;
    public static final int oo0o0o0O00;
    public static final int oo000oo0;
    public static final int oooO00Q;
    
    static {
        // These assignments make the fields non-constant. Javac will not inline them into other
        // classes, so each reader fetches the value copied here at run time. None of them can
        // serve as a switch case label. The first 22 lines use the same names, in the same order,
        // as the static block of R$anim in this package. Here they read from R$attr instead, so a
        // shared name such as oOO0 can hold a different number in each class.
        oOO0 = com.bytedance.miniapp.R$attr.oOO0;
        OOo0oQ = com.bytedance.miniapp.R$attr.OOo0oQ;
        Oo0O = com.bytedance.miniapp.R$attr.Oo0O;
        Qo00ooo0OO0O = com.bytedance.miniapp.R$attr.Qo00ooo0OO0O;
        Qo0000QOQoQ0 = com.bytedance.miniapp.R$attr.Qo0000QOQoQ0;
        oQ0oOQOO = com.bytedance.miniapp.R$attr.oQ0oOQOO;
        o0OoooOO0Q0Q0 = com.bytedance.miniapp.R$attr.o0OoooOO0Q0Q0;
        OO0o00O0ooO0 = com.bytedance.miniapp.R$attr.OO0o00O0ooO0;
        O0oO0OoQOOoOO = com.bytedance.miniapp.R$attr.O0oO0OoQOOoOO;
        Oo000Q0oQoOQ = com.bytedance.miniapp.R$attr.Oo000Q0oQoOQ;
        oOOQ = com.bytedance.miniapp.R$attr.oOOQ;
        QoQOoQoO = com.bytedance.miniapp.R$attr.QoQOoQoO;
        oo0QOOo00Q = com.bytedance.miniapp.R$attr.oo0QOOo00Q;
        ooOO000oQoOQO = com.bytedance.miniapp.R$attr.ooOO000oQoOQO;
        OoQo00 = com.bytedance.miniapp.R$attr.OoQo00;
        oOQQooQ = com.bytedance.miniapp.R$attr.oOQQooQ;
        QOOoQ00O0OQQ = com.bytedance.miniapp.R$attr.QOOoQ00O0OQQ;
        oOO0OoQ0O = com.bytedance.miniapp.R$attr.oOO0OoQ0O;
        oOO0O0oOQOoQO = com.bytedance.miniapp.R$attr.oOO0O0oOQOoQO;
        Qo0QoQoQOQ = com.bytedance.miniapp.R$attr.Qo0QoQoQOQ;
        OoQO = com.bytedance.miniapp.R$attr.OoQO;
        ooO0OQ = com.bytedance.miniapp.R$attr.ooO0OQ;
        // From this line on, the names exist only in this class and not in R$anim. Lines may be
        // reordered freely, because each reads only a field of the source class and never one
        // assigned earlier here.
        Q00OoQ0 = com.bytedance.miniapp.R$attr.Q00OoQ0;
        QQooO0QQOQO0 = com.bytedance.miniapp.R$attr.QQooO0QQOQO0;
        QOQ00QQ0 = com.bytedance.miniapp.R$attr.QOQ00QQ0;
        O0Oo = com.bytedance.miniapp.R$attr.O0Oo;
        O00oo = com.bytedance.miniapp.R$attr.O00oo;
        // Oo0O0 is distinct from Oo0O, which is assigned above. Many names here mix the letter O
        // with the digit 0, so any edit must copy the spelling character for character.
        Oo0O0 = com.bytedance.miniapp.R$attr.Oo0O0;
        OQOo0QO0OQ = com.bytedance.miniapp.R$attr.OQOo0QO0OQ;
        ooQQ00 = com.bytedance.miniapp.R$attr.ooQQ00;
        oOoQo = com.bytedance.miniapp.R$attr.oOoQo;
        Q0QOooQoOO = com.bytedance.miniapp.R$attr.Q0QOooQoOO;
        OQ00 = com.bytedance.miniapp.R$attr.OQ00;
        QoQoo0OO = com.bytedance.miniapp.R$attr.QoQoo0OO;
        OQQQ0oQQoQ00O = com.bytedance.miniapp.R$attr.OQQQ0oQQoQ00O;
        QO0oo = com.bytedance.miniapp.R$attr.QO0oo;
        ooo000ooQ = com.bytedance.miniapp.R$attr.ooo000ooQ;
        oQoQQOQOO = com.bytedance.miniapp.R$attr.oQoQQOQOO;
        QoQOoQoQQQoo0 = com.bytedance.miniapp.R$attr.QoQOoQoQQQoo0;
        Q00OQ0QQOOQ = com.bytedance.miniapp.R$attr.Q00OQ0QQOOQ;
        QOOQ = com.bytedance.miniapp.R$attr.QOOQ;
        QOO00 = com.bytedance.miniapp.R$attr.QOO00;
        Qoo00QQ0OQ = com.bytedance.miniapp.R$attr.Qoo00QQ0OQ;
        O0QOO00QQ0oo = com.bytedance.miniapp.R$attr.O0QOO00QQ0oo;
        Oo00oo0Qoooo = com.bytedance.miniapp.R$attr.Oo00oo0Qoooo;
        // No value is checked or transformed on the way through. If a source field holds 0, or two
        // source fields share a number, the copies here carry that same 0 or duplicate unchanged.
        oooQ = com.bytedance.miniapp.R$attr.oooQ;
        QQQoQQQooQ0 = com.bytedance.miniapp.R$attr.QQQoQQQooQ0;
        OQQoO00OO0o = com.bytedance.miniapp.R$attr.OQQoO00OO0o;
        Oo0OOQoQO0Q = com.bytedance.miniapp.R$attr.Oo0OOQoQO0Q;
        oQQo0OOOo = com.bytedance.miniapp.R$attr.oQQo0OOOo;
        OQOQo = com.bytedance.miniapp.R$attr.OQOQo;
        Q00OO = com.bytedance.miniapp.R$attr.Q00OO;
        oOo0OQQQOOo = com.bytedance.miniapp.R$attr.oOo0OQQQOOo;
        ooQ0Qo0Q = com.bytedance.miniapp.R$attr.ooQ0Qo0Q;
        O0oQoQo = com.bytedance.miniapp.R$attr.O0oQoQo;
        oO0OoO = com.bytedance.miniapp.R$attr.oO0OoO;
        QQ0ooooOo0o0 = com.bytedance.miniapp.R$attr.QQ0ooooOo0o0;
        OOQQooQ0O0 = com.bytedance.miniapp.R$attr.OOQQooQ0O0;
        OoQQ = com.bytedance.miniapp.R$attr.OoQQ;
        QoOOQo0 = com.bytedance.miniapp.R$attr.QoOOQo0;
        o0o0O = com.bytedance.miniapp.R$attr.o0o0O;
        o0o0oQoO0O = com.bytedance.miniapp.R$attr.o0o0oQoO0O;
        QQo0O0oO0oo = com.bytedance.miniapp.R$attr.QQo0O0oO0oo;
        oO0Q0OOo = com.bytedance.miniapp.R$attr.oO0Q0OOo;
        ooo0QQQQOoO = com.bytedance.miniapp.R$attr.ooo0QQQQOoO;
        oo0o0o0O00 = com.bytedance.miniapp.R$attr.oo0o0o0O00;
        oooQOOOoOO = com.bytedance.miniapp.R$attr.oooQOOOoOO;
        O0OO0oO0Q = com.bytedance.miniapp.R$attr.O0OO0oO0Q;
        Ooo0OoO = com.bytedance.miniapp.R$attr.Ooo0OoO;
        Q0oQ0QQ0Q0oO0 = com.bytedance.miniapp.R$attr.Q0oQ0QQ0Q0oO0;
        O0OoQOO00OQQ = com.bytedance.miniapp.R$attr.O0OoQOO00OQQ;
        OOQo = com.bytedance.miniapp.R$attr.OOQo;
        Q00QoO0000 = com.bytedance.miniapp.R$attr.Q00QoO0000;
        Qoo0OOQQ = com.bytedance.miniapp.R$attr.Qoo0OOQQ;
        ooO00OoO0o = com.bytedance.miniapp.R$attr.ooO00OoO0o;
        ooQooo = com.bytedance.miniapp.R$attr.ooQooo;
        oQQoQ = com.bytedance.miniapp.R$attr.oQQoQ;
        o000OoOO = com.bytedance.miniapp.R$attr.o000OoOO;
        oo000oo0 = com.bytedance.miniapp.R$attr.oo000oo0;
        oooO00Q = com.bytedance.miniapp.R$attr.oooO00Q;
        // Q00o, Q00OO, Q00OoQ0 and Q00OO0Q0O are four different fields. Each one reads only its
        // own source field.
        Q00o = com.bytedance.miniapp.R$attr.Q00o;
        O00ooQ000o0Q0 = com.bytedance.miniapp.R$attr.O00ooQ000o0Q0;
        oQQQ = com.bytedance.miniapp.R$attr.oQQQ;
        OQOQ0QO00O0 = com.bytedance.miniapp.R$attr.OQOQ0QO00O0;
        O00QQ = com.bytedance.miniapp.R$attr.O00QQ;
        OO0OoQOQo0O = com.bytedance.miniapp.R$attr.OO0OoQOQo0O;
        oQOO0ooQQ00o = com.bytedance.miniapp.R$attr.oQOO0ooQQ00o;
        Ooo0OQQ = com.bytedance.miniapp.R$attr.Ooo0OQQ;
        oQoOQooOQ0Q = com.bytedance.miniapp.R$attr.oQoOQooOQ0Q;
        OoOQoo = com.bytedance.miniapp.R$attr.OoOQoo;
        QoOoQ0Q0oQ0o0 = com.bytedance.miniapp.R$attr.QoOoQ0Q0oQ0o0;
        OQQ0oooO00oo0 = com.bytedance.miniapp.R$attr.OQQ0oooO00oo0;
        QQQOOoo = com.bytedance.miniapp.R$attr.QQQOOoo;
        OOOOQoQQo = com.bytedance.miniapp.R$attr.OOOOQoQQo;
        oo0Q0Ooo00Oo = com.bytedance.miniapp.R$attr.oo0Q0Ooo00Oo;
        OoQo = com.bytedance.miniapp.R$attr.OoQo;
        OO0oQo = com.bytedance.miniapp.R$attr.OO0oQo;
        Q00OO0Q0O = com.bytedance.miniapp.R$attr.Q00OO0Q0O;
        oo00oQOoQ0 = com.bytedance.miniapp.R$attr.oo00oQOoQ0;
        OoQOoO000OQ = com.bytedance.miniapp.R$attr.OoQOoO000OQ;
        QQQQ0Qoo = com.bytedance.miniapp.R$attr.QQQQ0Qoo;
        QQoooO = com.bytedance.miniapp.R$attr.QQoooO;
        QQoOQO00OOo = com.bytedance.miniapp.R$attr.QQoOQO00OOo;
        Q0O000o0OOQ = com.bytedance.miniapp.R$attr.Q0O000o0OOQ;
        QQQ00O = com.bytedance.miniapp.R$attr.QQQ00O;
        Q00oQQQo = com.bytedance.miniapp.R$attr.Q00oQQQo;
        QOQQQOQQO0 = com.bytedance.miniapp.R$attr.QOQQQOQQO0;
        oOO0oQoOOQQO = com.bytedance.miniapp.R$attr.oOO0oQoOOQQO;
        // This is the last of the 109 copy lines. Once the static block finishes, every field
        // holds its copied value. The block has no other statements, so nothing in this class
        // observes a field before its line has run.
        QOQQQO0o00O = com.bytedance.miniapp.R$attr.QOQQQO0o00O;
    }
}
