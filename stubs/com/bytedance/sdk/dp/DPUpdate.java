// Stands in for the content-feed (DP) SDK's update hook (vendor, not served). The app does not carry that SDK
// (SDKIncludeUtils answers "not included"), so nothing reaches it; it holds what it is given.
package com.bytedance.sdk.dp;

import java.util.Map;

public class DPUpdate {
    public static Map<String, String> extraFromAlvenix;

    public static void setExtraFromAlvenix(Map<String, String> extra) {
        extraFromAlvenix = extra;
    }
}
