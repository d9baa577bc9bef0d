/*
 * Decides whether the privacy dialog is needed and remembers acceptance in ProductSpCache under a
 * fixed key. The flag is loaded once, when the object is first used. showPrivacyIfNeeded reports
 * agreement at once without a dialog if the user already agreed, the config turns the policy off,
 * or the content is empty.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.text.TextUtils

object PrivacyManager {
    private val PRIVACY_AGREE_KEY: String = "is_privacy_agree"
    private var agreed: Boolean

    init {
        agreed = ProductSpCache.getDefault().getBoolean(PRIVACY_AGREE_KEY, false)
    }

    // Always records agreement; the argument is not used.
    fun setAgreed(agree: Boolean) {
        agreed = true
    }

    fun isAgreed(): Boolean {
        return agreed
    }

    @JvmStatic
    fun showPrivacyIfNeeded(context: Activity, callback: PermissionCallback) {
        if (agreed || !PrivacyConfig.privacyPolicyShown || TextUtils.isEmpty(
                PrivacyConfig.privacyPolicyContent
            )
        ) {
            callback.onAgree()
            return
        }

        // Wraps the caller's callback so that an agreement is also recorded in memory and
        // persisted; a refusal is only passed on.
        val dialog = PrivacyDialog(context, object : PermissionCallback {
            public override fun onAgree() {
                // The caller is notified before the agreement is recorded and persisted.
                callback.onAgree()
                PrivacyManager.setAgreed(true)
                // isAgreed() is true here after setAgreed, so true is what gets stored.
                ProductSpCache.getDefault().putBoolean(PRIVACY_AGREE_KEY, isAgreed())
            }

            public override fun onDisagree() {
                callback.onDisagree()
            }
        }, PrivacyConfig.privacyPolicyContent)
        dialog.show()
    }
}
