/*
 * Process-wide logger, created through the holder class on the first getInstance call, that writes
 * each message to Log2 under one fixed tag.
 */
package app.sandbox.api;

import app.log.Log2;

public class VideoLogger {

    public static class SingletonHolder {
        public static VideoLogger INSTANCE = new VideoLogger();
    }

    private VideoLogger() {}

    public static VideoLogger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void logVideo(String msg) {
        Log2.log("tma_VideoLog", msg);
    }
}
