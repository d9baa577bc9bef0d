// Stand-in for ByteDance AppLog's OAID observer (RangersAppLog, not served by Maven Central).
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
