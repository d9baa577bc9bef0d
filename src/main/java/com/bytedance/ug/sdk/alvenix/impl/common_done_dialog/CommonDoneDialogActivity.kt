/*
 * Shows a completion dialog as an activity, built from a CommonDoneModel passed in the launching
 * intent under "model". The title, button and tag texts are each sized to fit a fixed width. If
 * the model qualifies for a rewarded video, an ad is preloaded and the confirm button keeps the ad
 * listener; otherwise the button closes the dialog. The EventDispatcher host gets "show" in
 * onCreate and "dismiss" in finish, and endStatus is carried in the dismiss payload.
 */
package com.bytedance.ug.sdk.alvenix.impl.common_done_dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.bytedance.ug.luckycat_pangle_sdk.R
import com.bytedance.ug.sdk.alvenix.impl.widget.CountDownView
import com.tt.ug.alvenix.game.CommonDoneModel
import com.tt.ug.alvenix.game.EventLogger
import com.tt.ug.alvenix.game.AlveNixConfigManager
import com.tt.ug.alvenix.game.PrivacyConfig
import com.tt.ug.alvenix.game.TextSizeFitter
import com.tt.ug.alvenix.game.ViewUtils
import app.alvenix.commondone.BackCloseClickListener
import app.alvenix.commondone.CloseClickListener
import app.alvenix.commondone.DoneDialogAdListener
import app.alvenix.commondone.DoneDialogRewardListener
import app.alvenix.commondone.ExcitingVideoRewardCallback
import app.task.listener.EventDispatcher
import app.task.listener.EventListenerHost
import org.json.JSONObject

class CommonDoneDialogActivity : Activity(), EventListenerHost {
    private var confirmButton: TextView? = null // 领取按钮
    private var titleView: TextView? = null // 标题
    private var detailView: TextView? = null // 文案
    private var bonusView: TextView? = null
    private var backgroundView: View? = null

    /**
     * Only setMEventListener writes this. While it is null, the show and dismiss events are not
     * dispatched.
     */
    var eventListener: EventDispatcher? = null
        private set
    private var model: CommonDoneModel? = null
    /**
     * finish reads this and sends it as end_status. A null value is sent as an empty string.
     */
    var endStatus: String? = null

    companion object {
        /**
         * 领取video reward任务
         */
        @JvmStatic
        fun requestReward(activity: CommonDoneDialogActivity) {
            // Builds the payload used by both the ad request and the reward callback. The model
            // must already be set by onCreate, or the !! calls throw. The ad rit is sent as a
            // string.
            val jsonObject = JSONObject()
            jsonObject.put("task_key", activity.model!!.adTaskKey)
            jsonObject.put("amount", activity.model!!.adAmount)
            jsonObject.put("ad_rit", activity.model!!.adRit.toString())
            jsonObject.put("ad_alias_position", "box")
            AlveNixConfigManager.getInstance().showExcitingVideoAd(
                activity,
                activity.model!!.adRit.toString(),
                jsonObject,
                "",
                ExcitingVideoRewardCallback(activity, jsonObject)
            )
        }

        @JvmStatic
        fun getModel(activity: CommonDoneDialogActivity): CommonDoneModel? {
            return activity.model
        }
    }

    /**
     * This must be called before onCreate runs, or the "show" event there is lost.
     */
    override fun setMEventListener(eventListener: EventDispatcher?) {
        this.eventListener = eventListener
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alvenix_common_done_dialog)
        // Touching outside the dialog does not close it. With onBackPressed empty, the close view
        // and the button listeners are the ways to close it.
        setFinishOnTouchOutside(false)

        // Below API 26 the activity is locked to portrait. On API 26 and newer the orientation is
        // left as it is.
        if (Build.VERSION.SDK_INT < 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        titleView = this.findViewById(R.id.done_dialog_title)
        confirmButton = this.findViewById(R.id.done_dialog_confirm)
        detailView = this.findViewById(R.id.done_dialog_tag)
        backgroundView = this.findViewById(R.id.done_dialog_background)
        bonusView = this.findViewById(R.id.done_dialog_bonus)
        if (bonusView != null) {
            // 扩大点击面积
            ViewUtils.expandTouchArea(bonusView!!, ViewUtils.dpToPx(this, 10f).toInt())
        }

        val closeContainer = this.findViewById<CountDownView>(R.id.done_dialog_close)
        // The close view always gets its click listener. The countdown starts only when the close
        // type is not 0, and its second argument is true only for type 1.
        closeContainer?.setOnClickListener(BackCloseClickListener(this))
        // 关闭类型非0时启动倒计时
        if (PrivacyConfig.dialogCloseType != 0) {
            this.findViewById<CountDownView>(R.id.done_dialog_close)?.startCountdown(
                PrivacyConfig.dialogCloseCountDown,
                PrivacyConfig.dialogCloseType == 1
            )
        }

        // This is the default confirm listener. It is replaced with CloseClickListener when the
        // model does not qualify for an ad.
        confirmButton?.setOnClickListener(DoneDialogAdListener(this))

        eventListener?.dispatch("show", null)

        // If there is no intent or no model, execution falls through to finish. That still
        // dispatches "dismiss" and logs the finish event.
        if (intent != null) {
            // 读取通过intent传递过来的模型数据
            val model = intent.getParcelableExtra<CommonDoneModel>("model")
            if (model != null) {
                this.model = model
                // A rewardNo of 0 picks the plain background. Any other value picks the reward
                // background.
                if (model.rewardNo == 0) {
                    backgroundView?.background = getDrawable(R.drawable.alvenix_done_dialog_bg)
                } else {
                    backgroundView?.background = getDrawable(R.drawable.alvenix_done_dialog_bg_reward)
                }

                val titleContent: CharSequence = if (model.displayTitleFirst.isNotEmpty() && model.displayTitleSecond.isNotEmpty()) {
                    // 变换关键字颜色
                    val coloredTitle = SpannableString(model.displayTitleFirst + " " + model?.displayTitleSecond)
                    // The span starts at the first part's length, so the joining space and the
                    // second part turn red. Example: "Got" and "50 coins" give "Got 50 coins", and
                    // indices 3 to 12 are colored.
                    coloredTitle.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF4242")),
                        model.displayTitleFirst.length,
                        coloredTitle.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    coloredTitle
                } else if (model.displayTitleFirst.isNotEmpty()) {
                    model.displayTitleFirst
                } else {
                    "恭喜发财"
                }
                val fitSize = TextSizeFitter.fitTextSize(
                    titleView?.textSize?.toInt() ?: 0,
                    titleContent.toString(),
                    ViewUtils.dpToPx(this, 260f).toInt(),
                    ViewUtils.spToPx(16f)
                )

                // If the fitter returns null or a size of 0 or less, the title falls back to the
                // default greeting. It then keeps its layout text size, and the span is dropped.
                if (fitSize?.toInt() ?: 0 > 0) {
                    titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitSize.toFloat())
                    titleView?.text = titleContent
                } else {
                    titleView?.text = "恭喜发财"
                }

                // The ad is preloaded only when all four conditions hold. Otherwise the fixed "OK"
                // text is used and the button only closes the dialog.
                val confirmBtnText: String = if (model.showAd && model.adTaskKey.isNotEmpty() && model.adRit != 0 && model.adAmount > 0) {
                    AlveNixConfigManager.getInstance().preloadExcitingVideoAd(this, model.adRit.toString(), JSONObject(), DoneDialogRewardListener())
                    "看视频再领最高666金币"
                } else {
                    confirmButton?.setOnClickListener(CloseClickListener(this))
                    "好的"
                }
                confirmButton?.text = confirmBtnText
                // displayBtn replaces the chosen button text only when a positive fitted size
                // comes back. Otherwise the text set just above stays.
                if (model.displayBtn.isNotEmpty()) {
                    val fitSize = TextSizeFitter.fitTextSize(
                        confirmButton?.textSize?.toInt() ?: 0,
                        model.displayBtn,
                        ViewUtils.dpToPx(this, 240f).toInt(),
                        ViewUtils.spToPx(12f)
                    )
                    if (fitSize?.toInt() ?: 0 > 0) {
                        confirmButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitSize.toFloat())
                        confirmButton?.text = model.displayBtn
                    }
                }

                // The tag view is made visible only after its text fits. Otherwise it keeps the
                // visibility set in the layout.
                if (model.displayTag.isNotEmpty()) {
                    val fitSize = TextSizeFitter.fitTextSize(
                        detailView?.textSize?.toInt() ?: 0,
                        model.displayTag,
                        ViewUtils.dpToPx(this, 100f).toInt(),
                        ViewUtils.spToPx(8f)
                    )
                    if (fitSize?.toInt() ?: 0 > 0) {
                        detailView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitSize.toFloat())
                        detailView?.text = model.displayTag
                        detailView?.visibility = View.VISIBLE
                    }
                }
                EventLogger.logEvent("done_dialog_show", "task_name" to "")
                // Returning here skips the finish call below, so the dialog stays open.
                return
            }
        }
        this.finish()
    }

    /**
     * Every path that ends the activity comes through here, including the early exit when there is
     * no model. The listener therefore gets "dismiss" before super.finish.
     */
    override fun finish() {
        if (eventListener != null) {
            eventListener?.dispatch("dismiss", hashMapOf("end_status" to (endStatus ?: "")))
        }
        EventLogger.logEvent("done_dialog_finish", "task_name" to "")
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The close view is looked up again by id after super.onDestroy, and its countdown is
        // reset.
        findViewById<CountDownView>(R.id.done_dialog_close)?.resetCountdown()
    }

    // 返回键不关闭弹窗
    @SuppressLint("MissingSuperCall")
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
    }
}
