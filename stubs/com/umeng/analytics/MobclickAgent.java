// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common; see UMConfigure): the statistics server can't be had,
// so events are accepted and not sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }
}
