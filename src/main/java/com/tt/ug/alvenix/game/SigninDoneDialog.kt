/*
 * Shows a dialog once sign-in completes. bindModel stores a SigninModel, fills in the title,
 * streak and progress views, chooses between an ad-offer button and a plain acknowledgement
 * button, and then shows the dialog. Tapping the ad-offer button starts a rewarded video through
 * AlveNixConfigManager and closes the dialog; a RewardListener then reports task completion
 * through InspireTaskReporter. show and dismiss both notify the optional EventDispatcher and log
 * an event. bindModel must run before the confirm button is tapped, because requestRewardAd and
 * RewardListener read model with !!.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.task.listener.EventDispatcher
import app.task.listener.EventListenerHost
import app.reward.model.RewardMoney
import api.reward.callback.RewardData
import api.reward.callback.RewardResultCallback
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.alvenix.impl.signin.SigninProgressView
import com.bytedance.ug.sdk.alvenix.impl.widget.CountDownView
import org.json.JSONException
import org.json.JSONObject

class SigninDoneDialog(context: Context) : Dialog(context, R.style.signin_dialog), EventListenerHost {

    /**
     * Set through setMEventListener; while it is null, show and dismiss still log but dispatch
     * nothing.
     */
    private var eventListener: EventDispatcher? = null
    private val mEventListener: EventDispatcher? get() = eventListener

    override fun setMEventListener(eventDispatcher: EventDispatcher?) {
        eventListener = eventDispatcher
    }

    /**
     * Shared by fitTextSize for measuring only; each probe overwrites its textSize.
     */
    private var paint: Paint = Paint()
    /**
     * Assigned only in bindModel; it stays null until then.
     */
    private var model: SigninModel? = null
    private var titleView: TextView? = null
    private var streakView: TextView? = null
    private var confirmButton: TextView? = null
    private var subtitleView: TextView? = null
    private var progressView: SigninProgressView? = null
    private var imageView: ImageView? = null

    init {
        // These flags let the dialog window draw behind the status bar.
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        setCanceledOnTouchOutside(false)
        setContentView(R.layout.signin_done_dialog)
        // Ad calls pass ownerActivity, so with a non-Activity context they receive whatever the
        // owner already was.
        if (context is Activity) {
            ownerActivity = context
        }
        initViews()
    }

    private fun initViews() {
        titleView = findViewById(R.id.signin_done_title)
        streakView = findViewById(R.id.signin_done_streak)
        confirmButton = findViewById(R.id.signin_done_confirm)
        subtitleView = findViewById(R.id.signin_done_subtitle)
        progressView = findViewById(R.id.signin_done_progress)

        val closeView = findViewById<CountDownView>(R.id.signin_done_close)
        closeView?.setOnClickListener(DismissClickListener(this))

        // A nonzero close type starts a countdown on the close view, and the second argument is
        // true only for type 1.
        if (PrivacyConfig.dialogCloseType != 0) {
            val closeView2 = findViewById<CountDownView>(R.id.signin_done_close)
            closeView2?.startCountdown(PrivacyConfig.dialogCloseCountDown,
                PrivacyConfig.dialogCloseType == 1)
        }

        // Together with setCanceledOnTouchOutside(false), this means the dialog closes only
        // through the close view or the confirm button.
        setCancelable(false)
        val confirmBtn = confirmButton
        // This is the default ad-offer action; bindModel replaces it when the ad conditions fail.
        confirmBtn?.setOnClickListener(AgainClickListener(this))
    }

    /**
     * Preloads with empty params and a callback that ignores all results.
     */
    private fun requestAdAgain(model: SigninModel) {
        AlveNixConfigManager.getInstance().preloadExcitingVideoAd(
            ownerActivity, model.adRit.toString(), JSONObject(), EmptyRewardListener()
        )
    }

    // Largest text size from startSize down to minSize at which the text fits maxWidth, or 0.
    private fun fitTextSize(startSize: Int, text: String, maxWidth: Int, minSize: Int): Int {
        // A result of 0 tells callers to keep their fallback text instead of applying a size.
        if (text.isEmpty()) return 0
        if (paint.setTextSizeAndCheck(startSize, text, maxWidth)) return startSize
        // Steps down one pixel at a time. For example, with a start of 48 and a minimum of 32, it
        // tries 48, 47 and so on, returns the first size that fits, and returns 0 if even 32 is
        // too wide.
        for (size in startSize downTo minSize) {
            if (paint.setTextSizeAndCheck(size, text, maxWidth)) return size
        }
        return 0
    }

    /**
     * The side effect on the shared paint stays behind after the call returns.
     */
    private fun Paint.setTextSizeAndCheck(textSize: Int, text: String, maxWidth: Int): Boolean {
        this.textSize = textSize.toFloat()
        return measureText(text) <= maxWidth
    }

    override fun dismiss() {
        // The dialog is closed before listeners hear "dismiss".
        super.dismiss()
        mEventListener?.dispatch("dismiss", null)
        EventLogger.logEvent("done_dialog_finish", "task_name" to "sign_in")
    }

    override fun show() {
        super.show()
        mEventListener?.dispatch("show", null)
        EventLogger.logEvent("done_dialog_show", "task_name" to "sign_in")
    }

    private fun requestRewardAd() {
        // These params go with the ad request, and RewardListener reuses them when it submits the
        // task.
        val params = JSONObject()
        val model = this.model!!
        params.put("task_key", model.adTaskKey)
        params.put("amount", model.adAmount)
        params.put("ad_rit", model.adRit.toString())
        params.put("ad_alias_position", "box")

        AlveNixConfigManager.getInstance().showExcitingVideoAd(
            ownerActivity, model.adRit.toString(), params, "sign_in",
            RewardListener(this, params)
        )
    }

    fun bindModel(model: SigninModel) {
        this.model = model

        // When both parts exist, the span starts at the first part's length, so the space and the
        // second part are colored. For example, "ab" and "cd" give "ab cd" with the span covering
        // 2 to 5.
        val title: CharSequence = if (model.displayTitleFirst.isNotEmpty() &&
            model.displayTitleSecond.isNotEmpty()) {
            val spannable = SpannableString(model.displayTitleFirst + " " + model.displayTitleSecond)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4242")),
                model.displayTitleFirst.length,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable
        } else if (model.displayTitleFirst.isNotEmpty()) {
            model.displayTitleFirst
        } else {
            "恭喜发财"
        }

        // Starts from the view's current pixel size and shrinks toward 16sp so the title fits
        // 260dp. On failure, the fixed fallback title is set at the unchanged size without being
        // measured.
        val titleSize = fitTextSize(
            titleView?.textSize?.toInt() ?: 0,
            title.toString(),
            ViewUtils.dpToPx(context, 260f).toInt(),
            ViewUtils.spToPx(16f)
        )
        if (titleSize > 0) {
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
            titleView?.text = title
        } else {
            titleView?.text = "恭喜发财"
        }

        val buttonText: String
        // The ad is offered only when all four fields are usable. The ad is preloaded now so it is
        // ready when the button is tapped, and the show is logged.
        if (model.showAd && model.adTaskKey.isNotEmpty() &&
            model.adRit != 0 && model.adAmount > 0) {
            val logParams = JSONObject()
            logParams.put("task_name", "sign_in")
            AlveNixConfigManager.getInstance().reportAppLogEvent("inspire_ad_again_show", logParams)
            AlveNixConfigManager.getInstance().preloadExcitingVideoAd(
                ownerActivity, model.adRit.toString(), JSONObject(), EmptyRewardListener()
            )
            buttonText = "看视频再领最高666金币"
        } else {
            // Replaces AgainClickListener so the button just closes the dialog.
            confirmButton?.setOnClickListener { dismiss() }
            buttonText = "好的"
        }
        confirmButton?.text = buttonText

        // In either branch, a non-empty displayBtn overrides buttonText, but only if it fits 240dp
        // at 12sp or larger.
        if (model.displayBtn.isNotEmpty()) {
            val btnSize = fitTextSize(
                confirmButton?.textSize?.toInt() ?: 0,
                model.displayBtn,
                ViewUtils.dpToPx(context, 240f).toInt(),
                ViewUtils.spToPx(12f)
            )
            if (btnSize > 0) {
                confirmButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize.toFloat())
                confirmButton?.text = model.displayBtn
            }
        }

        // The subtitle becomes visible only when the tag fits 100dp; otherwise its layout
        // visibility is left as is.
        if (model.displayTag.isNotEmpty()) {
            val tagSize = fitTextSize(
                subtitleView?.textSize?.toInt() ?: 0,
                model.displayTag,
                ViewUtils.dpToPx(context, 100f).toInt(),
                ViewUtils.spToPx(8f)
            )
            if (tagSize > 0) {
                subtitleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagSize.toFloat())
                subtitleView?.text = model.displayTag
                subtitleView?.visibility = View.VISIBLE
            }
        }

        streakView?.text = "已连续签到" + model.today + "天"
        // today is a count starting at 1, while the progress index starts at 0, so today 3 marks
        // index 2.
        progressView?.bindDays(model.dayList, model.today - 1)
        show()
    }

    /**
     * Used by the close view.
     */
    class DismissClickListener(private val dialog: SigninDoneDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Starts the rewarded ad, logs the click, then closes the dialog.
     */
    class AgainClickListener(private val dialog: SigninDoneDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.requestRewardAd()
            val params = JSONObject()
            params.put("task_name", "sign_in")
            AlveNixConfigManager.getInstance().reportAppLogEvent("inspire_ad_again_click", params)
            // Dismissing right away is possible because RewardListener keeps its own dialog
            // reference for reading model later.
            dialog.dismiss()
        }
    }

    class RewardListener(
        private val dialog: SigninDoneDialog,
        private val params: JSONObject
    ) : RewardResultCallback {

        // Set once the matching reward has been granted, so it is not submitted twice.
        @Volatile
        private var rewardGranted = false

        /**
         * Tracks the extra reward separately from the first one.
         */
        @Volatile
        private var extraRewardGranted = false

        override fun onRewardSuccess(rewardData: RewardData) {
            // Callbacks with any result code other than 2 are ignored.
            if (rewardData.resultCode != 2) return

            // awardAgain selects which flag guards the submission, and it is passed through as
            // submitTaskDone's third argument.
            if (!rewardData.awardAgain) {
                if (rewardGranted) return
                val model = dialog.model!!
                InspireTaskReporter.submitTaskDone(
                    model.adTaskKey,
                    params,
                    false,
                    object : TaskDoneListener {
                        override fun onSuccess(reward: RewardMoney) {
                            // The flag is set only on success, so a failed submission leaves it
                            // false and a later callback can submit again.
                            rewardGranted = true
                        }

                        override fun onFailed(code: Int, errMsg: String) {}
                    }
                )
            } else {
                if (extraRewardGranted) return
                val model = dialog.model!!
                InspireTaskReporter.submitTaskDone(
                    model.adTaskKey,
                    params,
                    true,
                    object : TaskDoneListener {
                        override fun onSuccess(reward: RewardMoney) {
                            extraRewardGranted = true
                        }

                        override fun onFailed(code: Int, errMsg: String) {}
                    }
                )
            }
        }

        /**
         * The JSON is built only for the log line; the user sees a retry toast.
         */
        override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
            val errorInfo = JSONObject()
            try {
                errorInfo.put("error_code", errorCode)
                errorInfo.put("error_msg", "start exciting video ad error")
                errorInfo.put("detail_error_sdk", sdkErrorCode)
                errorInfo.put("detail_error_msg", errorMsg)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AlveNixConfigManager.getInstance().showToast(dialog.context, "播放失败，请稍后重试")
            Logger2.logError("SigninDoneDialog", "start exciting video ad error, error info = $errorInfo")
        }
    }

    /**
     * Used for preloads, where results are not needed.
     */
    class EmptyRewardListener : RewardResultCallback {
        override fun onRewardSuccess(rewardData: RewardData) {}
        override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {}
    }

    /**
     * Fixed strings kept with the dialog class.
     */
    companion object {
        const val messagePrefix = "恭喜你获得 "
        const val logTag = "SigninDoneDialog"
    }
}
