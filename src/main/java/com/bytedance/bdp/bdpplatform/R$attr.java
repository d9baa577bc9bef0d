/*
 * Mirrors attribute identifiers into this package: each public static final int takes its value
 * from the same-named field of the other package's R$attr class, so references here resolve to the
 * identical int. Nothing is computed or stored beyond these copies, and callers only read the
 * constants.
 */
package com.bytedance.bdp.bdpplatform;

/**
 * Final and without methods, so its whole contract is the set of field names; removing or renaming
 * one breaks every caller that uses it, while the source class may hold names not mirrored here.
 */
public final class R$attr {
    /**
     * Fields initialize in textual order; when a source field is not a compile-time constant, the
     * first access to any field here triggers initialization of the source R$attr class before
     * this one finishes.
     */
    public static final int ApiContext = com.bytedance.miniapp.R$attr.ApiContext;
    public static final int ApiHandlerBase2 = com.bytedance.miniapp.R$attr.ApiHandlerBase2;
    /**
     * AppInfo2 also exists in R$anim, but this copy reads R$attr.AppInfo2, so the two same-named
     * constants come from different sources and need not be equal.
     */
    public static final int AppInfo2 = com.bytedance.miniapp.R$attr.AppInfo2;
    public static final int AppInitializer = com.bytedance.miniapp.R$attr.AppInitializer;
    public static final int BodyRewriter = com.bytedance.miniapp.R$attr.BodyRewriter;
    public static final int ByteUtil = com.bytedance.miniapp.R$attr.ByteUtil;
    /**
     * GetRequestBuilder and PostRequestBuilder are plain int copies like the rest; nothing here
     * builds or sends anything.
     */
    public static final int GetRequestBuilder = com.bytedance.miniapp.R$attr.GetRequestBuilder;
    public static final int IdiomCoinCallback = com.bytedance.miniapp.R$attr.IdiomCoinCallback;
    public static final int MediaType = com.bytedance.miniapp.R$attr.MediaType;
    public static final int ParamValue = com.bytedance.miniapp.R$attr.ParamValue;
    public static final int PendingRequest = com.bytedance.miniapp.R$attr.PendingRequest;
    public static final int PostRequestBuilder = com.bytedance.miniapp.R$attr.PostRequestBuilder;
    public static final int ResultKt = com.bytedance.miniapp.R$attr.ResultKt;
    public static final int ScreenCaptureManager = com.bytedance.miniapp.R$attr.ScreenCaptureManager;
    public static final int UrlPkgReader = com.bytedance.miniapp.R$attr.UrlPkgReader;
    /**
     * anim01 here is taken from R$attr.anim01, not from R$anim.anim01; code that needs the
     * animation value must use the R$anim class instead.
     */
    public static final int anim01 = com.bytedance.miniapp.R$attr.anim01;
    /**
     * The numbered names skip some values, for example attr05 and attr09 have no field, so a
     * reference such as R$attr.attr05 fails to compile rather than yielding a default.
     */
    public static final int attr02 = com.bytedance.miniapp.R$attr.attr02;
    public static final int attr03 = com.bytedance.miniapp.R$attr.attr03;
    public static final int attr04 = com.bytedance.miniapp.R$attr.attr04;
    public static final int attr06 = com.bytedance.miniapp.R$attr.attr06;
    public static final int attr07 = com.bytedance.miniapp.R$attr.attr07;
    public static final int attr08 = com.bytedance.miniapp.R$attr.attr08;
    public static final int attr10 = com.bytedance.miniapp.R$attr.attr10;
    public static final int attr12 = com.bytedance.miniapp.R$attr.attr12;
    public static final int attr13 = com.bytedance.miniapp.R$attr.attr13;
    public static final int attr15 = com.bytedance.miniapp.R$attr.attr15;
    public static final int attr16 = com.bytedance.miniapp.R$attr.attr16;
    public static final int attr17 = com.bytedance.miniapp.R$attr.attr17;
    public static final int attr18 = com.bytedance.miniapp.R$attr.attr18;
    public static final int attr19 = com.bytedance.miniapp.R$attr.attr19;
    public static final int attr20 = com.bytedance.miniapp.R$attr.attr20;
    public static final int attr21 = com.bytedance.miniapp.R$attr.attr21;
    public static final int attr22 = com.bytedance.miniapp.R$attr.attr22;
    public static final int attr23 = com.bytedance.miniapp.R$attr.attr23;
    public static final int attr24 = com.bytedance.miniapp.R$attr.attr24;
    public static final int attr25 = com.bytedance.miniapp.R$attr.attr25;
    public static final int attr26 = com.bytedance.miniapp.R$attr.attr26;
    public static final int attr27 = com.bytedance.miniapp.R$attr.attr27;
    /**
     * attr28 is absent between attr27 and attr29; because of gaps like this, the highest number,
     * attr109, is not a count of the numbered fields.
     */
    public static final int attr29 = com.bytedance.miniapp.R$attr.attr29;
    public static final int attr30 = com.bytedance.miniapp.R$attr.attr30;
    public static final int attr31 = com.bytedance.miniapp.R$attr.attr31;
    public static final int attr32 = com.bytedance.miniapp.R$attr.attr32;
    public static final int attr34 = com.bytedance.miniapp.R$attr.attr34;
    public static final int attr35 = com.bytedance.miniapp.R$attr.attr35;
    public static final int attr36 = com.bytedance.miniapp.R$attr.attr36;
    public static final int attr38 = com.bytedance.miniapp.R$attr.attr38;
    public static final int attr39 = com.bytedance.miniapp.R$attr.attr39;
    public static final int attr40 = com.bytedance.miniapp.R$attr.attr40;
    public static final int attr41 = com.bytedance.miniapp.R$attr.attr41;
    public static final int attr42 = com.bytedance.miniapp.R$attr.attr42;
    public static final int attr43 = com.bytedance.miniapp.R$attr.attr43;
    public static final int attr44 = com.bytedance.miniapp.R$attr.attr44;
    public static final int attr45 = com.bytedance.miniapp.R$attr.attr45;
    public static final int attr46 = com.bytedance.miniapp.R$attr.attr46;
    public static final int attr47 = com.bytedance.miniapp.R$attr.attr47;
    public static final int attr49 = com.bytedance.miniapp.R$attr.attr49;
    public static final int attr50 = com.bytedance.miniapp.R$attr.attr50;
    public static final int attr51 = com.bytedance.miniapp.R$attr.attr51;
    public static final int attr52 = com.bytedance.miniapp.R$attr.attr52;
    public static final int attr53 = com.bytedance.miniapp.R$attr.attr53;
    public static final int attr54 = com.bytedance.miniapp.R$attr.attr54;
    public static final int attr55 = com.bytedance.miniapp.R$attr.attr55;
    public static final int attr56 = com.bytedance.miniapp.R$attr.attr56;
    public static final int attr57 = com.bytedance.miniapp.R$attr.attr57;
    public static final int attr58 = com.bytedance.miniapp.R$attr.attr58;
    public static final int attr59 = com.bytedance.miniapp.R$attr.attr59;
    public static final int attr60 = com.bytedance.miniapp.R$attr.attr60;
    public static final int attr62 = com.bytedance.miniapp.R$attr.attr62;
    public static final int attr63 = com.bytedance.miniapp.R$attr.attr63;
    public static final int attr64 = com.bytedance.miniapp.R$attr.attr64;
    public static final int attr65 = com.bytedance.miniapp.R$attr.attr65;
    public static final int attr66 = com.bytedance.miniapp.R$attr.attr66;
    public static final int attr67 = com.bytedance.miniapp.R$attr.attr67;
    public static final int attr68 = com.bytedance.miniapp.R$attr.attr68;
    public static final int attr69 = com.bytedance.miniapp.R$attr.attr69;
    public static final int attr70 = com.bytedance.miniapp.R$attr.attr70;
    public static final int attr71 = com.bytedance.miniapp.R$attr.attr71;
    public static final int attr72 = com.bytedance.miniapp.R$attr.attr72;
    public static final int attr73 = com.bytedance.miniapp.R$attr.attr73;
    public static final int attr74 = com.bytedance.miniapp.R$attr.attr74;
    public static final int attr75 = com.bytedance.miniapp.R$attr.attr75;
    public static final int attr76 = com.bytedance.miniapp.R$attr.attr76;
    public static final int attr77 = com.bytedance.miniapp.R$attr.attr77;
    public static final int attr78 = com.bytedance.miniapp.R$attr.attr78;
    public static final int attr79 = com.bytedance.miniapp.R$attr.attr79;
    public static final int attr80 = com.bytedance.miniapp.R$attr.attr80;
    public static final int attr81 = com.bytedance.miniapp.R$attr.attr81;
    public static final int attr82 = com.bytedance.miniapp.R$attr.attr82;
    /**
     * Neither attr83 nor attr86 has a field, so attr82, attr84, attr85 and attr87 follow one
     * another directly.
     */
    public static final int attr84 = com.bytedance.miniapp.R$attr.attr84;
    public static final int attr85 = com.bytedance.miniapp.R$attr.attr85;
    public static final int attr87 = com.bytedance.miniapp.R$attr.attr87;
    public static final int attr88 = com.bytedance.miniapp.R$attr.attr88;
    public static final int attr89 = com.bytedance.miniapp.R$attr.attr89;
    public static final int attr90 = com.bytedance.miniapp.R$attr.attr90;
    public static final int attr91 = com.bytedance.miniapp.R$attr.attr91;
    public static final int attr93 = com.bytedance.miniapp.R$attr.attr93;
    /**
     * attr94 and attr95 are both absent, the widest gap in the sequence, since attr93 is followed
     * directly by attr96.
     */
    public static final int attr96 = com.bytedance.miniapp.R$attr.attr96;
    public static final int attr97 = com.bytedance.miniapp.R$attr.attr97;
    public static final int attr98 = com.bytedance.miniapp.R$attr.attr98;
    public static final int attr99 = com.bytedance.miniapp.R$attr.attr99;
    /**
     * Three-digit names follow attr99 in numeric order, whereas sorting the field names as strings
     * would place attr100 before attr02.
     */
    public static final int attr100 = com.bytedance.miniapp.R$attr.attr100;
    public static final int attr101 = com.bytedance.miniapp.R$attr.attr101;
    public static final int attr102 = com.bytedance.miniapp.R$attr.attr102;
    public static final int attr103 = com.bytedance.miniapp.R$attr.attr103;
    public static final int attr105 = com.bytedance.miniapp.R$attr.attr105;
    public static final int attr106 = com.bytedance.miniapp.R$attr.attr106;
    public static final int attr107 = com.bytedance.miniapp.R$attr.attr107;
    public static final int attr108 = com.bytedance.miniapp.R$attr.attr108;
    /**
     * attr109 is the last mirrored field; a new attribute in the source R$attr is reachable under
     * this package only after a matching line is added here.
     */
    public static final int attr109 = com.bytedance.miniapp.R$attr.attr109;
}
