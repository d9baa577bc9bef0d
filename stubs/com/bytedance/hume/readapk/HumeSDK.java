// Stand-in for ByteDance HumeSDK (not served by Maven Central): it reads a channel written into the APK's
// signing block by the packaging tool. The build here writes none, so there is no channel to read.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
