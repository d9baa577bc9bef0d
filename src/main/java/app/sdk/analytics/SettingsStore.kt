/*
 * Holds session-wide values (profile strings, device ids, counters, sizes) in one object whose
 * fields other code reads and writes directly. Nothing is saved, so each field returns to its
 * empty or zero default when the process restarts, and access is not synchronized.
 */
package app.sdk.analytics

import app.ui.model.NamedItem

object SettingsStore {
    /**
     * Twelve news channels, each a display name with a numeric channel id; being an ArrayList, the
     * list can still be changed at runtime.
     */
    val newsChannels: ArrayList<NamedItem> = arrayListOf(
        NamedItem("推荐", 1022),
        NamedItem("娱乐", 1001),
        NamedItem("财经", 1006),
        NamedItem("搞笑", 1025),
        NamedItem("热讯", 1081),
        NamedItem("健康", 1043),
        NamedItem("军事", 1012),
        NamedItem("生活", 1035),
        NamedItem("汽车", 1007),
        NamedItem("体育", 1002),
        NamedItem("视频", 1057),
        NamedItem("时尚", 1009)
    )
    var shareUrl = ""
    var authToken = ""
    var userName = ""
    var avatarUrl = ""
    var phoneNumber = ""
    var deviceId = ""
    var downloadProgress = 0
    var deviceCode = 0
    var userId = 0
    var loadState = 0
    var channelId = 0
    var layoutRes = 0
    var backgroundRes = 0
    var bannerHeight = 0
    var cardHeight = 0
    var textColor = 0
    var maxLevel = 0
    var rewardLevel = 0
    var coinCount = 0
    var textSize = 0
    var orientation = 0
    var oaidValue = ""
    var tabIndex = 0
    var statusBarHeight = 0
    var retryCount = 0
    var sortOrder = 0
    var totalCount = 0
    var maxRetry = 0
    var tabCount = 0
}
