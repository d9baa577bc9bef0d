// Stands in for the Pangrowth SDK's security SDK (vendor, not served), which reports risky scenes: accepted, not sent.
package com.bytedance.pangrowth.ttnet;

public class SecManager {
    public static void report(Object context, Object extra, String scene) {
    }
}
