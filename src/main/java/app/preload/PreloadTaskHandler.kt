/*
 * Runs preload tasks one at a time on the given looper and drops them while the mini app is at
 * least launching, unless cancel-on-launch is off or the command ID is exempt. post wraps each
 * task in a guard that checks launching again when the task runs and always calls scheduleNext
 * afterwards. scheduleNext polls the next task and posts it with a delay, and both hold the
 * instance monitor.
 */
package app.preload

import android.os.Handler
import android.os.Looper
import app.log.Log2
import app.sandbox.api.AppHolder
import app.sandbox.api.ContextBoundService
import app.sandbox.api.JsonConfigParser
import com.bytedance.bdp.pt0
import com.tt.miniapp.launchschedule.LaunchScheduler
import java.util.concurrent.LinkedBlockingQueue

/**
 * 预加载任务调度器。
 *
 * 在预加载路径中保证：
 * 1. 预加载任务串行执行；
 * 2. 小程序正在启动时，取消未开始的预加载任务；
 * 3. 支持配置化的例外 task（不受防护影响）。
 */
class PreloadTaskHandler(looper: Looper) {

    /**
     * Cancel-on-launch switch, read once from the host config and false by default; false turns
     * off all cancellation.
     */
    private val preloadEnabled by lazy {
        JsonConfigParser.getBoolean(
            AppHolder.getInstance().getHostContext(),
            false,
            pt0.BDP_PRELOAD_CONFIG,
            pt0.f.PRELOAD_CANCEL_IF_LAUNCH
        )
    }

    private val preloadCommands by lazy {
        JsonConfigParser.getList(
            AppHolder.getInstance().getHostContext(),
            pt0.BDP_PRELOAD_CONFIG,
            pt0.f.PRELOAD_COMMANDS
        )
    }

    private val taskQueue = LinkedBlockingQueue<Runnable>()
    private val handler = Handler(looper)

    /**
     * Stays non-null until scheduleNext finds the queue empty, so post starts a new chain only
     * when nothing is queued or running.
     */
    @Volatile
    private var currentTask: Runnable? = null
    private var firstRun = true

    /**
     * 提交预加载任务。
     *
     * @param runnable   任务内容
     * @param taskName   任务名称（用于上报）
     * @param commandId  命令 ID（命中 preloadCommands 则跳过 canceled 判断）
     */
    fun post(runnable: Runnable, taskName: String, commandId: Int) {
        // 命中例外命令表或未开启启动时取消，则不做取消判断
        val canPreload = preloadCommands.contains(commandId.toString()) || !preloadEnabled

        // 已启动 + 可取消 → 直接取消
        if (!canPreload &&
            ((AppHolder.getInstance()
                .getService(LaunchScheduler::class.java) as LaunchScheduler).isAtLeastLaunching)
        ) {
            cancelPreload(taskName, commandId)
            return
        }

        val realRun = Runnable {
            try {
                // Launching may begin while the task waits in the queue, so it is checked again
                // here; a cancelled task still reaches the finally block, so the chain continues.
                if (!canPreload &&
                    ((AppHolder.getInstance()
                        .getService(LaunchScheduler::class.java) as LaunchScheduler).isAtLeastLaunching)
                ) {
                    cancelPreload(taskName, commandId)
                    return@Runnable
                }
                runnable.run()
            } finally {
                scheduleNext()
            }
        }
        synchronized(this) {
            taskQueue.offer(realRun)
            if (currentTask == null) {
                scheduleNext()
            }
        }
    }

    private fun cancelPreload(taskName: String, commandId: Int) {
        // cancelled is shared by all instances and never reset here, so the event and log fire at
        // most once.
        if (!cancelled) {
            cancelled = true
            val params = ContextBoundService.ParamsBuilder()
                .put("task_name", taskName)
                .put("tag", commandId)
                .toJson()
            AppHolder.getInstance().getActivityHost()
                .getService(ContextBoundService::class.java)
                .dispatchEvent("cancel_preload", params)
            Log2.i("PreloadTaskHandler", "it is canceled because of launching")
        }
    }

    @Synchronized
    private fun scheduleNext() {
        val next = taskQueue.poll()
        currentTask = next
        next?.let {
            // Only this instance's first scheduled task waits 1,000 ms and every later one waits
            // 20 ms; e.g. with three tasks posted together, the first starts near 1,000 ms and
            // each next one starts 20 ms after the one before it ends.
            val timeLimit = if (firstRun) 1_000L else 20L
            firstRun = false
            handler.postDelayed(it, timeLimit)
        }
    }

    companion object {
        @Volatile
        private var cancelled = false
    }
}
