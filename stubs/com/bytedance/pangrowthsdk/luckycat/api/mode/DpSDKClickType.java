// Stands in for the Pangrowth SDK's content-feed entries (vendor, not served).
package com.bytedance.pangrowthsdk.luckycat.api.mode;

public enum DpSDKClickType {
    DRAW_VIDEO, NEWS, GRID_VIDEO
}
