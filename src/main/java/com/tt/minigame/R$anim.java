/*
 * Re-exports 22 int identifiers under this package. Each blank final field gets its value in the
 * static block, which copies the same-named field from the miniapp package's R$anim. The first
 * access to any field here therefore also initializes that source class.
 */
package com.tt.minigame;

public final class R$anim {
    /**
     * A blank static final must be assigned exactly once in the static block. A field added here
     * without its copy line will not compile, and neither will one that is assigned twice.
     */
    public static final int O0oO0OoQOOoOO;
    public static final int OO0o00O0ooO0;
    public static final int OOo0oQ;
    public static final int OoQO;
    public static final int OoQo00;
    public static final int Oo000Q0oQoOQ;
    public static final int Oo0O;
    public static final int Qo00ooo0OO0O;
    public static final int Qo0000QOQoQ0;
    public static final int Qo0QoQoQOQ;
    public static final int QOOoQ00O0OQQ;
    public static final int QoQOoQoO;
    public static final int o0OoooOO0Q0Q0;
    public static final int oOO0;
    public static final int oOO0O0oOQOoQO;
    public static final int oOO0OoQ0O;
    public static final int oOOQ;
    public static final int oOQQooQ;
    public static final int oQ0oOQOO;
    public static final int oo0QOOo00Q;
    public static final int ooO0OQ;
    public static final int ooOO000oQoOQO;
    
    static {
        // Because each field is assigned here rather than where it is declared, it is not a
        // constant variable. Callers read the copied value at run time, and these fields cannot be
        // switch case labels. The assignment order differs from the declaration order, which does
        // no harm because no line reads this class's own fields.
        oOO0 = com.bytedance.miniapp.R$anim.oOO0;
        OOo0oQ = com.bytedance.miniapp.R$anim.OOo0oQ;
        Oo0O = com.bytedance.miniapp.R$anim.Oo0O;
        Qo00ooo0OO0O = com.bytedance.miniapp.R$anim.Qo00ooo0OO0O;
        Qo0000QOQoQ0 = com.bytedance.miniapp.R$anim.Qo0000QOQoQ0;
        oQ0oOQOO = com.bytedance.miniapp.R$anim.oQ0oOQOO;
        o0OoooOO0Q0Q0 = com.bytedance.miniapp.R$anim.o0OoooOO0Q0Q0;
        OO0o00O0ooO0 = com.bytedance.miniapp.R$anim.OO0o00O0ooO0;
        O0oO0OoQOOoOO = com.bytedance.miniapp.R$anim.O0oO0OoQOOoOO;
        Oo000Q0oQoOQ = com.bytedance.miniapp.R$anim.Oo000Q0oQoOQ;
        oOOQ = com.bytedance.miniapp.R$anim.oOOQ;
        QoQOoQoO = com.bytedance.miniapp.R$anim.QoQOoQoO;
        oo0QOOo00Q = com.bytedance.miniapp.R$anim.oo0QOOo00Q;
        ooOO000oQoOQO = com.bytedance.miniapp.R$anim.ooOO000oQoOQO;
        OoQo00 = com.bytedance.miniapp.R$anim.OoQo00;
        oOQQooQ = com.bytedance.miniapp.R$anim.oOQQooQ;
        QOOoQ00O0OQQ = com.bytedance.miniapp.R$anim.QOOoQ00O0OQQ;
        oOO0OoQ0O = com.bytedance.miniapp.R$anim.oOO0OoQ0O;
        oOO0O0oOQOoQO = com.bytedance.miniapp.R$anim.oOO0O0oOQOoQO;
        Qo0QoQoQOQ = com.bytedance.miniapp.R$anim.Qo0QoQoQOQ;
        OoQO = com.bytedance.miniapp.R$anim.OoQO;
        ooO0OQ = com.bytedance.miniapp.R$anim.ooO0OQ;
    }
}
