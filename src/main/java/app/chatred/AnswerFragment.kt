/*
 * Runs a quiz screen backed by ApiClient: loadVideoQuestions fetches a batch, refreshProgress
 * draws the current question and wires its option taps, and reportAnswer submits the choice and on
 * success hands over to advanceQuestion, which moves on or fetches a new batch when the batch runs
 * out. At every dt_red_num steps of the server's answered count a red-packet overlay appears;
 * opening it plays a rewarded ad whose eCPM feeds obtainCash, and closing it swaps the bottom ad
 * for an interstitial. A bottom native ad is loaded when the view is created, drawn by
 * renderNativeAd, and reloaded by a main-thread timer chain of scheduleBottomAdCheck and
 * onBottomAdDelayElapsed. The counters and questionIndex are shared by these steps, and the UI
 * steps use requireView, so they need the view to exist.
 */
package app.chatred

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.garmelio.jaguar.guar.R
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.Qa
import com.garmelio.jaguar.guar.bean.config.CloudConfig
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq
import com.garmelio.jaguar.guar.dialog.BaseFullPopup
import com.garmelio.jaguar.guar.dialog.LoadRewardedPopup
import org.greenrobot.eventbus.EventBus
import app.event.EventMessage
import app.ads.format.AdCallbackHolder
import app.ads.format.BaseFeedAdController
import app.ads.format.NativeAd
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.shake.withdraw.ApiClient
import app.ui.redpacket.IdiomObtainDialog
import app.umeng.event.UmengEventTracker
import app.ad.segment.SoundPlayer
import app.config.AppConfig
import app.config.UserConfig
import app.sdk.analytics.SettingsStore
import app.toast.ToastHelper

/**
 * Answer fragment. Serves video questions, shows the "dt_red" red-packet
 * popup every dt_red_num answers, and loads the native bottom-card ad.
 */
class AnswerFragment : Fragment() {

    // ---------------------------------------------------------------------
    // Time-helpers and ad delays
    // ---------------------------------------------------------------------
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as one Runnable instance so that removeCallbacks in scheduleBottomAdCheck can find and
     * drop the pending check before posting a new one, which leaves at most one check queued.
     */
    private val bottomAdTask = Runnable { onBottomAdDelayElapsed() }

    // ---------------------------------------------------------------------
    // Bottom native card ad state
    // ---------------------------------------------------------------------
    var lastAdTime = System.currentTimeMillis()
    /**
     * Starts at construction time, so even the first close-triggered interstitial is held back by
     * the dt_close_Interstitial time threshold, counted from when the fragment was created.
     */
    var lastInterstitialTime = System.currentTimeMillis()

    // ---------------------------------------------------------------------
    // Video question session state
    // ---------------------------------------------------------------------
    var totalQuestions = 0
    /**
     * Server's t_c_qa; refreshProgress takes it modulo dt_red_num for both the red-packet progress
     * text and the popup trigger.
     */
    var answeredCount = 0
    /**
     * Position in questions of the question on screen; it only rises after a successful submit and
     * is reset to 0 by advanceQuestion before a new batch is fetched.
     */
    var questionIndex = 0
    /**
     * Batch from the last non-empty fetch; refreshProgress stops drawing once questionIndex is
     * past its end.
     */
    var questions: List<Qa> = emptyList()

    // ---------------------------------------------------------------------
    // Red-packet pulse animation
    // ---------------------------------------------------------------------
    val animatorSet = AnimatorSet()

    // =====================================================================
    // Lifecycle
    // =====================================================================

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.cydato.condition.R.layout.fragment_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The question fetch is asynchronous, so its callback draws the first question when it
        // returns, while the listeners and the ad load start straight away.
        loadVideoQuestions()
        bindClickListeners()
        // Start with the bottom native card ad immediately.
        loadBottomNativeAd()
    }

    /**
     * The timer chain is removed in onDestroyView and scheduleBottomAdCheck refuses to post unless
     * the fragment is resumed, so this is where the chain starts and restarts.
     */
    override fun onResume() {
        super.onResume()
        // Resume the ad-delay schedule whenever the fragment re-enters.
        scheduleBottomAdCheck()
    }

    override fun onDestroyView() {
        // Drops every pending callback on the main handler, both the bottom-ad check and any
        // queued advanceQuestion, so neither runs requireView after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinitely repeating pulse so it does not keep running past the fragment.
        animatorSet.cancel()
    }

    // =====================================================================
    // Bind click handlers. The explicit named functions below are
    // registered once in onViewCreated.
    // =====================================================================

    fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.iv_red_close).setOnClickListener { onRedCloseClick(it) }
        requireView().findViewById<ImageView>(R.id.iv_red_open).setOnClickListener { onRedOpenClick(it) }
        requireView().findViewById<ImageView>(R.id.iv_red_icon).setOnClickListener { onRedIconClick(it) }
    }

    // =====================================================================
    // Video questions API
    // =====================================================================

    fun loadVideoQuestions() {
        // A failed call, a null response or a destroyed view is ignored with no retry. An empty qa
        // list shows the done message and leaves the counters and the old questions as they were.
        ApiClient.fetchVideoQuestions { success, response ->
            if (!success || response == null || view == null) return@fetchVideoQuestions
            val qaList = response.qa
            if (qaList.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_question)
                    .text = "题已答完，请明日再来~"
                return@fetchVideoQuestions
            }
            // The counters are replaced by the server's totals rather than counted locally, so the
            // progress text and the red-packet trigger follow what the server reports.
            totalQuestions = response.t_qa
            answeredCount = response.t_c_qa
            questions = emptyList()
            questions = response.qa ?: emptyList()
            refreshProgress()
        }
    }

    fun reportAnswer(questionId: Int, correctAnswer: Int) {
        // The index and the screen only move on after a code 0 reply; a failed request draws the
        // question again for another try.
        ApiClient.submitAnswer(questionId, correctAnswer, 0) { code, response ->
            if (code == 0) {
                // On success the counts are replaced by the reply's, falling back to 0 when the
                // reply is null. The next question is drawn 1000 ms later, so the tinted option
                // and its right or wrong icon stay on screen until then; nothing is posted if the
                // view is gone.
                questionIndex += 1
                totalQuestions = response?.t_qa ?: 0
                answeredCount = response?.t_c_qa ?: 0
                if (view != null) mainHandler.postDelayed(Runnable { advanceQuestion() }, 1000L)
            } else if (view != null) refreshProgress()
        }
    }

    // =====================================================================
    // Refresh UI, show the red packet when the xN threshold is hit
    // =====================================================================

    fun refreshProgress() {
        // Defaults to 5 when the config or the field is missing. Example with 5: answeredCount 10
        // shows 0/5 and triggers the popup, 11 shows 1/5 and clears isShowedZero, and 12 to 14
        // only update the text.
        val dtRedNum = (CloudConfig.getAnswerConfig()?.config?.dt_red_num) ?: 5

        // The label is the server's t_qa plus one.
        requireView().findViewById<TextView>(R.id.tv_question_number)
            .text = "第${totalQuestions + 1}题"
        requireView().findViewById<TextView>(R.id.tv_red_progress)
            .text = "${answeredCount % dtRedNum}/${dtRedNum}"

        // isShowedZero makes the popup fire once per multiple: refreshProgress also runs on failed
        // submits and on every redraw, and without the flag a count of 10 would show the popup
        // each time. Reaching remainder 1 arms it again.
        if (answeredCount % dtRedNum == 1) AppConfig.isShowedZero = false
        // Count 0 is excluded so that a user with nothing answered yet sees no popup.
        if (answeredCount % dtRedNum == 0 && answeredCount != 0) {
            if (!AppConfig.isShowedZero) {
                SoundPlayer.getInstance().play(App.context, com.cydato.condition.R.raw.red)
                requireView().findViewById<Group>(R.id.group_red).visibility = VISIBLE
                requireView().findViewById<FrameLayout>(R.id.fl_red).visibility = VISIBLE
                UmengEventTracker.trackEventPairs("dt_red", Pair("source", "auto"))
                val pulseTarget = requireView().findViewById<ImageView>(R.id.iv_red_open)
                playPulseAnimation(pulseTarget)
                AppConfig.isShowedZero = true
            }
        }
        // Nothing below runs when questionIndex is past the batch, so the option views stay as
        // they were.
        val question = questions.getOrNull(questionIndex) ?: return
        requireView().findViewById<TextView>(R.id.tv_question).text = question.question

        // Each option is first reset to the black border, no tint, black text and a hidden icon,
        // because the same two views are reused for every question.
        val opt0 = question.optional_answer.getOrNull(0)
        if (opt0 != null) {
            val option1View = requireView().findViewById<TextView>(R.id.tv_answer1)
            option1View.text = opt0.optional
            option1View.setBackgroundResource(com.cydato.condition.R.drawable.bg_border_black_1dp)
            option1View.backgroundTintList = null
            option1View.setTextColor(Color.BLACK)
            requireView().findViewById<ImageView>(R.id.iv_answer1).visibility = GONE
            // Tapping one option replaces both options' listeners with a no-op, so one
            // question submits one answer.
            // refreshProgress sets both listeners again for the next question.
            option1View.setDebouncedClickListener {
                requireView().findViewById<TextView>(R.id.tv_answer2).setOnClickListener { }
                option1View.setOnClickListener { }
                option1View.setTextColor(Color.WHITE)
                requireView().findViewById<ImageView>(R.id.iv_answer1).visibility = VISIBLE
                // The tapped option's id is compared with correct_answer_idx; a match tints green,
                // shows the right icon and submits 1, otherwise it tints red, shows the wrong icon
                // and submits 0.
                if (question.correct_answer_idx == opt0.id) {
                    option1View.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#04CA4F"))
                    requireView().findViewById<ImageView>(R.id.iv_answer1)
                        .setImageResource(com.cydato.condition.R.mipmap.ic_fragment_answer_right)
                    reportAnswer(question.id, 1)
                } else {
                    option1View.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FC0000"))
                    reportAnswer(question.id, 0)
                    requireView().findViewById<ImageView>(R.id.iv_answer1)
                        .setImageResource(com.cydato.condition.R.mipmap.ic_fragment_answer_wrong)
                }
            }
        }

        // Mirrors the first option with the views and the listener swap reversed; a question with
        // fewer than two options leaves the unused view showing its previous content.
        val opt1 = question.optional_answer.getOrNull(1)
        if (opt1 != null) {
            val option2View = requireView().findViewById<TextView>(R.id.tv_answer2)
            option2View.text = opt1.optional
            option2View.setBackgroundResource(com.cydato.condition.R.drawable.bg_border_black_1dp)
            option2View.backgroundTintList = null
            option2View.setTextColor(Color.BLACK)
            requireView().findViewById<ImageView>(R.id.iv_answer2).visibility = GONE
            option2View.setDebouncedClickListener {
                requireView().findViewById<TextView>(R.id.tv_answer1).setOnClickListener { }
                option2View.setOnClickListener { }
                option2View.setTextColor(Color.WHITE)
                requireView().findViewById<ImageView>(R.id.iv_answer2).visibility = VISIBLE
                if (question.correct_answer_idx == opt1.id) {
                    option2View.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#04CA4F"))
                    requireView().findViewById<ImageView>(R.id.iv_answer2)
                        .setImageResource(com.cydato.condition.R.mipmap.ic_fragment_answer_right)
                    reportAnswer(question.id, 1)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_answer2)
                        .setImageResource(com.cydato.condition.R.mipmap.ic_fragment_answer_wrong)
                    option2View.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FC0000"))
                    reportAnswer(question.id, 0)
                }
            }
        }
    }

    private fun advanceQuestion() {
        // Example: with a batch of 5, the fifth success leaves questionIndex at 5, so it is reset
        // and a new batch is fetched; otherwise the next question of this batch is drawn.
        if (questionIndex >= questions.size) {
            questionIndex = 0
            loadVideoQuestions()
        } else {
            requireView().findViewById<TextView>(R.id.tv_question_number)
                .text = "第${totalQuestions + 1}题"
            refreshProgress()
        }
    }

    // =====================================================================
    // Red-packet popup flow
    // =====================================================================

    /**
     * Close button on the red-packet popup. Hides the overlay; if the bottom
     * ad is showing it is hidden and the interstitial is shown, otherwise the
     * bottom ad is loaded again.
     */
    private fun onRedCloseClick(view: View) {
        UmengEventTracker.trackEventPairs("dt_red", Pair("action", "close"))
        requireView().findViewById<Group>(R.id.group_red).visibility = GONE
        requireView().findViewById<FrameLayout>(R.id.fl_red).visibility = GONE
        // Cancelling stops the pulse while the overlay is hidden; playPulseAnimation restarts the
        // same set the next time it is shown.
        animatorSet.cancel()
        val adsContainer = requireView().findViewById<LinearLayout>(R.id.ll_ad)
        // 0 is View.VISIBLE. A visible bottom ad is hidden and replaced by an interstitial;
        // otherwise a new bottom ad is requested. AnswerRedOpenListener.onConfirm runs the same
        // branch.
        if (adsContainer.visibility == 0) {
            adsContainer.setVisibility(GONE)
            showInterstitialAd()
        } else {
            loadBottomNativeAd()
        }
    }

    /**
     * Open button on the red-packet popup. Hides the overlay and plays the
     * rewarded ad to unlock the cash payout.
     */
    private fun onRedOpenClick(view: View) {
        UmengEventTracker.trackEventPairs("dt_red", Pair("action", "open"))
        requireView().findViewById<Group>(R.id.group_red).visibility = GONE
        requireView().findViewById<FrameLayout>(R.id.fl_red).visibility = GONE
        animatorSet.cancel()
        // Without an activity no popup is built and the tap only hides the overlay. On reward, the
        // eCPM converted to Float, the ad id and the platform name go to obtainCash; on failure
        // only a toast is shown.
        val dialog: BaseFullPopup? = getActivity()?.let { activity ->
            LoadRewardedPopup(activity, "242001", "answer_reward_ad", object : LoadRewardedPopup.RewardCallback {
                override fun onAdRewarded(gmAdId: String, ecpm: Double, adPlatformName: String?) {
                    obtainCash(ecpm.toFloat(), gmAdId, adPlatformName)
                }

                override fun onFailed() {
                    ToastHelper.makeText(App.context, "奖励获取失败").show()
                }
            })
        }
        dialog?.showPopup()
    }

    /**
     * Red-packet icon that re-opens the popup on demand.
     */
    private fun onRedIconClick(view: View) {
        // Unlike the automatic trigger in refreshProgress, this ignores isShowedZero, so the icon
        // can reopen the overlay any number of times.
        SoundPlayer.getInstance().play(App.context, com.cydato.condition.R.raw.red)
        requireView().findViewById<Group>(R.id.group_red).visibility = VISIBLE
        requireView().findViewById<FrameLayout>(R.id.fl_red).visibility = VISIBLE
        val pulseTarget = requireView().findViewById<ImageView>(R.id.iv_red_open)
        playPulseAnimation(pulseTarget)
        UmengEventTracker.trackEventPairs("dt_red", Pair("source", "icon"))
    }

    /**
     * Infinite scale-up/down animation applied to the red-packet image
     * while the overlay is shown.
     */
    fun playPulseAnimation(view: View) {
        // After the first call the set already holds the two scale animators, so later calls
        // retarget and restart them instead of adding more children.
        if (animatorSet.childAnimations.isNotEmpty()) {
            animatorSet.cancel()
            animatorSet.setTarget(view)
            animatorSet.start()
            return
        }
        // Each pass goes from 1.0 to 0.9 to 1.1 and back to 1.0; with the set's 500 ms duration
        // applied to both children and infinite repeats, the cycle runs every half second until it
        // is cancelled.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 1.1f, 1.0f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleX.interpolator = LinearInterpolator()

        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.1f, 1.0f)
        scaleY.repeatCount = ValueAnimator.INFINITE
        scaleY.interpolator = LinearInterpolator()

        animatorSet.setDuration(500)
        animatorSet.play(scaleX)?.with(scaleY)
        animatorSet.start()
    }

    // =====================================================================
    // Ad helpers
    // =====================================================================

    /**
     * Loads and shows the half-screen interstitial. The show flag and the
     * time threshold come from CloudConfig dt_close_Interstitial.
     */
    fun showInterstitialAd() {
        val answerConfig = CloudConfig.getAnswerConfig()
        val closeInterstitial = answerConfig?.config?.dt_close_Interstitial
        // Only a show of 0 turns this off; a missing config lets it pass. time is in seconds: with
        // time 30 and 20000 ms since the last interstitial, 20000 < 30000, so it returns. A time
        // of 0, or a missing config whose threshold falls back to 0, skips the wait.
        if (closeInterstitial?.show == 0) return
        if (CloudConfig.getAnswerConfig()?.config?.dt_close_Interstitial?.time != 0) {
            val elapsed = System.currentTimeMillis() - lastInterstitialTime
            val threshold = CloudConfig.getAnswerConfig()?.config?.dt_close_Interstitial?.time ?: 0
            if (elapsed < threshold * 1000L) return
        }

        val mAdRequest = AdRequest.Builder(getActivity()).setScene("half_size_ad").build()
        // Nothing is requested without an attached activity. lastInterstitialTime is stamped by
        // the listener once an ad has loaded, not here.
        getActivity()?.let { activity ->
            AdLoader(activity).loadAd(
                "240005",
                mAdRequest,
                AnswerInterstitialAdListener(activity, this, mAdRequest)
            )
        }
    }

    /**
     * Loads the native card ad. The show flag comes from CloudConfig
     * dt_bottom_native.
     */
    fun loadBottomNativeAd() {
        val bottomNative = CloudConfig.getAnswerConfig()?.config?.dt_bottom_native
        // Only an explicit show of 0 blocks the load; a missing config still loads. A blocked load
        // also ends the refresh chain, because only renderNativeAd and onResume schedule the next
        // check.
        if (bottomNative?.show == 0) return
        val mAdRequest = AdRequest.Builder(getActivity())
            .setScene("main_card_ad")
            .setImageSize(340, 0)
            .build()
        getActivity()?.let { activity ->
            AdLoader(activity).loadAd(
                "240006",
                mAdRequest,
                AnswerCardAdListener(activity, this),
            )
        }
    }

    /**
     * Renders the ad view into [adContainer]. Feed ads draw themselves;
     * native ads are inflated into layout_native_ad_small.
     */
    fun renderNativeAd(ad: AdCallbackHolder, adContainer: ViewGroup) {
        // The container is made visible again here, even if its close button or the red-packet
        // close hid it earlier.
        adContainer.visibility = VISIBLE
        when (ad) {
            is BaseFeedAdController -> {
                adContainer.removeAllViews()
                getActivity()?.let { ad.showAd(adContainer, it) }
            }
            is NativeAd -> {
                // The small native layout is inflated without a parent and wrapped in a full-width
                // FrameLayout, which replaces whatever the container held before.
                ad.setAdLayout(com.cydato.condition.R.layout.layout_native_ad_small)
                val v = LayoutInflater.from(getActivity())
                    .inflate(com.cydato.condition.R.layout.layout_native_ad_small, null)
                val view = getActivity()?.let { FrameLayout(it) }
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                view?.layoutParams = layoutParams
                view?.addView(v)
                adContainer.removeAllViews()
                view?.let { adContainer.addView(it) }
                // Collects the views handed to register with the ad: the bound icon, title,
                // content and action views plus the cls_native root.
                val lists = ArrayList<View>()

                val adIcon = v.findViewById<ImageView>(com.cydato.condition.R.id.iv_ad_icon)
                lists.add(ad.bindIcon(adIcon))

                val nativeTitle = v.findViewById<TextView>(com.cydato.condition.R.id.tv_native_title)
                lists.add(ad.bindTitle(nativeTitle))

                val adContent = v.findViewById<TextView>(com.cydato.condition.R.id.tv_ad_content)
                lists.add(ad.bindContent(adContent))
                lists.add(ad.bindAction(v.findViewById<View>(com.cydato.condition.R.id.tv_ensure)))
                lists.add(v.findViewById<View>(com.cydato.condition.R.id.cls_native))

                // The close button only hides the container; the timer chain still loads another
                // ad later, and rendering it shows the container again.
                v.findViewById<View>(com.cydato.condition.R.id.img_ad_close).setOnClickListener { onAdCloseClick(adContainer, it) }

                val logoContainer = v.findViewById<android.view.ViewGroup>(com.cydato.condition.R.id.tt_ad_logo)
                ad.bindLogo(logoContainer)

                getActivity()?.let { ad.register(it, v as ViewGroup, lists) }
            }
        }
        // Stamping the render time and rescheduling restarts the refresh countdown from this ad.
        lastAdTime = System.currentTimeMillis()
        scheduleBottomAdCheck()
    }

    /**
     * Hides the ad container when its close button is tapped.
     */
    private fun onAdCloseClick(adContainer: ViewGroup, view: View) {
        adContainer.visibility = GONE
    }

    // =====================================================================
    // Bottom ad re-display scheduling
    // =====================================================================

    /**
     * Schedules a re-check of the bottom-ad show timer. On trigger, calls
     * onBottomAdDelayElapsed.
     */
    fun scheduleBottomAdCheck() {
        // Returns while not resumed, so no reload checks are queued while the fragment is in the
        // background.
        if (!isResumed) return
        mainHandler.removeCallbacks(bottomAdTask)
        val task = bottomAdTask
        // time is in seconds with a default of 10, so a missing config gives a 10000 ms delay.
        val delayMs = ((CloudConfig.getAnswerConfig()?.config?.dt_bottom_native?.time) ?: 10) * 1000L
        mainHandler.postDelayed(task, delayMs)
    }

    /**
     * Once the current bottom ad has been shown longer than the configured
     * time, load a new one; otherwise check again later.
     */
    private fun onBottomAdDelayElapsed() {
        // Uses the same limit as the post. Example with time 10: an ad rendered at t=0 is checked
        // about 10000 ms later, and an elapsed time over 10000 ms loads a new ad, while anything
        // not over it posts another check.
        if (System.currentTimeMillis() - lastAdTime >
            ((CloudConfig.getAnswerConfig()?.config?.dt_bottom_native?.time) ?: 10) * 1000L
        ) {
            loadBottomNativeAd()
        } else {
            scheduleBottomAdCheck()
        }
    }

    // =====================================================================
    // Cash claim API
    // =====================================================================

    fun obtainCash(ecpmValue: Float?, gmAdId: String?, adPlatformName: String?) {
        // The request carries the open id, the SettingsStore maxLevel and cardHeight values, and
        // the reward's eCPM, ad id and platform name.
        val req = ObtainCashReq(
            UserConfig.wechatOpenId,
            SettingsStore.maxLevel,
            SettingsStore.cardHeight,
            ecpmValue,
            gmAdId,
            adPlatformName
        )
        // Code 0 or 20014 with a body counts as success, 20009 gets its own toast, and every other
        // outcome, including a null body, shows the generic failure toast.
        ApiClient.obtainCash(req) { responseCode, obtainCashResp ->
            if (obtainCashResp != null && (responseCode == 0 || responseCode == 20014)) {
                // Refresh user info and show the coin dialog.
                EventBus.getDefault().post(EventMessage("refresh_user_info"))
                val dialog = IdiomObtainDialog.newInstance(obtainCashResp.fk_cash)
                dialog.setCallback(AnswerRedOpenListener(this@AnswerFragment))
                // commitAllowingStateLoss lets the dialog be added even if the reply arrives after
                // the fragment manager has saved its state, in which case the add can be lost on
                // restore. The dialog's confirm runs AnswerRedOpenListener, which picks the next
                // ad.
                parentFragmentManager.beginTransaction()
                    .add(dialog, "idiomCoinSingleDialogFragment")
                    .commitAllowingStateLoss()
            } else if (responseCode == 20009) {
                ToastHelper.makeText(App.context, "今日任务已做完，明日再来吧").show()
            } else {
                ToastHelper.makeText(App.context, "网络请求失败").show()
            }
        }
    }

    // =====================================================================
    // Generic helpers
    // =====================================================================

    fun View.setDebouncedClickListener(delayMillis: Long = 1000, onClick: () -> Unit) {
        // lastClickTime lives in this listener's closure, so each call starts a fresh 1000 ms
        // window, and refreshProgress calls it for every question. Example: taps at 0 and 400 ms
        // fire once, because the first passes against a start of 0 and the second falls inside the
        // window.
        var lastClickTime = 0L
        setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > delayMillis) {
                lastClickTime = now
                onClick()
            }
        }
    }

}
