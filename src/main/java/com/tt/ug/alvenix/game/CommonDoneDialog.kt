/*
 * Shows a task-completion dialog that cannot be cancelled by touch or back key. The caller fills
 * it through bind, which also shows it. The confirm button either starts a rewarded video ad or
 * just closes the dialog. bind stores the model, picks the background, shrinks the title, button
 * and tag text to fit fixed widths through measureTextSize, and decides the confirm action. When
 * the ad reports a reward, RewardListener submits the task through InspireTaskReporter, and two
 * flags skip later submissions once one has succeeded. show and dismiss forward events to the
 * attached dispatcher and log them with the subclass's task name.
 */
package com.tt.ug.alvenix.game

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.alvenix.impl.widget.CountDownView
import alvenix.sdk.init.AlveNixSdk
import api.reward.callback.RewardData
import api.reward.callback.RewardResultCallback
import app.task.listener.EventDispatcher
import app.task.listener.EventListenerHost
import app.reward.model.RewardMoney
import org.json.JSONException
import org.json.JSONObject

/**
 * 任务完成奖励弹窗，负责基础信息展示、广告激励和提交上报。
 */
open class CommonDoneDialog(context: Activity) : Dialog(context, R.style.common_done_dialog), EventListenerHost {
    /**
     * Receives the "show" and "dismiss" events; until setMEventListener is called it is null and
     * nothing is dispatched.
     */
    private var mEventListener: EventDispatcher? = null

    override fun setMEventListener(eventDispatcher: EventDispatcher?) {
        mEventListener = eventDispatcher
    }

    /**
     * Set only by bind. sendRewardRequest and RewardListener read it with !!, so the ad path of
     * the confirm button needs bind to have run first.
     */
    private var model: CommonDoneModel? = null

    private var titleView: TextView? = null
    private var confirmView: TextView? = null
    private var descriptionView: TextView? = null
    private var doneDialogSecondView: View? = null

    private var actionView: TextView? = null

    /**
     * One Paint is shared by every measureTextSize call, and its textSize is overwritten on each
     * measurement.
     */
    private var paint: Paint = Paint()

    /**
     * Hooks for subclasses: prepareReward runs before the ad is preloaded, getTaskName labels the
     * logs and the ad request, and onConfirmClick runs after the reward request and before
     * dismissal.
     */
    open fun prepareReward() {}
    open fun getTaskName(): String = ""
    open fun onConfirmClick() {}

    override fun dismiss() {
        super.dismiss()
        mEventListener?.dispatch("dismiss", null)
        // Resets the close control's countdown after the dialog is gone; the countdown itself is
        // started only in initViews, during construction.
        findViewById<CountDownView?>(R.id.done_dialog_close)?.resetCountdown()
        EventLogger.logEvent("done_dialog_finish", "task_name" to getTaskName())
    }

    override fun show() {
        super.show()
        // bind ends by calling show, so each bind produces one show event and one done_dialog_show
        // log.
        mEventListener?.dispatch("show", null)
        EventLogger.logEvent("done_dialog_show", "task_name" to getTaskName())
    }

    /**
     * 初始化弹窗布局和系统栏样式。
     */
    init {
        val window : Window? = getWindow()
        // FLAG_LAYOUT_NO_LIMITS, the translucent status flag and the fullscreen layout flag
        // together let the content draw behind the status bar.
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        window?.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // With both disabled, only the close control, the confirm button or the bottom button can
        // call dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(R.layout.dialog_common_done)
        // The ad preload and playback calls pass getOwnerActivity(), and this assignment is what
        // supplies it.
        setOwnerActivity(context)

        // Must come after setContentView, because initViews looks up views in that layout.
        initViews()
    }

    /**
     * 绑定控件并设置默认的关闭交互。
     */
    private fun initViews() {
        //主体部分
        titleView = findViewById<TextView>(R.id.done_dialog_title)
        confirmView = findViewById<TextView?>(R.id.done_dialog_confirm)
        descriptionView = findViewById<TextView?>(R.id.done_dialog_tag)
        doneDialogSecondView = findViewById<View?>(R.id.done_dialog_bg)
        actionView = findViewById<TextView?>(R.id.done_dialog_bottom_btn)
        actionView?.let {
            // Widens the bottom button's tap area by 10dp, converted to pixels.
            ViewUtils.expandTouchArea(
                it,
                ViewUtils.dpToPx(getContext(), 10f).toInt()
            )
        }

        // 单独处理关闭按钮
        findViewById<CountDownView?>(R.id.done_dialog_close)?.let {
            // The close control goes straight to dismiss, with no reward request and no
            // onConfirmClick.
            it.setOnClickListener { dismiss() }
        }

        // 设置关闭倒计时
        if (PrivacyConfig.dialogCloseType != 0) {
            findViewById<CountDownView?>(R.id.done_dialog_close)?.startCountdown(
                PrivacyConfig.dialogCloseCountDown,
                PrivacyConfig.dialogCloseType == 1
            )
        }
        // This is the ad path default; bind swaps it for CloseClickListener when the ad conditions
        // fail. The order is: request the ad, run the subclass hook, then dismiss, while
        // RewardListener keeps a reference to this dialog for later callbacks.
        confirmView?.setOnClickListener { view: View ->
            sendRewardRequest()
            onConfirmClick()

            dismiss()
        }
    }

    /**
     * 预加载激励视频时使用的空回调。
     */
    class NoopRewardListener : RewardResultCallback {
        /**
         * Preload results are discarded; outcomes of actual playback arrive through
         * RewardListener.
         */
        override fun onRewardSuccess(rewardData: RewardData) {
        }

        override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
        }
    }


    companion object {
        /**
         * Log tag used by RewardListener.onRewardFail.
         */
        const val TAG: String = "CommonDoneDialog"
    }

    /**
     * 发起激励视频广告播放。
     */
    private fun sendRewardRequest() {
        // The same extra object is sent with the ad call and kept by RewardListener, which later
        // passes it as the task-done payload.
        val extra: JSONObject = JSONObject()
        val model = this.model!!
        extra.put("task_key", model.adTaskKey).put("amount", model.adAmount)
            .put("ad_rit", model.adRit.toString())
            .put("ad_alias_position", "box")

        AlveNixConfigManager.getInstance().showExcitingVideoAd(
            getOwnerActivity(),
            model.adRit.toString(),
            extra,
            getTaskName(),
            RewardListener(extra)
        )
    }

    /**
     * 激励广告回调处理器。
     *
     * 奖励提交成功后不再重复提交。
     */
    inner class RewardListener(private val json: JSONObject) :
        RewardResultCallback {
        /**
         * Sets rewarded to true; it is called from RewardSuccessCallback once the first submission
         * succeeds.
         */
        fun markRewarded(value: Boolean) {
            this.rewarded = true
        }

        /**
         * Sets rewardedAgain to true; it is called from RewardAgainCallback once the repeat
         * submission succeeds.
         */
        fun markRewardedAgain(value: Boolean) {
            this.rewardedAgain = true
        }

        override fun onRewardSuccess(rewardData: RewardData) {
            // Only result code 2 leads to a submission; every other code is ignored.
            if (rewardData.getResultCode() == 2) {
                // isAwardAgain picks the path. The first reward checks rewarded and submits with
                // false; the repeat reward checks rewardedAgain and submits with true.
                if (!rewardData.isAwardAgain()) {
                    if (this.rewarded) {
                        return
                    }
                    val model = this@CommonDoneDialog.model!!
                    InspireTaskReporter.submitTaskDone(model.adTaskKey, this.json, false, RewardSuccessCallback())
                } else {
                    if (this.rewardedAgain) {
                        return
                    }
                    val model = this@CommonDoneDialog.model!!
                    InspireTaskReporter.submitTaskDone(model.adTaskKey, this.json, true, RewardAgainCallback())
                }
            }
        }

        /**
         * The error detail goes only to the log; the user sees just the retry toast.
         */
        override fun onRewardFail(errorCode: Int, errorMsg: String?, sdkErrorCode: Int) {
            val errInfoJson: JSONObject = JSONObject()
            try {
                errInfoJson.put("error_code", errorCode)
                    .put("error_msg", "start exciting video ad error")
                    .put("detail_error_sdk", sdkErrorCode)
                    .put("detail_error_msg", errorMsg)
            } catch (e: JSONException) {
                // A JSON failure only prints the stack trace, and the toast and log still run with
                // whatever fields were added.
                e.printStackTrace()
            }
            AlveNixConfigManager.getInstance().showToast(this@CommonDoneDialog.getContext(), "播放失败，请稍后重试")
            Logger2.logError(TAG, "start exciting video ad error, error info = " + errInfoJson)
        }

        /**
         * Volatile, so a write from a submission callback is visible to later reads in
         * onRewardSuccess on any thread.
         */
        @Volatile
        @JvmField
        var rewarded = false

        @Volatile
        @JvmField
        var rewardedAgain = false
        private fun isRewarded(): Boolean {
            return this.rewarded
        }

        private fun isRewardedAgain(): Boolean {
            return this.rewardedAgain
        }

        /**
         * 首次提交奖励后更新状态。
         */
        inner class RewardSuccessCallback : TaskDoneListener {
            /**
             * Only success sets the flag. After a failure it stays false, so a later reward
             * callback submits again.
             */
            override fun onSuccess(reward: RewardMoney) {
                markRewarded(true)
            }

            override fun onFailed(errorCode: Int, errMsg: String) {
            }
        }

        /**
         * 再次奖励提交后更新状态。
         */
        inner class RewardAgainCallback : TaskDoneListener {
            /**
             * Same rule for the repeat reward: the flag is set only when that submission succeeds.
             */
            override fun onSuccess(reward: RewardMoney) {
                this@RewardListener.markRewardedAgain(true)
            }

            override fun onFailed(errorCode: Int, errMsg: String) {
            }
        }
    }

    /**
     * 无广告时确认按钮的关闭行为。
     */
    inner class CloseClickListener : View.OnClickListener {
        /**
         * Installed when the ad conditions fail; it closes without requesting a reward or calling
         * onConfirmClick.
         */
        override fun onClick(v: View?) {
            this@CommonDoneDialog.dismiss()
        }
    }

    /**
     * 将配置数据填充到 UI。
     */
    fun bind(model: CommonDoneModel) {
        // Stored first, because the confirm listener from initViews reads it on click.
        this.model = model

        // rewardNo 0 selects the default background; any other value selects the alternative.
        if (model.rewardNo == 0) {
            doneDialogSecondView?.setBackground(getContext().getDrawable(R.drawable.done_dialog_bg_default))
        } else {
            doneDialogSecondView?.setBackground(getContext().getDrawable(R.drawable.done_dialog_bg_other))
        }

        var titleText: CharSequence
        // With both parts, the red span runs from the end of the first part to the end of the
        // text, so it covers the space and the second part. Example: "Done" and "50" give "Done
        // 50", with the span over 4..7.
        if ((!model.displayTitleFirst.isEmpty() && !model.displayTitleSecond.isEmpty())) {
            val titleBuilder: SpannableString = SpannableString(model.displayTitleFirst + " " + model.displayTitleSecond)
            titleBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4242")),
                model.displayTitleFirst.length,
                titleBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleText = titleBuilder
        } else if (!model.displayTitleFirst.isEmpty()) {
            titleText = model.displayTitleFirst
        } else {
            titleText = "恭喜发财"
        }

        // The title must fit 260dp, starting from its current size and shrinking no lower than
        // 16sp. A result of 0 means nothing fits, and the fixed fallback title is shown at the
        // unchanged size.
        val titleMaxSize = measureTextSize(
            titleView?.getTextSize()?.toInt() ?: 0,
            titleText.toString(),
            ViewUtils.dpToPx(getContext(), 260f).toInt(),
            ViewUtils.spToPx(16f)
        )
        if (titleMaxSize > 0) {
            titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleMaxSize.toFloat())
            titleView?.text = titleText
        } else {
            titleView?.text = "恭喜发财"
        }

        // The ad path needs all four: showAd true, a non-empty task key, a non-zero rit and a
        // positive amount.
        val actionLabel = if (model.showAd &&
            model.adTaskKey.isNotEmpty() &&
            model.adRit != 0 &&
            model.adAmount > 0
        ) {
            prepareReward()
            // 预加载激励视频广告
            AlveNixConfigManager.getInstance().preloadExcitingVideoAd(
                getOwnerActivity(),
                model.adRit.toString(),
                JSONObject(),
                NoopRewardListener()
            )
            "看视频再领最高666金币"
        } else {
            // Replaces the reward-requesting listener set in initViews.
            confirmView?.setOnClickListener(CloseClickListener())
            "好的"
        }
        confirmView?.text = actionLabel
        // The custom label replaces the default only if it fits 240dp at 12sp or more; otherwise
        // the default label stays at its original size.
        if (model.displayBtn.isNotEmpty()) {
            val confirmMaxSize = measureTextSize(
                confirmView?.getTextSize()?.toInt() ?: 0,
                model.displayBtn,
                ViewUtils.dpToPx(getContext(), 240f).toInt(),
                ViewUtils.spToPx(12f)
            )
            if (confirmMaxSize > 0) {
                confirmView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, confirmMaxSize.toFloat())
                confirmView?.setText(model.displayBtn)
            }
        }
        // The tag becomes visible only when it fits 100dp at 8sp or more; otherwise its visibility
        // stays as the layout set it.
        if (model.displayTag.isNotEmpty()) {
            val descriptionMaxSize = measureTextSize(
                descriptionView?.getTextSize()?.toInt() ?: 0,
                model.displayTag,
                ViewUtils.dpToPx(getContext(), 100f).toInt(),
                ViewUtils.spToPx(8f)
            )
            if (descriptionMaxSize > 0) {
                descriptionView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionMaxSize.toFloat())
                descriptionView?.setText(model.displayTag)
                descriptionView?.visibility = View.VISIBLE
            }
        }

        // Both the text and the schema are required; a tap opens the schema and then closes the
        // dialog.
        if (model.displayBottomBtn.isNotEmpty() && model.bottomBtnSchema.isNotEmpty()) {
            actionView?.text = model.displayBottomBtn
            actionView?.visibility = View.VISIBLE
            actionView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AlveNixSdk.openSchema(getContext(), model.bottomBtnSchema)
                    dismiss()
                }
            })
        }

        // bind shows the dialog as its last step.
        show()
    }

    /**
     * 从最大尺寸逐级递减，查找能放入指定宽度的文本尺寸。
     */
    private fun measureTextSize(maxSize: Int, text: String, maxWidth: Int, minSize: Int): Int {
        // Empty text returns 0, which callers treat the same as text that does not fit.
        if (text.isEmpty()) {
            return 0
        }
        // 测量最大文字尺寸
        paint.textSize = maxSize.toFloat()
        var maxRet = paint.measureText(text)
        if (maxRet <= maxWidth) {
            return maxSize
        }

        // 自适应文字大小
        var index = maxSize
        // Steps down 1px at a time from maxSize to minSize inclusive, and the first size whose
        // width is at most maxWidth wins. Example: maxSize 48, minSize 32, maxWidth 600; if the
        // text measures 660 at 48, above 600 at 44 to 47, and 594 at 43, the result is 43. If
        // nothing down to 32 fits, the result is 0.
        while (index >= minSize) {
            paint.textSize = index.toFloat()
            val ret = paint.measureText(text)
            if (ret <= maxWidth) {
                return index
            }
            index--
        }
        return 0
    }

    /**
     * 配置确认按钮的文案与行为。
     */
    private fun applyActionButton(actionView: TextView?, model: CommonDoneModel) {
        /**
         * 预加载激励视频广告。
         */
        fun requestRewardAd(model: CommonDoneModel) {
            // The same preload bind performs, with an empty extra and a discarding listener.
            AlveNixConfigManager.getInstance().preloadExcitingVideoAd(
                getOwnerActivity(),
                model.adRit.toString(),
                JSONObject(),
                NoopRewardListener()
            )
        }
        // Mirrors bind's confirm logic but targets the passed view. In the ad branch it sets no
        // click listener, so the view keeps whatever listener it already has.
        val actionLabel = if (model.showAd &&
            model.adTaskKey.isNotEmpty() &&
            model.adRit != 0 &&
            model.adAmount > 0
        ) {
            prepareReward()
            requestRewardAd(model)
            "看视频再领最高666金币"
        } else {
            actionView?.setOnClickListener(CloseClickListener())
            "好的"
        }
        actionView?.setText(actionLabel)
        // The custom label is applied only when it fits 240dp at no less than 12sp.
        if (model.displayBtn.isNotEmpty()) {
            val maxSize = measureTextSize(
                actionView?.getTextSize()?.toInt() ?: 0,
                model.displayBtn,
                ViewUtils.dpToPx(getContext(), 240f).toInt(),
                ViewUtils.spToPx(12f)
            )
            if (maxSize > 0) {
                actionView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize.toFloat())
                actionView?.setText(model.displayBtn)
            }
        }
    }
}
