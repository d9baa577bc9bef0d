// Stand-in for the mini-app runtime's kinds of package request (obfuscated as t6), in the order its code counts on
// (preload third).
package com.bytedance.bdp;

public enum RequestType {
    normal,
    async,
    preload
}
