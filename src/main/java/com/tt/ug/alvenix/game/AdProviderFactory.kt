/*
 * Chooses an ad loader by probing which ad SDK class can be loaded, and caches the chosen loader
 * per code id. getProvider returns null for an empty code id or when neither class is found.
 * Otherwise it builds OppoAdLoader or OpenRedRewardAdLoader and stores it, so later calls with the
 * same id reuse that instance. The probe order matters: if both SDK classes are present, the
 * "open" type wins.
 */
package com.tt.ug.alvenix.game

import android.text.TextUtils
import app.ad.oppo.OpenRedRewardAdLoader
import app.ad.oppo.OppoAdLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * 广告加载器工厂
 * 负责创建和管理 AdProvider 实例，实现单例缓存
 */
object AdProviderFactory {
    private val providerCache = ConcurrentHashMap<String, AdProvider>()

    /**
     * 广告加载器类型标识
     */
    object AdProviderType {
        const val SDK_OPEN = "open"
        const val SDK_OPPO = "oppo"
    }

    /**
     * 检测当前广源信息
     */
    private fun detectAdSdkType(): String? {
        return try {
            // Class.forName throws ClassNotFoundException when the class is absent, which moves
            // the probe on to the next class. Null means neither class could be loaded.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative")
            "open"
        } catch (e: ClassNotFoundException) {
            try {
                Class.forName("com.bykv.vk.openvk.TTVfNative")
                "oppo"
            } catch (e1: ClassNotFoundException) {
                null
            }
        }
    }

    /**
     * 根据代码位ID获取AdProvider，实现缓存
     */
    fun getProvider(codeId: String): AdProvider? {
        if (TextUtils.isEmpty(codeId)) {
            return null
        }
        var provider = providerCache[codeId]
        if (provider == null) {
            provider = detectAdSdkType()?.let {
                if (it.contentEquals(AdProviderType.SDK_OPPO)) {
                    OppoAdLoader()
                } else if (it.contentEquals(AdProviderType.SDK_OPEN)) {
                    OpenRedRewardAdLoader()
                } else {
                    null
                }
            }
            // ConcurrentHashMap 不能存放 null
            if (provider != null) {
                providerCache[codeId] = provider
            }
        }
        return provider
    }

    /**
     * 根据自动检测的 SDK 类型创建 AdProvider（工厂方法）
     */
    private fun createProvider(): AdProvider? {
        return detectAdSdkType()?.let {
            if (it.contentEquals(AdProviderType.SDK_OPPO)) {
                OppoAdLoader()
            } else if (it.contentEquals(AdProviderType.SDK_OPEN)) {
                OpenRedRewardAdLoader()
            } else {
                null
            }
        }
    }
}
