// Stands in for the Pangrowth SDK's module check (vendor, not served): which of its optional SDKs the app carries.
// This app carries the red-packet (AlveNix) SDK only; the mini-game and content-feed SDKs are not in it.
package com.bytedance.pangrowthsdk.base

enum class SDKIncludeStatus { INCLUDE_STATUS, NOT_INCLUDE_STATUS }

object SDKIncludeUtils {
    @JvmStatic
    fun getPartnerAlvenixStatus() = SDKIncludeStatus.INCLUDE_STATUS

    @JvmStatic
    fun getPangrowthGameSDKStatus() = SDKIncludeStatus.NOT_INCLUDE_STATUS

    @JvmStatic
    fun getDPSDKStatus() = SDKIncludeStatus.NOT_INCLUDE_STATUS
}
