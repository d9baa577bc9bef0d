package com.bytedance.bdp;

/**
 * Stand-in for the mini-app runtime's kinds of package request (obfuscated as t6), in the order its code counts on
 * (preload third).
 */
public enum RequestType {
    normal,
    async,
    preload
}
