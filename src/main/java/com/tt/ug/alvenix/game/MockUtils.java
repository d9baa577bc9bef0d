/*
 * The url's encoded path becomes a flat file name, which is either looked up in the asset
 * directory listing or read as UTF-8 text. hasMockFile answers whether the file exists,
 * readMockData returns its content or an empty string, and readMockDataOrNull returns content or
 * null. Lookup and read errors are logged rather than thrown.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Maps request urls to JSON files under assets/alvenix_api_data. Every lookup needs the manager's
 * context, so nothing is found before init.
 */
public final class MockUtils {
    private static final String TAG = "MockUtils";
    private static final String MOCK_DIR = "alvenix_api_data";

    /**
     * Returns false for an empty url, a url with no path, a missing context or asset manager, an
     * empty or unreadable listing, or no exact name match.
     */
    private static boolean hasMockFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            String fileName = toMockFileName(url);
            if (TextUtils.isEmpty(fileName)) {
                return false;
            } else {
                Logger2.logDebug(TAG, "url : " + url);
                Logger2.logDebug(TAG, "mock file name : " + fileName);
                Context context = AlveNixToBManager.getInstance().context;
                if (context == null) {
                    return false;
                } else {
                    AssetManager assets = context.getAssets();
                    if (assets == null) {
                        return false;
                    } else {
                        try {
                            String[] files = assets.list("alvenix_api_data");
                            if (files == null || files.length == 0) {
                                return false;
                            }
                            for (String item : files) {
                                if (fileName.equals(item)) {
                                    return true;
                                }
                            }
                        } catch (IOException e) {
                            Logger2.logDebugThrowable("pangrowth-alvenix", e.getMessage(), e);
                        }

                        return false;
                    }
                }
            }
        }
    }

    /**
     * An empty url, an unusable path, a missing context, a failed read or an empty file all
     * collapse to an empty string.
     */
    private static String readMockData(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String data = null;
        if (!TextUtils.isEmpty(url)) {

            Logger2.logDebug(TAG, "mock url : " + url);
            //从url中解析出文件名
            String fileName = toMockFileName(url);
            if (fileName != null) {

                Logger2.logDebug(TAG, "mock file name : " + fileName);
                if (AlveNixToBManager.getInstance().context != null) {
                    data = readAssetFile(fileName);
                    Logger2.logDebug(TAG, "mock data : " + data);
                }
            }
        }

        if (!TextUtils.isEmpty(data)) {
            return data;
        }
        return "";
    }

    /**
     * Unlike readMockData, returns null for a missing url, file name, context or file. An existing
     * empty file comes back as an empty string, so callers can tell a missing file from an empty
     * one.
     */
    private static String readMockDataOrNull(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Logger2.logDebug(TAG, "mock url : " + url);
        //从url中解析出文件名
        String fileName = toMockFileName(url);
        if (fileName == null) {
            return null;
        }

        Logger2.logDebug(TAG, "mock file name : " + fileName);
        if (AlveNixToBManager.getInstance().context == null) {
            return null;
        }

        String data = readAssetFile(fileName);
        Logger2.logDebug(TAG, "mock data : " + data);
        return data;
    }

    //根据url解析文件名称
    private static String toMockFileName(String url) {
        String path = Uri.parse(url).getEncodedPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            if (path.contains("/")) {
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }

                path = path.replaceAll("/", "_");
            }

            StringBuilder builder = new StringBuilder();
            builder.append(path);
            builder.append(".json");
            return builder.toString();
        }
    }

    /**
     * Reads the asset in one read call sized by available() and decodes it as UTF-8.
     * try-with-resources closes the stream. Any throwable is logged and gives null.
     */
    private static String readAssetFile(String fileName) {
        try {
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append("alvenix_api_data/");
            pathBuilder.append(fileName);
            String assetPath = pathBuilder.toString();
            try (InputStream stream = AlveNixToBManager.getInstance().context.getAssets().open(assetPath)) {
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                return new String(bytes, "utf8");
            }
        } catch (Throwable e) {
            Logger2.logDebugThrowable("MockUtils", e.getMessage(), e);
            return null;
        }
    }
}
