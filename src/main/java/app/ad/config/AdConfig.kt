package app.ad.config

/**
 * One ad source of a placement, as the server's ad config gives it: the ad platform ("gm" for GroMore), its ad
 * unit (code) id and the format type code, from 50000 to 50009. The scene is the
 * one of the request that loads it, for tracking.
 */
class AdConfig(
    var scene: String,
    val timeout: Int,
    val placementId: Int,
    val platform: String,
    val adUnitId: String,
    val type: String,
    val expireMinutes: Int,
    val adCount: Int,
    val priority: Int,
    val weight: Int
) {
    companion object {
        const val TYPE_FEED = "50000"
        const val TYPE_NATIVE = "50001"
        const val TYPE_SPLASH = "50002"
        const val TYPE_FULL_VIDEO = "50003"
        const val TYPE_INTERSTITIAL = "50004"
        const val TYPE_DRAW = "50005"
        const val TYPE_REWARD = "50006"
        const val TYPE_EXPRESS = "50007"
        const val TYPE_BANNER = "50008"
        const val TYPE_INTERSTITIAL_FULL = "50009"
    }
}
