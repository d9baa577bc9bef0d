package app.ads.sdk.core.impl.format

/** The banner's load task names its session AdSession; it is the banner wrapper. */
typealias AdSession = app.ads.format.BannerAdSession
