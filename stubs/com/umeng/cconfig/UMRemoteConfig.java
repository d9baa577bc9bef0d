// Stand-in for Umeng's UMRemoteConfig (com.umeng.umsdk:abtest): the served jar fails the JVM's verifier and the
// config server can't be had. It answers the defaults the app registers (an XML of <entry><key/><value/></entry>);
// a fetch brings nothing new, so activating it keeps them.
package com.umeng.cconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private RemoteConfigSettings settings;
    private OnConfigStatusChangedListener listener;

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Reads key/value entries from the XML resource, with the context UMConfigure was given. */
    public synchronized void setDefaults(int xmlResId) {
        Context context = UMConfigure.getContext();
        if (context == null) {
            return;
        }
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    if ("value".equals(tag)) value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) defaults.put(key, value);
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("bad remote config defaults", e);
        }
    }

    /** The fetch from the config server: it brings nothing, and reports completion on the main thread. */
    public synchronized void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(listener::onFetchComplete);
    }

    public void activeFetchConfig() {
        OnConfigStatusChangedListener l = listener;
        if (l != null) l.onActiveComplete();
    }

    public synchronized String getConfigValue(String key) {
        return defaults.get(key);
    }
}
