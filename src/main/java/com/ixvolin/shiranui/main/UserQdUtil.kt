package com.ixvolin.shiranui.main

/**
 * Sends this device's data to the tracking server at each start (the device fields ride on every
 * tracking request; TrackClient adds them). Like every event it waits for the privacy consent.
 */
object UserQdUtil {
    fun sendDevData() {
        TrackUtil.sendTrackEvent("dev_data")
    }
}
