package app.ads.sdk.core.base.format

/** The native forwarders' names for the two native wrappers: the SDK-drawn (express) one and the app-drawn one. */
typealias ExpressAd = app.ads.format.NativeAdSlot
typealias NativeAdView = app.ads.format.NativeAd
