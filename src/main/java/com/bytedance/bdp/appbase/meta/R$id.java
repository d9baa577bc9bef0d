/*
 * Mirrors seventeen int values, idRes1 to idRes17, each read from the field of the identical name
 * in the same-named class of the miniapp package.
 */
package com.bytedance.bdp.appbase.meta;

/**
 * If a source field is not a compile-time constant, its copy is read when this class is
 * initialized rather than inlined into callers, and then it cannot be used as a switch case label.
 */
public final class R$id {
    public static final int idRes1 = com.bytedance.miniapp.R$id.idRes1;
    public static final int idRes10 = com.bytedance.miniapp.R$id.idRes10;
    public static final int idRes11 = com.bytedance.miniapp.R$id.idRes11;
    public static final int idRes12 = com.bytedance.miniapp.R$id.idRes12;
    public static final int idRes13 = com.bytedance.miniapp.R$id.idRes13;
    public static final int idRes14 = com.bytedance.miniapp.R$id.idRes14;
    public static final int idRes15 = com.bytedance.miniapp.R$id.idRes15;
    public static final int idRes16 = com.bytedance.miniapp.R$id.idRes16;
    public static final int idRes17 = com.bytedance.miniapp.R$id.idRes17;
    public static final int idRes2 = com.bytedance.miniapp.R$id.idRes2;
    public static final int idRes3 = com.bytedance.miniapp.R$id.idRes3;
    public static final int idRes4 = com.bytedance.miniapp.R$id.idRes4;
    public static final int idRes5 = com.bytedance.miniapp.R$id.idRes5;
    public static final int idRes6 = com.bytedance.miniapp.R$id.idRes6;
    public static final int idRes7 = com.bytedance.miniapp.R$id.idRes7;
    public static final int idRes8 = com.bytedance.miniapp.R$id.idRes8;
    public static final int idRes9 = com.bytedance.miniapp.R$id.idRes9;
}
