// Stand-in for the mini-app runtime's parts an error comes from (obfuscated as w5).
package com.bytedance.bdp;

public enum ErrorModule {
    Download,
    Decode
}
