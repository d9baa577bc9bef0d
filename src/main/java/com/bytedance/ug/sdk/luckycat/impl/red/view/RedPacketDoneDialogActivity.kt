/*
 * Shows the dialog that follows a red packet reward, fills it from a CommonDoneModel passed in the
 * intent extra "model", and reports the dialog's lifecycle to RedPacketManager. If the model
 * allows withdrawal, the main button gets a withdrawal listener. Otherwise the button either
 * offers a rewarded video, whose ad is preloaded here, or gets a plain OK listener. The model is
 * kept in a field so loadRewardAd can build the ad request from it after onCreate has stored it.
 * Back presses are ignored, so the close control, with its optional countdown, and the button
 * listeners are what end the dialog.
 */
package com.bytedance.ug.sdk.luckycat.impl.red.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.alvenix.impl.widget.CountDownView
import com.tt.ug.alvenix.game.CommonDoneModel
import com.tt.ug.alvenix.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.PrivacyConfig
import com.tt.ug.alvenix.game.TextSizeFitter
import com.tt.ug.alvenix.game.ViewUtils
import com.tt.ug.alvenix.game.canWithdraw
import com.tt.ug.alvenix.game.formatAmount
import app.redpacket.animation.DoneAdClickListener
import app.redpacket.animation.DoneOkClickListener
import app.redpacket.animation.RedPacketDoneClickListener
import app.redpacket.animation.RewardAdCallback
import app.redpacket.animation.RewardCallback
import redpacket.manager.RedPacketManager.INSTANCE as RedPacketManager
import org.json.JSONObject

class RedPacketDoneDialogActivity : Activity() {
    /**
     * Set only in onCreate when the extra is present; otherwise it stays null, and loadRewardAd
     * asserts it non-null.
     */
    var model: CommonDoneModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.oOOQ)
        setFinishOnTouchOutside(false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val model = intent?.getParcelableExtra<CommonDoneModel>("model")
        if (model != null) {
            this.model = model
            // A nonzero rewardNo replaces the title with a fixed greeting; zero keeps the layout's
            // text.
            if (model.rewardNo != 0) {
                findViewById<TextView>(R.id.Oo000Q0oQoOQ)?.text = "恭喜发财"
            }
            findViewById<TextView>(R.id.QO0oo)?.text = model.rewardAmount.formatAmount()

            if (model.canWithdraw()) {
                findViewById<TextView>(R.id.QoQoo0OO)?.run {
                    // fitTextSize yields a pixel size for withdrawDisplay within 240dp and no
                    // smaller than 12sp. A non-positive result is treated as no fit, and the
                    // button then shows the fixed withdraw label instead.
                    TextSizeFitter.fitTextSize(
                        size = textSize.toInt(),
                        text = model.withdrawDisplay,
                        maxWidth = ViewUtils.dpToPx(this@RedPacketDoneDialogActivity, 240f).toInt(),
                        minSize = ViewUtils.spToPx(12f)
                    ).takeIf { it > 0 }?.let {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                        text = model.withdrawDisplay
                    } ?: run {
                        text = "立即提现"
                    }
                }
                AlveNixConfigManager.getInstance().reportAppLogEvent(
                    "withdraw_new_redpack_show",
                    JSONObject().apply {
                        // The value is "coin" when RedPacketManager.isFromJs() is true and "app"
                        // otherwise.
                        put("path", if (RedPacketManager.isFromJs()) "coin" else "app")
                    })
                findViewById<TextView>(R.id.QoQoo0OO)?.setOnClickListener(RedPacketDoneClickListener(this, model))
            } else {
                findViewById<TextView>(R.id.QQQoQQQooQ0)?.visibility = View.GONE
                findViewById<TextView>(R.id.ooo000ooQ)?.visibility = View.GONE
                val btnText: String
                // All four conditions must hold to offer the ad. For example, showAd true with a
                // non-empty adTaskKey but adRit 0 falls through to the plain OK button.
                if (model.showAd
                                && model.adTaskKey.isNotEmpty()
                                && model.adRit != 0
                                && model.adAmount > 0) {
                    AlveNixConfigManager.getInstance().reportAppLogEvent(
                        "inspire_ad_again_show",
                        JSONObject().apply { put("task_name", "newbie_redpack") })
                    // Preloads with the same rit that loadRewardAd later passes to
                    // showExcitingVideoAd.
                    AlveNixConfigManager.getInstance().preloadExcitingVideoAd(
                        this,
                        model.adRit.toString(),
                        JSONObject(),
                        RewardCallback()
                    )
                    findViewById<TextView>(R.id.QoQoo0OO)?.setOnClickListener(DoneAdClickListener(this))
                    btnText = "看视频再领最高666金币"
                } else {
                    findViewById<TextView>(R.id.QoQoo0OO)?.setOnClickListener(DoneOkClickListener(this))
                    btnText = "好的"
                }
                findViewById<TextView>(R.id.QoQoo0OO)?.text = btnText
                // displayBtn replaces btnText only when fitTextSize returns a positive size;
                // otherwise the label set just above stays.
                if (model.displayBtn.isNotEmpty()) {
                    findViewById<TextView>(R.id.QoQoo0OO)?.run {
                        TextSizeFitter.fitTextSize(
                            size = textSize.toInt(),
                            text = model.displayBtn,
                            maxWidth = ViewUtils.dpToPx(this@RedPacketDoneDialogActivity, 240f).toInt(),
                            minSize = ViewUtils.spToPx(12f)
                        ).takeIf { it > 0 }?.let {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                            text = model.displayBtn
                        }
                    }
                }
                // The tag becomes visible only when displayTag fits within 100dp at 8sp or larger;
                // otherwise the view keeps its layout visibility.
                if (model.displayTag.isNotEmpty()) {
                    findViewById<TextView>(R.id.oooQOOOoOO)?.run {
                        TextSizeFitter.fitTextSize(
                            size = textSize.toInt(),
                            text = model.displayTag,
                            maxWidth = ViewUtils.dpToPx(this@RedPacketDoneDialogActivity, 100f).toInt(),
                            minSize = ViewUtils.spToPx(8f)
                        ).takeIf { it > 0 }?.let {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                            text = model.displayTag
                            visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Reached in both button branches, after all text and listeners are set.
            RedPacketManager.onShow(DialogType.RED_DONE)
        } else {
            // Without a model, the flow is ended as unknown and the activity closes; the
            // close-control setup below still runs before finishing takes effect.
            RedPacketManager.onEnd(EndStatus.STATUS_UNKNOWN)
            finish()
        }

        // On close, the listener reports the click first, then finishes, then reports the
        // dismissal and ends the flow as a user cancel after a successful reward.
        findViewById<CountDownView>(R.id.OQQQ0oQQoQ00O)?.setOnClickListener {
            RedPacketManager.onCloseClick(DialogType.RED_DONE)
            finish()
            RedPacketManager.onDismiss(DialogType.RED_DONE)
            RedPacketManager.onEnd(EndStatus.STATUS_REWARD_SUCCESS_USER_CANCEL)
        }
        // A dialogCloseType of 0 starts no countdown. Type 1 passes true as the second argument,
        // and any other nonzero type passes false.
        if (PrivacyConfig.dialogCloseType != 0) {
            findViewById<CountDownView>(R.id.OQQQ0oQQoQ00O)
                    ?.startCountdown(
                            PrivacyConfig.dialogCloseCountDown,
                            PrivacyConfig.dialogCloseType == 1
                    )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the close control's countdown when the dialog is destroyed.
        findViewById<CountDownView>(R.id.OQQQ0oQQoQ00O)?.resetCountdown()
    }

    // The back key is ignored on purpose.
    override fun onBackPressed() {
    }

    companion object {
        /**
         * Requires onCreate to have stored a non-null model, since every read uses !!. The ad_rit
         * value is sent as a string, and the same adParams object also goes to RewardAdCallback.
         */
        fun loadRewardAd(activity: RedPacketDoneDialogActivity) {
            val adParams = JSONObject().apply {
                put("task_key", activity.model!!.adTaskKey)
                put("amount", activity.model!!.adAmount)
                put("ad_rit", activity.model!!.adRit.toString())
                put("ad_alias_position", "box")
            }
            AlveNixConfigManager.getInstance().showExcitingVideoAd(
                activity,
                activity.model!!.adRit.toString(),
                adParams,
                "newbie_redpack",
                RewardAdCallback(
                        activity,
                        adParams
                )
            )
        }

        /**
         * Logs the click counterpart of the inspire_ad_again_show event from onCreate, using the
         * same task_name.
         */
        fun reportAdAgainClick(activity: RedPacketDoneDialogActivity) {
            AlveNixConfigManager.getInstance().reportAppLogEvent(
                    "inspire_ad_again_click",
                    JSONObject().apply {
                        put("task_name", "newbie_redpack")
                    }
            )
        }
    }
}
