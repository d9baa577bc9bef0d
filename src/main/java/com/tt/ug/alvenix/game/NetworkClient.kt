package com.tt.ug.alvenix.game

/** Runs the SDK's network calls off the main thread, on the task pool. */
object NetworkClient {
    @JvmStatic
    fun execute(request: Runnable) = TaskExecutor.execute(request)
}
