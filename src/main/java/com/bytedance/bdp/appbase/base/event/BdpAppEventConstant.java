package com.bytedance.bdp.appbase.base.event;

/**
 * The values the mini-app platform's events carry.
 */
public final class BdpAppEventConstant {
    public static final BdpAppEventConstant INSTANCE = new BdpAppEventConstant();

    /** The "_param_for_special" of a mini-app's events. */
    public String getMICRO_APP() {
        return "micro_app";
    }
}
