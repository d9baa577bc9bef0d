/*
 * Runs four ten-minute check-in countdowns (walk, step, run, drink), each measured from a begin
 * time kept in StepperCache, so a countdown carries on across view recreation. A click on a
 * countdown label starts that task only while no task is active: it increments sportTimes, stores
 * the current time as that task's begin time, then starts its timer. Each timer sets its label
 * once at once, then a GlobalScope coroutine refreshes it every second on the main thread. All
 * four timers also update the shared taskRunning flag, which gates clicks. onViewCreated restarts
 * every timer, and the jobs are cancelled when the view or fragment is destroyed.
 */
package app.sport.fragment

import app.toast.ToastHelper
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config.StepperCache
import app.ad.segment.CoinFormatter
import app.ui.fragment.BaseFragment
import com.cydato.condition.R
import com.garmelio.jaguar.guar.R as GuarR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Length of one check-in task in milliseconds
private const val SPORT_TOTAL_TIME = 600000L

class SportFragment : BaseFragment(), View.OnClickListener {

    /**
     * Shared by all four timers. A running timer sets it; a timer that finds its task expired sets
     * it to whether any task is still within its window.
     */
    private var taskRunning = false
    /**
     * Handle for the walk ticking coroutine; it is replaced each time startWalkTimer launches, and
     * the old one is cancelled first.
     */
    private var walkJob: Job? = null
    private var stepJob: Job? = null
    private var runJob: Job? = null
    private var drinkJob: Job? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_sport
    }

    /**
     * All four branches follow the same pattern and differ only in which begin time they store and
     * which timer they start. While taskRunning is true, every branch shows a toast and changes
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_walk_left -> {
                if (taskRunning) {
                    context?.let { ToastHelper.makeText(it, "当前有打卡任务未完成").show() }
                } else {
                    // Set before the timer starts, so a second click during this call is already
                    // blocked.
                    taskRunning = true
                    incrementStepCount()
                    // The begin time must be stored before startWalkTimer runs. That method
                    // measures remaining time from this value, so a stale value would send it
                    // straight to the expired branch.
                    StepperCache.sportWalkBeginTime = System.currentTimeMillis()
                    startWalkTimer()
                }
            }

            R.id.tv_step_left -> {
                if (taskRunning) {
                    context?.let {
                        ToastHelper.makeText(it, "当前有打卡任务未完成").show()
                    }
                } else {
                    taskRunning = true
                    incrementStepCount()
                    StepperCache.sportStepBeginTime = System.currentTimeMillis()
                    startStepTimer()
                }
            }

            R.id.tv_run_left -> {
                if (taskRunning) {
                    context?.let { ToastHelper.makeText(it, "当前有打卡任务未完成").show() }
                } else {
                    taskRunning = true
                    // sportTimes is counted at start time, not when the ten minutes run out.
                    incrementStepCount()
                    StepperCache.sportRunBeginTime = System.currentTimeMillis()
                    startRunTimer()
                }
            }

            R.id.tv_drink_left -> {
                if (taskRunning) {
                    context?.let { ToastHelper.makeText(it, "当前有打卡任务未完成").show() }
                } else {
                    taskRunning = true
                    incrementStepCount()
                    StepperCache.sportDrinkBeginTime = System.currentTimeMillis()
                    startDrinkTimer()
                }
            }
        }
    }

    /**
     * Increments the persisted counter and shows it. requireView throws if the fragment has no
     * view, so this is only valid between onViewCreated and onDestroyView.
     */
    fun incrementStepCount() {
        StepperCache.sportTimes++
        requireView().findViewById<TextView>(GuarR.id.tv_sport_times)
            .setText(StepperCache.sportTimes.toString())
    }

    /**
     * The jobs run on GlobalScope, so nothing stops them with the lifecycle except these cancel
     * calls. Cancelling a job a second time after onDestroyView has no further effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        walkJob?.cancel()
        stepJob?.cancel()
        runJob?.cancel()
        drinkJob?.cancel()
    }

    /**
     * Cancelling before super matters because each tick calls requireView, which would throw once
     * the view is gone.
     */
    override fun onDestroyView() {
        walkJob?.cancel()
        stepJob?.cancel()
        runJob?.cancel()
        drinkJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Returns true if any of the four tasks is still inside its window. For example, a begin time
     * 200000 ms ago gives 600000 - 200000 = 400000 > 0, so the result is true. A begin time 700000
     * ms ago gives -100000, which does not count.
     */
    private fun anyTaskActive(): Boolean {
        val now = System.currentTimeMillis()
        return listOf(
            StepperCache.sportWalkBeginTime, StepperCache.sportStepBeginTime,
            StepperCache.sportRunBeginTime, StepperCache.sportDrinkBeginTime
        ).any { SPORT_TOTAL_TIME - (now - it) > 0L }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(GuarR.id.tv_signed_days)
            .setText(StepperCache.signedDays.toString())
        requireView().findViewById<TextView>(GuarR.id.tv_sport_times)
            .setText(StepperCache.sportTimes.toString())
        // The timers run before the click listeners are attached, so taskRunning already reflects
        // the stored begin times when the first click can arrive. An active timer sets the flag to
        // true. An expired one sets it to anyTaskActive(), which stays true if another task is
        // active, so call order does not change the result.
        startWalkTimer()
        startStepTimer()
        startRunTimer()
        startDrinkTimer()
        requireView().findViewById<TextView>(GuarR.id.tv_walk_left).setOnClickListener(this)
        requireView().findViewById<TextView>(GuarR.id.tv_step_left).setOnClickListener(this)
        requireView().findViewById<TextView>(GuarR.id.tv_run_left).setOnClickListener(this)
        requireView().findViewById<TextView>(GuarR.id.tv_drink_left).setOnClickListener(this)
    }

    /**
     * Remaining time is always recomputed from the stored begin time rather than decremented, so
     * missed or late ticks cannot drift the count. Ref.LongRef is a mutable holder that the
     * coroutine lambda reassigns. Example: begin 10 s ago gives 600000 - 10000 = 590000, which is
     * passed to formatCountdown as an Int; at most 600000, it fits.
     */
    fun startStepTimer() {
        val remainingTime = Ref.LongRef()
        remainingTime.element =
            SPORT_TOTAL_TIME - (System.currentTimeMillis() - StepperCache.sportStepBeginTime)
        if (remainingTime.element > 0L) {
            taskRunning = true
            // The label is set synchronously so the countdown shows immediately rather than after
            // the first one-second delay.
            requireView().findViewById<TextView>(GuarR.id.tv_step_left)
                .setText(CoinFormatter.formatCountdown(remainingTime.element.toInt()))
            // Cancelling any earlier job keeps one step loop at a time when the timer is
            // restarted.
            stepJob?.cancel()
            // The loop waits on the IO dispatcher but does all view and flag work inside
            // withContext(Main).
            stepJob = GlobalScope.launch(Dispatchers.IO) {
                delay(1000L)
                // Keeps ticking after expiry, re-setting the default label each second, until the
                // job is cancelled in onDestroyView.
                while (true) {
                    // requireView and setText must run on the main thread, and taskRunning is also
                    // only written there.
                    withContext(Dispatchers.Main) {
                        remainingTime.element =
                            SPORT_TOTAL_TIME - (System.currentTimeMillis() - StepperCache.sportStepBeginTime)
                        // 处理正在运行的任务
                        if (remainingTime.element > 0) {
                            requireView().findViewById<TextView>(GuarR.id.tv_step_left)
                                .setText(CoinFormatter.formatCountdown(remainingTime.element.toInt()))
                            taskRunning = true // 任务执行中，设置为 true
                        } else {
                            requireView().findViewById<TextView>(GuarR.id.tv_step_left)
                                .setText(getString(R.string.sport_time))
                            // This recomputes the flag rather than clearing it, so another task
                            // that is still counting down keeps clicks blocked.
                            taskRunning = anyTaskActive()
                        }
                    }
                    // The delay comes after the main-thread work, so each tick lands about one
                    // second plus that work's duration after the last.
                    delay(1000L)
                }
            }
        } else {
            // No job is launched here; the label shows the default text and the flag reflects the
            // other three tasks.
            taskRunning = anyTaskActive()
            requireView().findViewById<TextView>(GuarR.id.tv_step_left)
                .setText(getString(R.string.sport_time))
        }
    }

    /**
     * Same flow as startStepTimer, driven by sportWalkBeginTime and the walk label.
     */
    fun startWalkTimer() {
        val remainingTime = Ref.LongRef()
        remainingTime.element =
            SPORT_TOTAL_TIME - (System.currentTimeMillis() - StepperCache.sportWalkBeginTime)
        if (remainingTime.element > 0L) {
            taskRunning = true
            requireView().findViewById<TextView>(GuarR.id.tv_walk_left)
                .setText(CoinFormatter.formatCountdown(remainingTime.element.toInt()))
            walkJob?.cancel()
            // The first tick comes one second after the synchronous label set above.
            walkJob = GlobalScope.launch(Dispatchers.IO) {
                delay(1000L)
                while (true) {
                    withContext(Dispatchers.Main) {
                        remainingTime.element =
                            SPORT_TOTAL_TIME - (System.currentTimeMillis() - StepperCache.sportWalkBeginTime)
                        if (remainingTime.element > 0) {
                            requireView().findViewById<TextView>(GuarR.id.tv_walk_left)
                                .setText(CoinFormatter.formatCountdown(remainingTime.element.toInt()))
                            taskRunning = true // 任务执行中，设置为 true
                        } else {
                            requireView().findViewById<TextView>(GuarR.id.tv_walk_left)
                                .setText(getString(R.string.sport_time))
                            // Once walk expires, this tick leaves the flag true only if step, run
                            // or drink is still within its window.
                            taskRunning = anyTaskActive()
                        }
                    }
                    delay(1000L)
                }
            }
        } else {
            taskRunning = anyTaskActive()
            requireView().findViewById<TextView>(GuarR.id.tv_walk_left)
                .setText(getString(R.string.sport_time))
        }
    }

    /**
     * Same flow as startStepTimer, driven by sportRunBeginTime and the run label.
     */
    fun startRunTimer() {
        val remainingTime = Ref.LongRef()
        remainingTime.element =
            SPORT_TOTAL_TIME - (System.currentTimeMillis() - StepperCache.sportRunBeginTime)
        if (remainingTime.element > 0L) {
            taskRunning = true
            requireView().findViewById<TextView>(GuarR.id.tv_run_left)
                .setText(CoinFormatter.formatCountdown(remainingTime.element.toInt()))
            // Replaces any run loop still ticking from an earlier start.
            runJob?.cancel()
            runJob = GlobalScope.launch(Dispatchers.IO) {
                delay(1000L)
                while (true) {
                    withContext(Dispatchers.Main) {
                        remainingTime.element =
                            SPORT_TOTAL_TIME - (System.currentTimeMillis() - StepperCache.sportRunBeginTime)
                        if (remainingTime.element > 0) {
                            requireView().findViewById<TextView>(GuarR.id.tv_run_left)
                                .setText(CoinFormatter.formatCountdown(remainingTime.element.toInt()))
                            taskRunning = true // 任务执行中，设置为 true
                        } else {
                            requireView().findViewById<TextView>(GuarR.id.tv_run_left)
                                .setText(getString(R.string.sport_time))
                            taskRunning = anyTaskActive()
                        }
                    }
                    delay(1000L)
                }
            }
        } else {
            taskRunning = anyTaskActive()
            requireView().findViewById<TextView>(GuarR.id.tv_run_left)
                .setText(getString(R.string.sport_time))
        }
    }

    /**
     * Same flow as startStepTimer, driven by sportDrinkBeginTime and the drink label.
     */
    fun startDrinkTimer() {
        val remainingTime = Ref.LongRef()
        remainingTime.element =
            SPORT_TOTAL_TIME - (System.currentTimeMillis() - StepperCache.sportDrinkBeginTime)
        if (remainingTime.element > 0L) {
            taskRunning = true
            requireView().findViewById<TextView>(GuarR.id.tv_drink_left)
                .setText(CoinFormatter.formatCountdown(remainingTime.element.toInt()))
            drinkJob?.cancel()
            // The job is stored so onDestroyView and onDestroy can cancel it.
            drinkJob = GlobalScope.launch(Dispatchers.IO) {
                delay(1000L)
                while (true) {
                    withContext(Dispatchers.Main) {
                        remainingTime.element =
                            SPORT_TOTAL_TIME - (System.currentTimeMillis() - StepperCache.sportDrinkBeginTime)
                        if (remainingTime.element > 0) {
                            requireView().findViewById<TextView>(GuarR.id.tv_drink_left)
                                .setText(CoinFormatter.formatCountdown(remainingTime.element.toInt()))
                            taskRunning = true // 任务执行中，设置为 true
                        } else {
                            requireView().findViewById<TextView>(GuarR.id.tv_drink_left)
                                .setText(getString(R.string.sport_time))
                            // Recomputed over all four begin times, including drink's own, which
                            // is now expired.
                            taskRunning = anyTaskActive()
                        }
                    }
                    delay(1000L)
                }
            }
        } else {
            // Reached when drink's window has already passed at call time, for example on view
            // creation long after the last drink click.
            taskRunning = anyTaskActive()
            requireView().findViewById<TextView>(GuarR.id.tv_drink_left)
                .setText(getString(R.string.sport_time))
        }
    }
}
