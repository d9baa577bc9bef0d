/*
 * Re-exports animation identifiers under this package: each public static final int copies the
 * same-named field from the other package's R$anim class, so code here can use R$anim.anim01
 * without importing that class.
 */
package com.bytedance.bdp.bdpplatform;

/**
 * Final and holding only constants, so a field added here compiles only if the source R$anim has a
 * field of the same name.
 */
public final class R$anim {
    /**
     * If the source field is a compile-time constant, javac inlines its value here, so a changed
     * source value takes effect only after recompiling; otherwise the value is read when this
     * class initializes.
     */
    public static final int AppInfo2 = com.bytedance.miniapp.R$anim.AppInfo2;
    public static final int AppInitializer = com.bytedance.miniapp.R$anim.AppInitializer;
    public static final int IdiomCoinCallback = com.bytedance.miniapp.R$anim.IdiomCoinCallback;
    public static final int RewardManager = com.bytedance.miniapp.R$anim.RewardManager;
    public static final int ResultKt = com.bytedance.miniapp.R$anim.ResultKt;
    public static final int anim01 = com.bytedance.miniapp.R$anim.anim01;
    public static final int anim03 = com.bytedance.miniapp.R$anim.anim03;
    public static final int anim04 = com.bytedance.miniapp.R$anim.anim04;
    public static final int anim06 = com.bytedance.miniapp.R$anim.anim06;
    public static final int anim08 = com.bytedance.miniapp.R$anim.anim08;
    public static final int anim10 = com.bytedance.miniapp.R$anim.anim10;
    public static final int anim12 = com.bytedance.miniapp.R$anim.anim12;
    public static final int anim13 = com.bytedance.miniapp.R$anim.anim13;
    public static final int anim15 = com.bytedance.miniapp.R$anim.anim15;
    public static final int anim16 = com.bytedance.miniapp.R$anim.anim16;
    public static final int anim17 = com.bytedance.miniapp.R$anim.anim17;
    public static final int anim18 = com.bytedance.miniapp.R$anim.anim18;
    public static final int anim19 = com.bytedance.miniapp.R$anim.anim19;
    public static final int anim20 = com.bytedance.miniapp.R$anim.anim20;
    public static final int anim21 = com.bytedance.miniapp.R$anim.anim21;
    public static final int anim22 = com.bytedance.miniapp.R$anim.anim22;
    public static final int app = com.bytedance.miniapp.R$anim.app;
}
