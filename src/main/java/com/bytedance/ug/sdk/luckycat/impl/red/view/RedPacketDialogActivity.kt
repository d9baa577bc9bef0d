/*
 * Shows a red-packet popup as an Activity. It reads a RedPopupModel from the launching intent,
 * plays an entry sound, runs scale and rolling-digit animations and reports show and read events.
 * A tap on the open control goes through handleOpenClick, which disables the controls, logs in
 * first when the model requires it, and then calls requestRedPacket. requestRedPacket routes the
 * fetched result either to an auto-withdraw flow or to a done dialog, and each path finishes this
 * activity and notifies RedPacketManager. The pulsing animator and the media player are created in
 * onCreate and cancelled or released by the lifecycle callbacks.
 */
package com.bytedance.ug.sdk.luckycat.impl.red.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus
import com.bytedance.ug.sdk.alvenix.impl.widget.CountDownView
import com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview.CharStrategyFactory
import com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview.RollingTextView
import com.bytedance.ug.sdk.luckycat.impl.withdraw.view.WithDrawResultDialogActivity
import com.tt.ug.alvenix.game.CommonDoneModel
import com.tt.ug.alvenix.game.canWithdraw
import com.tt.ug.alvenix.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.AlveNixManager
import com.tt.ug.alvenix.game.SecCallbackHolder
import com.tt.ug.alvenix.game.RedPacketReporter
import com.tt.ug.alvenix.game.RedPopupModel
import com.tt.ug.alvenix.game.TaskStateListener
import com.tt.ug.alvenix.game.RedPacketApi
import com.tt.ug.alvenix.game.RedPopupApi
import com.tt.ug.alvenix.game.PrivacyConfig
import com.tt.ug.alvenix.game.TextSizeFitter
import com.tt.ug.alvenix.game.WithdrawManager
import com.tt.ug.alvenix.game.Logger2
import com.tt.ug.alvenix.game.ViewUtils

import java.util.LinkedHashMap

import app.redpacket.animation.RedPacketCancelListener
import app.redpacket.animation.RedPacketOpenListener
import app.redpacket.animation.RedPacketAnimUpdateListener
import app.redpacket.animation.RedPacketPlayRunnable
import app.redpacket.animation.RedPacketLoginCallback as LoginCallback
import redpacket.manager.RedPacketManager.INSTANCE as RedPacketManager

import org.json.JSONObject

/**
 * Dialog-style activity. If the intent carries no "model" extra, it ends the flow with
 * STATUS_UNKNOWN and finishes right away, so mModel is only read after a successful onCreate.
 */
class RedPacketDialogActivity : Activity() {

    /**
     * Set in onCreate only when the intent extra is present. handleOpenClick reads needLogin from
     * it, so that must not run before a valid onCreate.
     */
    private lateinit var mModel: RedPopupModel

    /**
     * The infinite pulsing animation on the open control. It is kept so that handleOpenClick and
     * onDestroy can stop it, because a repeating animator does not stop by itself.
     */
    private var scaleAnimator: Animator? = null
    /**
     * When this is set before preparation finishes, the prepared callback starts playback and then
     * clears the flag, so the sound plays only once.
     */
    var playWhenPrepared = false
    /**
     * Becomes true on the main thread once the player has finished preparing. Another caller can
     * then start playback directly instead of setting playWhenPrepared.
     */
    var musicPrepared = false
    /**
     * Holds the player created by playRedPacketSound. onPause releases it.
     */
    var mediaPlayer: MediaPlayer? = null

    companion object {
        /**
         * Takes the activity as a parameter. It first cancels the pulse and swaps the open image
         * for a progress bar. It then removes the open and close listeners, so a second tap cannot
         * start a second request or close the dialog mid-request.
         */
        fun handleOpenClick(dialog: RedPacketDialogActivity) {
            dialog.scaleAnimator?.cancel()
            dialog.findViewById<ImageView>(R.id.pangrowth_dialog_open_image)?.visibility = View.GONE
            dialog.findViewById<ProgressBar>(R.id.pangrowth_dialog_progress)?.visibility = View.VISIBLE
            dialog.findViewById<FrameLayout>(R.id.pangrowth_dialog_open)?.setOnClickListener(null)
            dialog.findViewById<CountDownView>(R.id.pangrowth_dialog_close)?.setOnClickListener(null)
            RedPacketManager.onOpenClick()
            val params = JSONObject().apply {
                put("path", if (RedPacketManager.isFromJs) "coin" else "app")
            }
            AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_click", params)
            // Login is requested only when the user is logged out and the model asks for it. In
            // every other case the request is sent at once.
            if (!AlveNixConfigManager.getInstance().isLogin && dialog.mModel.needLogin) {
                AlveNixConfigManager.getInstance().login(dialog, "", "", LoginCallback(dialog))
            } else {
                dialog.requestRedPacket()
            }
        }
        /**
         * Finishes this popup and reports its dismissal before launching the done activity.
         */
        fun showDoneDialog(dialog: RedPacketDialogActivity, model: CommonDoneModel) {
            dialog.finish()
            RedPacketManager.onDismiss(DialogType.RED_PACKET)
            val context = AlveNixConfigManager.getInstance().context
            try {
                // Uses the config manager's context instead of the finishing activity.
                // FLAG_ACTIVITY_NEW_TASK is added so the start also works from a context that is
                // not an Activity.
                val intent = Intent(context, RedPacketDoneDialogActivity::class.java)
                intent.putExtra("model", model)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Throwable) {
                RedPacketManager.onEnd(EndStatus.STATUS_UNKNOWN)
            }
            Logger2.logDebug(RedPacketManager.tag, "done dialog show")
            val params = JSONObject().apply {
                put("path", if (RedPacketManager.isFromJs) "coin" else "app")
                // is_success is 1 only when rewardNo is 0. Every other value reports 0.
                put("is_success", if (model.rewardNo == 0) 1 else 0)
            }
            AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_success_show", params)
        }
        /**
         * The withdraw counterpart of showDoneDialog. It finishes and dismisses this popup, then
         * hands the amount to WithDrawResultDialogActivity.
         */
        fun showWithdrawDialog(dialog: RedPacketDialogActivity, amount: Int) {
            dialog.finish()
            RedPacketManager.onDismiss(DialogType.RED_PACKET)
            val context = AlveNixConfigManager.getInstance().context
            WithDrawResultDialogActivity.start(context, amount)
            Logger2.logDebug(RedPacketManager.tag, "withdraw dialog show")
        }
    }

    /**
     * Left empty, so the back key never closes the popup. It can only leave through the close view
     * or the result flows.
     */
    override fun onBackPressed() {
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pangrowth_dialog_redpacket)
        // Touches outside the window do not finish the activity either.
        setFinishOnTouchOutside(false)
        // The portrait lock is applied only below API 26. On newer versions the orientation is
        // left as declared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val model = intent?.getParcelableExtra<RedPopupModel>("model")
        if (model != null) {
            mModel = model
            findViewById<CountDownView>(R.id.pangrowth_dialog_close)?.setOnClickListener(
                RedPacketCancelListener(this)
            )
            // A close type of 0 skips the countdown. Any other value starts it with the configured
            // duration, and the second argument is true only for type 1.
            if (PrivacyConfig.dialogCloseType != 0) {
                findViewById<CountDownView>(R.id.pangrowth_dialog_close)?.startCountdown(
                    PrivacyConfig.dialogCloseCountDown,
                    PrivacyConfig.dialogCloseType == 1
                )
            }
            findViewById<FrameLayout>(R.id.pangrowth_dialog_open)?.setOnClickListener(
                RedPacketOpenListener(this)
            )
            playRedPacketSound()
            // The manager's readKey wins when it is not blank, and model.dialogKey is the
            // fallback. When both are blank, no read report is sent.
            val recordId = RedPacketManager.readKey?.takeIf { it.isNotBlank() }
                ?: model.dialogKey.takeIf { it.isNotBlank() }
            if (recordId != null) {
                RedPopupApi.reportPopupRead(LinkedHashMap<String, String>().apply {
                    // The extra source parameter is added only when the popup was triggered from
                    // JS. The same rule applies to every request this class sends.
                    if (RedPacketManager.isFromJs) {
                        put("pangrowth_alvenix_source", "1")
                    }
                }, recordId)
            }
            val params = JSONObject().apply {
                put("path", if (RedPacketManager.isFromJs) "coin" else "app")
            }
            AlveNixConfigManager.getInstance().reportAppLogEvent("new_user_task_show", params)
            var title = model.displayTitle
            // An empty display title falls back to the fixed default text.
            if (title.isEmpty()) {
                title = "恭喜！你收到一个现金红包"
            }
            // Fits the title into a width of 260dp. The current text size in px is the starting
            // value and 14sp is the lower bound. A result of 0 or less counts as no fit.
            val titleSize = TextSizeFitter.fitTextSize(
                findViewById<TextView>(R.id.pangrowth_dialog_title)?.textSize?.toInt() ?: 0,
                title,
                ViewUtils.dpToPx(this, 260f).toInt(),
                ViewUtils.spToPx(14f)
            ).takeIf { it > 0 }
            if (titleSize != null) {
                findViewById<TextView>(R.id.pangrowth_dialog_title)?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    titleSize.toFloat()
                )
                findViewById<TextView>(R.id.pangrowth_dialog_title)?.text = title
            } else {
                findViewById<TextView>(R.id.pangrowth_dialog_title)?.text = "恭喜！你收到一个现金红包"
            }
            findViewById<TextView>(R.id.pangrowth_dialog_tag)?.text = "提现秒到账"
            findViewById<TextView>(R.id.pangrowth_dialog_unit)?.text = "元"
            // The card starts at zero scale, so nothing shows before the pop-in animation begins.
            findViewById<RelativeLayout>(R.id.pangrowth_dialog_redpacket_ll).scaleX = 0f
            findViewById<RelativeLayout>(R.id.pangrowth_dialog_redpacket_ll).scaleY = 0f
            // Pop-in on both axes over 400ms. The card grows from 0 to 1.19 at 220ms, dips to 1.05
            // at 310ms and settles at 1.09 at 400ms.
            val animations = listOf(
                ObjectAnimator.ofPropertyValuesHolder(
                    findViewById<RelativeLayout>(R.id.pangrowth_dialog_redpacket_ll),
                    PropertyValuesHolder.ofKeyframe(
                        View.SCALE_X,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.55f, 1.19f),
                        Keyframe.ofFloat(0.775f, 1.05f),
                        Keyframe.ofFloat(1f, 1.09f)
                    )
                ).setDuration(400),
                ObjectAnimator.ofPropertyValuesHolder(
                    findViewById<RelativeLayout>(R.id.pangrowth_dialog_redpacket_ll),
                    PropertyValuesHolder.ofKeyframe(
                        View.SCALE_Y,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.55f, 1.19f),
                        Keyframe.ofFloat(0.775f, 1.05f),
                        Keyframe.ofFloat(1f, 1.09f)
                    )
                ).setDuration(400)
            )
            for (animator in animations) animator.start()
            // The open control pulses between 1.33 and 1.0. Each half cycle takes 480ms, and
            // REVERSE repeat makes it go back and forth forever.
            val scaleAnimatorX = ObjectAnimator.ofFloat(
                findViewById<FrameLayout>(R.id.pangrowth_dialog_open),
                View.SCALE_X,
                1.33f,
                1.0f
            ).setDuration(480).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            val scaleAnimatorY = ObjectAnimator.ofFloat(
                findViewById<FrameLayout>(R.id.pangrowth_dialog_open),
                View.SCALE_Y,
                1.33f,
                1.0f
            ).setDuration(480).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            scaleAnimator = AnimatorSet().apply {
                playTogether(scaleAnimatorX, scaleAnimatorY)
                start()
            }
            findViewById<TextView>(R.id.pangrowth_dialog_tag).scaleX = 0f
            // The pivot sits 24dp in from the left at the top edge, so the tag grows out from that
            // corner instead of from its centre.
            findViewById<TextView>(R.id.pangrowth_dialog_tag).pivotX = ViewUtils.dpToPx(this, 24f)
            findViewById<TextView>(R.id.pangrowth_dialog_tag).scaleY = 0f
            findViewById<TextView>(R.id.pangrowth_dialog_tag).pivotY = 0f
            val subAnimations = listOf(
                ObjectAnimator.ofFloat(
                    findViewById<TextView>(R.id.pangrowth_dialog_tag),
                    View.SCALE_X,
                    1.54f
                ).setDuration(520).apply {
                    // This delay of 480ms equals the 400ms card pop plus 80ms. The tag therefore
                    // grows from 0 to 1.54 only after the card has settled.
                    startDelay = 400 + 80L
                },
                ObjectAnimator.ofFloat(
                    findViewById<TextView>(R.id.pangrowth_dialog_tag),
                    View.SCALE_Y,
                    1.54f
                ).setDuration(520).apply {
                    startDelay = 400 + 80L
                }
            )
            for (animator in subAnimations) animator.start()
            // A 1100ms progress value from 0 to 1 that drives RedPacketAnimUpdateListener on each
            // frame.
            ValueAnimator.ofFloat(0f, 1f).setDuration(1100).apply {
                addUpdateListener(RedPacketAnimUpdateListener(this@RedPacketDialogActivity))
                start()
            }
            // Runs RedPacketPlayRunnable on the main thread 250ms after setup.
            Handler(Looper.getMainLooper()).postDelayed(
                RedPacketPlayRunnable(this),
                250L
            )

            // Digits for the two rolling views: tens and ones for two-digit amounts,
            // otherwise the integer digit and the first decimal digit
            val amount = model.amount
            // For an amount of 25, new1 is 25 and then 2. For 150 it is clamped to 99 and then
            // becomes 9. Amounts below 10 keep their single digit.
            var new1 = (amount * 100 / 100).coerceAtMost(99)
            if (new1 >= 10) {
                new1 /= 10
            }
            // With an amount of 25, amount2 is 25 and new2 is 5, so the display reads "25". With
            // an amount of 5, totalNew1 % 100 is 0, so new2 is 0 and the display reads "5.0".
            val totalNew1 = model.amount * 100
            val amount2 = (totalNew1 / 100).coerceAtMost(99)
            var new2 = totalNew1 % 100 / 10
            if (amount2 >= 10) {
                new2 = amount2 % 10
            }
            // Six digits with the target one last, so the view rolls from a random digit to it
            val charsNew1 = (0 until 10).toMutableList()
            charsNew1.shuffle()
            // The target is removed and then put back at the front, so it appears exactly once.
            // After take(6) and the reversal it is the last of six digits, and the other five are
            // random.
            charsNew1.remove(new1)
            charsNew1.add(0, new1)
            val strategyNew1 = charsNew1.take(6).asReversed()
            val charsNew2 = (0 until 10).toMutableList()
            charsNew2.shuffle()
            charsNew2.remove(new2)
            charsNew2.add(0, new2)
            val strategyNew2 = charsNew2.take(6).asReversed()
            val animInterpolator = PathInterpolator(0.28f, 0.04f, 0.38f, 1.06f)
            findViewById<RollingTextView>(R.id.pangrowth_dialog_amount_first)?.apply {
                // The first digit rolls for 1000ms and the second for 1200ms, so the second digit
                // settles 200ms later.
                animationDuration = 1000L
                animationInterpolator = animInterpolator
                charStrategy = CharStrategyFactory.create(1.0)
            }
            findViewById<RollingTextView>(R.id.pangrowth_dialog_amount_first).apply {
                addCharOrder(strategyNew1.joinToString(""))
                // The text is set first to the opposite end of the char order and then to the
                // target. This gives the view a distance to roll across.
                text = strategyNew1.first().toString()
                text = new1.toString()
            }
            findViewById<RollingTextView>(R.id.pangrowth_dialog_amount_second)?.apply {
                animationDuration = 1200L
                animationInterpolator = animInterpolator
                charStrategy = CharStrategyFactory.create(1.0)
                addCharOrder(strategyNew2.joinToString(""))
                text = strategyNew2.first().toString()
                text = new2.toString()
            }
            // The decimal dot is hidden for amounts of 10 and above, where both digits are
            // whole-number digits. For smaller amounts it sits between the integer digit and the
            // tenths digit.
            findViewById<TextView>(R.id.pangrowth_dialog_dot)?.visibility = if (model.amount * 100 / 100 >= 10) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The dialog is reported as shown only after all setup has succeeded.
            RedPacketManager.onShow(DialogType.RED_PACKET)
        } else {
            RedPacketManager.onEnd(EndStatus.STATUS_UNKNOWN)
            finish()
        }
        // Runs on both paths, including when the model was missing and the activity is finishing.
        SecCallbackHolder.reportScene("red_packet_show")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinite pulse when the activity is destroyed. The countdown on the close view
        // is reset as well.
        scaleAnimator?.cancel()
        findViewById<CountDownView>(R.id.pangrowth_dialog_close)?.resetCountdown()
    }

    override fun onPause() {
        super.onPause()
        // The player is released when the activity pauses.
        mediaPlayer?.release()
    }

    fun playRedPacketSound() {
        val player = MediaPlayer()
        try {
            // The asset descriptor is closed in the finally block right after setDataSource,
            // whether or not the call throws.
            assets.openFd("pangrowth_alvenix_redpacket_show.mp3").run {
                try {
                    player.setDataSource(fileDescriptor, startOffset, length)
                } finally {
                    close()
                }
            }
        } catch (e: Exception) {
            Logger2.logDebug(RedPacketManager.tag, "play red packet mp3 fail: ${e.message}")
            e.printStackTrace()
        }
        player.setOnPreparedListener {
            // The callback is re-posted to the main looper, so musicPrepared and playWhenPrepared
            // are read and written on the main thread.
            Handler(Looper.getMainLooper()).post {
                Logger2.logDebug(RedPacketManager.tag, "music prepared")
                musicPrepared = true
                if (playWhenPrepared) {
                    playWhenPrepared = false
                    Logger2.logDebug(RedPacketManager.tag, "play when prepared, start")
                    it?.start()
                }
            }
        }
        player.prepareAsync()
        mediaPlayer = player
    }

    /**
     * Fetches the reward result. onResult stores it on the current request and picks the next
     * dialog, while onReady treats the response as a failure.
     */
    fun requestRedPacket() {
        RedPacketApi.fetchRedPopup(LinkedHashMap<String, String>().apply {
            if (RedPacketManager.isFromJs) {
                put("pangrowth_alvenix_source", "1")
            }
        }, object : TaskStateListener {
            override fun onResult(model: CommonDoneModel) {
                Logger2.logDebug(RedPacketManager.tag, "done result: $model")
                RedPacketManager.currentRequest?.doneInfo = model
                RedPacketReporter.reportDoneResult()
                // Auto-withdraw is attempted only when the result allows withdrawal, the user is
                // logged in and the privacy config enables it. In every other case the done dialog
                // is shown.
                if (model.canWithdraw()
                    && AlveNixConfigManager.getInstance().isLogin
                ) {
                    if (PrivacyConfig.redpacketAutoWithdrawEnabled) {
                        RedPacketManager.currentRequest?.autoWithdraw = true
                        RedPacketReporter.reportAutoWithdrawStart()
                        WithdrawManager.instance.withdraw(
                            this@RedPacketDialogActivity,
                            WithdrawManager.EnterFrom.RED_PACKET_AUTO,
                            model.withdrawAmount,
                            model.withdrawKey,
                            LinkedHashMap<String, String>().apply {
                                if (RedPacketManager.isFromJs) {
                                    put("pangrowth_alvenix_source", "1")
                                }
                            },
                            object : WithdrawManager.WithdrawCallback {
                                override fun onResult(status: WithdrawManager.WithdrawResult) {
                                    // Only WITHDRAW_SUCCESS_DIALOG marks the withdraw as
                                    // successful and shows the withdraw dialog. Every other status
                                    // still reports the end of the withdraw and then falls back to
                                    // the done dialog.
                                    if (status == WithdrawManager.WithdrawResult.WITHDRAW_SUCCESS_DIALOG) {
                                        RedPacketManager.currentRequest?.withdrawSuccess = true
                                        RedPacketReporter.reportAutoWithdrawEnd(status)
                                        showWithdrawDialog(
                                            this@RedPacketDialogActivity,
                                            model.withdrawAmount
                                        )
                                    } else {
                                        RedPacketReporter.reportAutoWithdrawEnd(status)
                                        showDoneDialog(this@RedPacketDialogActivity, model)
                                    }
                                }
                            }
                        )
                    } else {
                        showDoneDialog(this@RedPacketDialogActivity, model)
                    }
                } else {
                    showDoneDialog(this@RedPacketDialogActivity, model)
                }
                // Called on every onResult path, after the branch above has run.
                AlveNixManager.getInstance().notifyRewardChange(true, 0, 0)
            }

            // Ends the flow with STATUS_REWARD_FAIL. The popup is finished and dismissed, and no
            // result dialog is shown.
            override fun onReady() {
                RedPacketReporter.reportDoneResult()
                finish()
                RedPacketManager.onDismiss(DialogType.RED_PACKET)
                RedPacketManager.onEnd(EndStatus.STATUS_REWARD_FAIL)
            }
        })
    }
}
