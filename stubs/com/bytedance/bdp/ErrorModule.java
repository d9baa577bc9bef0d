package com.bytedance.bdp;

/**
 * Stand-in for the mini-app runtime's parts an error comes from (obfuscated as w5).
 */
public enum ErrorModule {
    Download,
    Decode
}
