/*
 * Runs the launch screen as a queue of steps (privacy consent, network configuration, splash ad)
 * and then opens MainActivity, or on a hot start simply closes. runNextStep takes the next name
 * off splashSteps, records the previous one in completedSteps and dispatches it. Each step ends by
 * calling runNextStep again, directly or from a callback, a timer or an ad event. A ProgressBar
 * animation doubles as the timeout for the network and ad steps, and completedSteps checks stop a
 * step from advancing twice. While the activity is paused the next step waits until onResume, and
 * enterMain acts at most once because of isLaunched.
 */
package com.garmelio.jaguar.guar.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView
import com.cydato.condition.R
import com.bytedance.msdk.api.format.TTMediaView
import com.cydato.condition.activity.SimpleWebActivity
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener
import com.garmelio.jaguar.guar.R as AppR
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.config.CloudConfig
import com.garmelio.jaguar.guar.ui.MainActivity
import com.garmelio.jaguar.guar.widget.DesktopAppWidget
import com.ixvolin.shiranui.main.InfoManager
import com.ixvolin.shiranui.main.TrackUtil

import java.lang.ref.SoftReference

import app.ads.loader.AdListener
import ad.gromore.interstitial.AdLoader
import ad.gromore.interstitial.AdRequest
import app.ads.format.AdCallbackHolder
import app.ads.format.NativeAdSlot
import app.ads.format.NativeAd
import app.ads.format.SplashAdController
import shared.app.lib.common.ad.splash.SplashMinWindowManager
import app.config.AppConfig
import app.config.PureModeConfig2
import app.event.EventMessage
import app.shake.withdraw.ApiClient
import shared.app.lib.common.startup.AppInitializer
import app.umeng.event.UmengEventTracker
import app.sdk.analytics.SettingsStore
import app.storage.writer.KeyValueWriter
import app.storage.cache.UserInfoConfig
import app.toast.ToastHelper

import org.greenrobot.eventbus.EventBus

/**
 * 描述 闪屏页
 */
class WelcomeActivity : AppCompatActivity() {
    val logTag = "WelcomeActivity--"
    /**
     * Ordered queue consumed from the front by runNextStep; onCreate replaces it with the ad step
     * alone on a hot start.
     */
    private val splashSteps = arrayListOf("step_privacy_description", "step_get_net_config", "step_splash_ad")
    /**
     * Every runNextStep call appends currentStep, so the first entry is the empty string and a
     * paused call can add the same name twice. Callers only use contains, which tolerates
     * duplicates.
     */
    private val completedSteps = ArrayList<String>()
    /**
     * Empty until the first runNextStep call takes a name from splashSteps.
     */
    private var currentStep = ""
    private var isPaused = false
    /**
     * Set when runNextStep was reached while paused, so onResume can replay the deferred step.
     */
    private var pendingStepResume = false
    /**
     * Makes enterMain run at most once even when several callbacks reach it.
     */
    private var isLaunched = false
    private var minWindowListener: SplashMinWindowListener? = null
    /**
     * Filled only for the SplashAdController format; enterMain uses it to hand the rendered splash
     * view to SplashMinWindowManager.
     */
    private var splashAd: GMSplashAd? = null
    /**
     * One animator is shared by every step; startProgressAnimation cancels the previous one before
     * creating a new one.
     */
    private var progressAnimator: ValueAnimator? = null

    companion object {
        /**
         * Both extras are read back in onCreate and enterMain under these exact keys, including
         * the spelling "simapleName".
         */
        fun start(context: Context, isHotStart: Boolean, simpleName: String) {
            val intent = Intent(context, WelcomeActivity::class.java)
            intent.putExtra("is_hot_start", isHotStart)
            intent.putExtra("simapleName", simpleName)
            context.startActivity(intent)
        }
    }

    /**
     * Many ad callbacks, the countdown and the timeout can all fire for the splash step. The first
     * one calls runNextStep, which records "step_splash_ad" as completed, so every later call
     * returns here. The ad step is always last in the queue, so that first call leads to enterMain
     * unless the activity is paused.
     */
    fun advanceUnlessSplashShown() {
        if (completedSteps.contains("step_splash_ad")) {
            return
        }
        runNextStep()
    }

    /**
     * Animates the bar linearly from its current progress to targetProgress and calls onTimeout
     * only when the run ends on its own. For example, with a max of 100, fetchNetConfig moves it
     * from 0 to 50 over 15000 ms, and loadSplashAd then continues from 50 to 100. Cancelling the
     * previous animator first means its timeout can no longer advance a step that has already
     * moved on.
     */
    fun startProgressAnimation(durationMs: Long, targetProgress: Int, onTimeout: () -> Unit) {
        progressAnimator?.cancel()
        progressAnimator = null
        val progressBar = findViewById<ProgressBar>(AppR.id.pb_launch_progress)
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, targetProgress).apply {
            interpolator = LinearInterpolator()
            duration = durationMs
            addListener(object : AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel as well, so this
                // per-listener flag is what keeps a cancelled run from triggering onTimeout.
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    cancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!cancelled) onTimeout()
                }
            })
            start()
        }
    }

    /**
     * Shows the consent overlay inside fl_privacy_container. The privacy step does not advance
     * until the user agrees with the box ticked, and cancelling closes the activity without
     * running any further step.
     */
    fun showPrivacyDialog() {
        var isCheckPrivacy = true
        val channel = App.app.getUmengChannel()
        // For these two channel values the box starts unticked, so the user has to tick it before
        // Agree works.
        if (channel == "kuaishou" || channel == "bytedance") isCheckPrivacy = false
        findViewById<FrameLayout>(AppR.id.fl_privacy_container).visibility = View.VISIBLE
        val privacyView = LayoutInflater.from(this).inflate(R.layout.layout_splash_privacy, null)
        findViewById<FrameLayout>(AppR.id.fl_privacy_container).addView(privacyView)

        val llCheckPrivacy = privacyView.findViewById<LinearLayout>(R.id.ll_check_privacy)
        val ivCheckPrivacy = privacyView.findViewById<ImageView>(R.id.iv_check_privacy)
        val tvPrivacy = privacyView.findViewById<TextView>(R.id.tv_privacy)
        val tvTerms = privacyView.findViewById<TextView>(R.id.tv_terms)
        val tvAgreePrivacy = privacyView.findViewById<TextView>(R.id.tv_agree_privacy)
        val tvCancelPrivacy = privacyView.findViewById<TextView>(R.id.tv_cancel_privacy)
        val appName = getString(R.string.app_name)
        privacyView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.app_agreement_title1, appName)

        if (isCheckPrivacy) {
            ivCheckPrivacy.setBackgroundResource(R.drawable.ic_privacy_checked)
        } else {
            ivCheckPrivacy.setBackgroundResource(R.drawable.ic_privacy_normal)
        }
        // isCheckPrivacy is a local captured by these lambdas, so toggling here changes the value
        // the Agree handler reads.
        llCheckPrivacy.setOnClickListener {
            isCheckPrivacy = !isCheckPrivacy
            if (isCheckPrivacy) {
                ivCheckPrivacy.setBackgroundResource(R.drawable.ic_privacy_checked)
            } else {
                ivCheckPrivacy.setBackgroundResource(R.drawable.ic_privacy_normal)
            }
        }
        tvCancelPrivacy.setOnClickListener { finish() }
        tvPrivacy.setOnClickListener {
            val intent = Intent(this, SimpleWebActivity::class.java)
            intent.putExtra("url", getString(R.string.url_privacy))
            intent.putExtra("title", getString(R.string.privacy_policy))
            startActivity(intent)
        }
        tvTerms.setOnClickListener {
            val intent = Intent(this, SimpleWebActivity::class.java)
            intent.putExtra("url", getString(R.string.url_term))
            intent.putExtra("title", getString(R.string.user_term))
            startActivity(intent)
        }
        // Consent is stored before AppInitializer runs, which otherwise happens in onCreate only
        // on later launches. The overlay is then cleared and the queue moves on to the network
        // step.
        tvAgreePrivacy.setOnClickListener {
            if (isCheckPrivacy) {
                AppConfig.isAgreeAgreement = true
                AppInitializer.initialize()
                val frameLayout = findViewById<FrameLayout>(AppR.id.fl_privacy_container)
                frameLayout.removeAllViews()
                frameLayout.visibility = View.GONE
                runNextStep()
                UmengEventTracker.flushPendingEvents()
            } else {
                ToastHelper.makeText(
                    App.context,
                    "请同意本隐私政策，不然我们无法为您提供服务。"
                ).show()
            }
        }
    }

    /**
     * Reacts to the splash ad's min-window events and holds the activity through a SoftReference,
     * checking it for null on each use. With showInCurrent false, which is the only value
     * setupMinWindow passes, the start event just calls enterMain. With true, it shrinks the ad
     * view into this activity's content and opens MainActivity when playback finishes.
     */
    inner class SplashMinWindowListener(activity: Activity?, private val splashAd: GMSplashAd?, private val splashView: View?, private val showInCurrent: Boolean) : GMSplashMinWindowListener {
        private val activityRef = SoftReference(activity)
        override fun onMinWindowStart() {
            SplashMinWindowManager.getInstance().setMinWindowStarted(true)
            if (showInCurrent) {
                showMinWindow()
            } else {
                enterMain()
            }
        }

        /**
         * Only the in-activity mode reacts, clearing the manager's saved state before leaving for
         * MainActivity.
         */
        override fun onMinWindowPlayFinish() {
            if (showInCurrent) {
                SplashMinWindowManager.getInstance().clear()
                openMainActivity()
            }
        }

        private fun openMainActivity() {
            if (activityRef.get() == null) {
                return
            }
            val intent = Intent(activityRef.get()?.applicationContext, MainActivity::class.java)
            activityRef.get()?.startActivity(intent)
            activityRef.get()?.finish()
        }

        private fun showMinWindow() {
            // The shrink animation needs the activity, the ad and its view; if any one is gone,
            // nothing is shown.
            if (activityRef.get() == null || splashAd == null || splashView == null) {
                return
            }
            val content = activityRef.get()!!.findViewById<ViewGroup>(android.R.id.content)
            SplashMinWindowManager.getInstance().startMinWindowAnimation(splashAd, splashView, content, content, object : SplashMinWindowManager.AnimationCallback {
                override fun onAnimationStart(duration: Int) {}
                // Tells the ad that its shrink animation has finished.
                override fun onAnimationEnd() {
                    splashAd.splashMinWindowAnimationFinish()
                }
            })
        }
    }

    /**
     * On a hot start the activity only covered an existing task, so it just finishes, posting
     * "show_red" when the caller was MainActivity. On a cold start, a rendered splash ad's first
     * container child and the window's decor view are saved with SplashMinWindowManager before
     * MainActivity is opened.
     */
    private fun enterMain() {
        if (isLaunched) return
        isLaunched = true
        val simpleName = intent.getStringExtra("simapleName")
        if (isHotStart) {
            if ("MainActivity" == simpleName) {
                EventBus.getDefault().post(EventMessage("show_red"))
            }
            finish()
        } else {
            splashAd?.let { ad ->
                val container = findViewById<FrameLayout>(AppR.id.fl_ad_container)
                container?.let { frame ->
                    if (frame.childCount > 0) {
                        SplashMinWindowManager.getInstance().saveSplashInfo(ad, frame.getChildAt(0), window.decorView)
                    }
                }
            }
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * onAdsLoaded has already cancelled the loading timeout before this runs, so from here the
     * splash step advances only through ad callbacks or the skip countdown. Ad types other than
     * the three handled below only make the container visible.
     */
    private fun renderSplashAd(ad: AdCallbackHolder) {
        progressAnimator?.pause()
        findViewById<FrameLayout>(AppR.id.fl_ad_container).visibility = View.VISIBLE
        when (ad) {
            is SplashAdController -> {
                ad.showInto(this, findViewById(AppR.id.fl_ad_container))
                splashAd = ad.getSplashAd()
                // The splash format renders itself into the container; its first child becomes the
                // view the min-window listener works with.
                setupMinWindow(ad.getSplashAd(), findViewById(AppR.id.fl_ad_container))
            }

            is NativeAd -> {
                val nativeExpressLayout = LayoutInflater.from(this).inflate(R.layout.layout_splash_native_express, null)
                ad.setAdLayout(R.layout.layout_splash_native_express)
                findViewById<FrameLayout>(AppR.id.fl_ad_container).removeAllViews()
                findViewById<FrameLayout>(AppR.id.fl_ad_container).addView(nativeExpressLayout)
                val nativeContainer = nativeExpressLayout.findViewById<ViewGroup>(R.id.native_container)
                val tvAdSkip = nativeExpressLayout.findViewById<TextView>(R.id.tv_ad_skip)
                val animNativeBtn = nativeExpressLayout.findViewById<LottieAnimationView>(R.id.anim_native_btn)
                nativeContainer.visibility = View.VISIBLE
                // The countdown and the skip button are what end this format, through
                // advanceUnlessSplashShown.
                startSkipCountdown(tvAdSkip, findViewById(AppR.id.fl_ad_container))
                animNativeBtn.playAnimation()
                val list = ArrayList<View>()
                val ivIcon = nativeExpressLayout.findViewById<ImageView>(R.id.iv_ad_icon)
                val tvTitler = nativeExpressLayout.findViewById<TextView>(R.id.tv_native_title)
                val tvContent = nativeExpressLayout.findViewById<TextView>(R.id.tv_ad_content)
                if (ad.hasIcon()) list.add(ad.bindIcon(ivIcon)) else ivIcon.visibility = View.GONE
                // Without a title, the two fields are crossed: the title goes into the content
                // view, which is hidden, and the content text fills the visible title view.
                if (ad.hasTitle()) {
                    list.add(ad.bindTitle(tvTitler))
                    list.add(ad.bindContent(tvContent))
                } else {
                    tvContent.visibility = View.GONE
                    list.add(ad.bindTitle(tvContent))
                    list.add(ad.bindContent(tvTitler))
                }

                val ivImage = nativeExpressLayout.findViewById<TTMediaView>(R.id.iv_native_img)
                list.add(ad.bindMedia(ivImage))
                val tvEnsure = nativeExpressLayout.findViewById<View>(R.id.tv_ensure)
                list.add(ad.bindAction(tvEnsure))
                list.add(nativeContainer)
                ad.bindLogo(nativeExpressLayout.findViewById<ViewGroup>(R.id.tt_ad_logo))
                ad.register(this, nativeExpressLayout as ViewGroup, list)
            }

            is NativeAdSlot -> {
                val expressLayout = LayoutInflater.from(this).inflate(R.layout.layout_splash_native_express, null)
                findViewById<FrameLayout>(AppR.id.fl_ad_container).removeAllViews()
                findViewById<FrameLayout>(AppR.id.fl_ad_container).addView(expressLayout)
                val expressContainer = expressLayout.findViewById<ViewGroup>(R.id.express_container)
                val tvAdSkip = expressLayout.findViewById<TextView>(R.id.tv_ad_skip)
                val animExpressBtn = expressLayout.findViewById<LottieAnimationView>(R.id.anim_express_btn)
                val viewMoke = expressLayout.findViewById<View>(R.id.view_moke)
                viewMoke.visibility = View.VISIBLE
                expressContainer.visibility = View.VISIBLE
                animExpressBtn.playAnimation()
                animExpressBtn.visibility = View.VISIBLE
                ad.showAd(expressContainer, this)
                startSkipCountdown(tvAdSkip, findViewById(AppR.id.fl_ad_container))
            }
        }
    }

    /**
     * Starts a 15-second timeout that fills half the bar and, in parallel, the device-id,
     * attribution and config requests. The step ends when the timeout fires or when fetchUserInfo
     * returns, whichever comes first; the completedSteps check stops the second one from advancing
     * again.
     */
    fun fetchNetConfig() {
        startProgressAnimation(15000L, findViewById<ProgressBar>(AppR.id.pb_launch_progress).max / 2) {
            if (!completedSteps.contains("step_get_net_config")) {
                runNextStep()
            }
        }
        // The task list is fetched independently and never gates the step.
        InfoManager.getUserInfoUnlimited(object : InfoManager.DevIdCallback {
            override fun onDevIdResult(oaid: String, devId: String) {
                fetchTaskList()
            }
        })
        TrackUtil.requestTrackInfo(object : KeyValueWriter {
            override fun putString(channel: String, plan: String) {
                "归因结果: channel $channel plan $plan".let{}
                // Config, then the widget request on first start, then user info: the chain that
                // normally ends this step.
                ApiClient.requestConfig {
                    if (AppConfig.isFirstStart) {
                        pinWidget()
                    }
                    ApiClient.fetchUserInfo { _, _ ->
                        if (!completedSteps.contains("step_get_net_config")) {
                            runNextStep()
                        }
                    }
                }
                // Reports once, on first start, whether attribution data came back; it does not
                // affect the flow.
                if (AppConfig.isFirstStart) {
                    if (TrackUtil.isTrackInfoValid()) {
                        UmengEventTracker.trackKeyEvent("track", "success")
                    } else {
                        UmengEventTracker.trackKeyEvent("track", "failed")
                    }
                }
            }
        })
    }

    /**
     * Skips the ad straight away when pure mode is active, when no cloud config exists or when
     * show is not "1". Otherwise the timeout comes from the config in seconds, 8 when null: a
     * timeout of 5 gives a 5000 ms run from the current progress to max.
     */
    fun loadSplashAd() {
        if (PureModeConfig2.isActive) {
            advanceUnlessSplashShown()
            return
        }
        val output = CloudConfig.getSplashAdConfig()
        if (output?.config?.show != "1") {
            advanceUnlessSplashShown()
            return
        }
        val duration = output.config?.timeout?.toInt() ?: 8
        startProgressAnimation(duration * 1000L, findViewById<ProgressBar>(AppR.id.pb_launch_progress).max) {
            advanceUnlessSplashShown()
        }
        if (UserInfoConfig.getAppTrackChannel() != "null") {
            UserInfoConfig.getAppTrackChannel() == "origin"
        }
        val request = AdRequest.Builder(this)
            .setScene("splash")
            .build()
        AdLoader(this).loadAd("240001", request,
            object : AdListener() {
                override fun onAdsLoaded(ads: ArrayList<AdCallbackHolder>) {
                    // A late result, after destroy or after the timeout already ended the step, is
                    // handed to AdLoader.cacheAds under the same slot instead of being shown.
                    if (isDestroyed || completedSteps.contains("step_splash_ad")) {
                        AdLoader.cacheAds("240001", ads)
                        return
                    }
                    // Cancelling the timeout first keeps it from closing the screen while the ad
                    // is on it; only the first loaded ad is rendered.
                    progressAnimator?.cancel()
                    val adFallback = ads[0]
                    renderSplashAd(adFallback)
                }

                override fun onAdShown(ad: AdCallbackHolder) {
                    super.onAdShown(ad)
                    // Once the splash is shown, another slot is preloaded with scene "popup_ad"
                    // and an image width of 280.
                    AdLoader(this@WelcomeActivity).preloadAd("240006", AdRequest.Builder(this@WelcomeActivity).setScene("popup_ad").setImageSize(280, 0).build())
                }

                // Every error, close, skip, click, refresh and resume callback goes through
                // advanceUnlessSplashShown, so only the first one ends the step.
                override fun onAdError(code: Int, errorMsg: String) {
                    advanceUnlessSplashShown()
                }

                override fun onAdClosed(ad: AdCallbackHolder) {
                    advanceUnlessSplashShown()
                }

                override fun onAdSkip(ad: AdCallbackHolder) {
                    advanceUnlessSplashShown()
                }

                override fun onAdClicked(ad: AdCallbackHolder) {
                    advanceUnlessSplashShown()
                }

                override fun onAdRefreshed() {
                    advanceUnlessSplashShown()
                }

                override fun onAdResumed() {
                    advanceUnlessSplashShown()
                }

            })
    }

    /**
     * The step that just ended is recorded first, even while paused, so duplicate guards see it at
     * once. A paused call only sets the flag and leaves splashSteps untouched, so onResume
     * continues with the same next step. Cold start without stored consent: "" is recorded and the
     * privacy overlay shown; Agree records privacy and starts the network step; user info records
     * that and loads the ad; closing the ad records it, finds the queue empty and calls enterMain.
     */
    fun runNextStep() {
        completedSteps.add(currentStep)
        if (isPaused) {
            pendingStepResume = true
            return
        }
        if (splashSteps.isEmpty()) {
            enterMain()
            return
        }
        currentStep = splashSteps.removeAt(0)
        "当前执行步骤-->$currentStep".let{}
        when (currentStep) {

            "step_privacy_description" -> {
                // With consent already stored the step ends immediately through a recursive call.
                if (AppConfig.isAgreeAgreement) {
                    runNextStep()
                } else {
                    showPrivacyDialog()
                }
            }

            "step_get_net_config" -> {
                fetchNetConfig()
            }

            "step_splash_ad" -> {
                loadSplashAd()
            }
        }
    }

    /**
     * Asks the launcher to pin DesktopAppWidget; pure mode suppresses the request.
     */
    fun pinWidget() {
        if (PureModeConfig2.isActive) return
        val widget = DesktopAppWidget::class.java
        requestPinWidget(ComponentName(this, widget), Intent("addAppWidget"))
    }

    /**
     * Pinning needs API 26 or later and a launcher that supports it; otherwise nothing happens.
     * The broadcast PendingIntent with action "addAppWidget" is the pin's success callback. API 31
     * and later require an explicit mutability flag, hence FLAG_IMMUTABLE there. Exceptions from
     * the request are swallowed so a refusal cannot break launch.
     */
    private fun requestPinWidget(provider: ComponentName, pinIntent: Intent) {
        val manager: AppWidgetManager?
        manager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getSystemService(AppWidgetManager::class.java) as AppWidgetManager
        } else {
            AppWidgetManager.getInstance(this)
        }
        // Falls back to getInstance when getSystemService returns null.
        val pinManager = manager ?: AppWidgetManager.getInstance(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pinManager.isRequestPinAppWidgetSupported) {
            val success: PendingIntent?
            if (Build.VERSION.SDK_INT >= 31) {
                success = PendingIntent.getBroadcast(
                    this,
                    0,
                    pinIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                success = PendingIntent.getBroadcast(
                    this,
                    0,
                    pinIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            if (success != null) {
                try {
                    pinManager.requestPinAppWidget(provider, null, success)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Initialization runs here only when consent is already stored; otherwise the privacy Agree
     * handler runs it. Install time is written only while it is still 0, so it keeps the first
     * launch's value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppConfig.isAgreeAgreement) {
            AppInitializer.initialize()
            AppInitializer.initialize()
        }
        setContentView(R.layout.activity_launch)
        // 设置应用启动模式为1
        UserInfoConfig.setAppLaunchMode(1)
        if (AppConfig.installTime == 0L) AppConfig.installTime = System.currentTimeMillis()
        val sourceParams = HashMap<String, String>()
        if (TextUtils.isEmpty(intent.getStringExtra("source"))) {
            sourceParams["sorce"] = "normal"
        } else {
            sourceParams["sorce"] = intent.getStringExtra("source") ?: "normal"
        }
        UmengEventTracker.trackKeyEvent("page", "launch")
        isHotStart = intent.getBooleanExtra("is_hot_start", false)
        // A hot start skips consent and network config and goes straight to the splash ad.
        if (isHotStart) {
            splashSteps.clear()
            splashSteps.add("step_splash_ad")
        }
        runNextStep()
    }

    override fun onDestroy() {
        // Stops a pending timeout from calling runNextStep after the activity is gone.
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The first onResume after onCreate finds isPaused false and does nothing; only a real
        // return from a pause replays a deferred step.
        if (isPaused) {
            isPaused = false
            if (pendingStepResume) {
                pendingStepResume = false
                runNextStep()
            }
        }
    }

    /**
     * Set once in onCreate from the intent extra and read by enterMain.
     */
    private var isHotStart = false // 是否为热启动
    /**
     * Installed only when the ad has put a view into the container; showInCurrent is false, so a
     * min-window start leads to enterMain.
     */
    private fun setupMinWindow(ad: GMSplashAd?, container: ViewGroup?) {
        if (ad != null && container != null && container.childCount > 0) {
            minWindowListener = SplashMinWindowListener(this, ad, container.getChildAt(0), false)
            ad.setMinWindowListener(minWindowListener)
        }
    }

    /**
     * Copies act_id, act_type and other fields from tasks whose act_uuid matches fixed ids into
     * SettingsStore; other tasks are ignored, and later writes to the same key overwrite earlier
     * ones. With null data nothing is copied, but "refresh_user_info" is still posted.
     */
    private fun fetchTaskList() {
        ApiClient.requestTaskList(null) { res, data ->
            data?.let {
                for (task in it) {
                    if (task.act_uuid == "9d7a8c73-2508-4433-8675-627d329b6c95") {
                        SettingsStore.layoutRes = task.act_id
                        SettingsStore.userId = task.act_type
                        SettingsStore.maxRetry = task.total_used_count
                    }
                    if (task.act_uuid == "3bafaba8-31b9-465d-8fa8-9164b4ac14ed") {
                        SettingsStore.rewardLevel = task.act_id
                        SettingsStore.downloadProgress = task.act_type
                        SettingsStore.sortOrder = task.reach_condition
                    }
                    if (task.act_uuid == "34c5f5f7-69a9-4ce5-aba0-567352eaed5c") {
                        SettingsStore.tabCount = task.act_id
                        SettingsStore.textSize = task.act_type
                    }
                    if (task.act_uuid == "e49b3a98-7e2b-4a27-b124-188631e1cf3e") {
                        SettingsStore.totalCount = task.act_id
                        SettingsStore.textColor = task.act_type
                    }
                    if (task.act_uuid == "4d1d84a2-4228-4b97-ab48-2fbc9a15ce04") {
                        SettingsStore.loadState = task.act_id
                        SettingsStore.statusBarHeight = task.act_type
                        SettingsStore.coinCount = task.total_used_count
                    }
                    if (task.act_uuid == "d2dcb76e-18a4-4f64-ad03-534c7b19c07b") {
                        SettingsStore.orientation = task.act_id
                        SettingsStore.retryCount = task.act_type
                    }
                    if (task.act_uuid == "de86a105-22c0-4e1c-9fba-2e9927871bcf") {
                        SettingsStore.bannerHeight = task.act_id
                        SettingsStore.cardHeight = task.act_type
                        SettingsStore.tabIndex = task.total_used_count
                    }
                    if (task.act_uuid == "0944b1dc-46b3-4ad3-82a0-11b760ec19c7") {
                        SettingsStore.channelId = task.act_id
                        SettingsStore.backgroundRes = task.act_type
                    }
                    if (task.act_uuid == "8257e644-285c-4526-bf47-5433f4cd341e") {
                        SettingsStore.cardHeight = task.act_id
                        SettingsStore.maxLevel = task.act_type
                    }
                }
            }
            EventBus.getDefault().post(EventMessage("refresh_user_info"))
        }
    }

    /**
     * Counts from 5 to 0 over 6000 ms, showing the skip label with the number appended directly,
     * for example the label followed by 3. A tap and the count reaching zero both go through
     * advanceUnlessSplashShown, so together they advance only once.
     */
    fun startSkipCountdown(view: TextView, container: FrameLayout) {
        val skipText = getString(R.string.skip)
        var valueAnimator: ValueAnimator? = null
        valueAnimator =
            ObjectAnimator.ofInt(5, 0).apply {
                duration = 6000
                addUpdateListener { animation ->
                    if (this@WelcomeActivity.isDestroyed) return@addUpdateListener
                    val value = animation.animatedValue as Int
                    view.text = skipText + "$value"
                    if (value <= 0) {
                        view.text = skipText
                        // Integer truncation makes the value 0 for the last part of the run, so
                        // without this cancel each of those frames would repeat the advance.
                        valueAnimator?.cancel()
                        advanceUnlessSplashShown()
                    }
                }
            }
        view.setOnClickListener() {
            advanceUnlessSplashShown()
        }
        valueAnimator.start()
    }
}
