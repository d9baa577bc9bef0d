/*
 * Tracks the last account id bound and starts a binding request whenever the logged-in uid
 * changes, bracketing it with createReadyLatch and releaseReadyLatch on every listener.
 * onAccountRefresh clears all state on logout or a non-positive uid and returns early for an
 * unchanged uid. For a new uid it stores the id and calls bindAccount, whose callback sets
 * refreshPending to the result and ends the binding.
 */
package com.tt.ug.alvenix.game

object AccountBindingManager {
    private const val TAG = "AccountBindingManager"

    // 内部数据
    private var lastAccountId: Long = 0L
    private val listeners = mutableListOf<TaskSource>()
    private var bindingInProgress = false

    // 最近一次绑定请求的结果
    var refreshPending: Boolean = false

    /**
     * 注册 listener
     * 如果正在绑定，listener 立即收到 onBindStart，后续结果也正常下发
     * 如果不在绑定，listener 立即收到 onBindEnd
     */
    private fun addListener(listener: TaskSource) {
        if (bindingInProgress) {
            listener.createReadyLatch()
        } else {
            listener.releaseReadyLatch()
        }
        listeners.add(listener)
    }

    private fun removeListener(listener: TaskSource) {
        listeners.remove(listener)
    }

    /**
     * 账号刷新时触发绑定
     */
    fun onAccountRefresh(userLogin: Boolean) {
        if (!userLogin || AlveNixConfigManager.getInstance().uid <= 0) {
            lastAccountId = 0
            bindingInProgress = false
            refreshPending = false
            Logger2.logDebug(TAG, "onAccountRefresh not login, notify onBindEnd")
            listeners.forEach { it.releaseReadyLatch() }
            return
        }

        // 账号没有变化，不处理
        if (lastAccountId == AlveNixConfigManager.getInstance().uid) {
            return
        }

        lastAccountId = AlveNixConfigManager.getInstance().uid

        // Cleared before the new request so a success from the previous account does not carry
        // over.
        refreshPending = false
        bindingInProgress = true
        Logger2.logDebug(TAG, "onAccountRefresh login, notify onBindStart")
        listeners.forEach { it.createReadyLatch() }

        bindAccount { bindingSuccess ->
            refreshPending = bindingSuccess
            bindingInProgress = false
            Logger2.logDebug(TAG, "onAccountRefresh binding finish, notify onBindEnd")
            listeners.forEach { it.releaseReadyLatch() }
        }
    }

    /**
     * 绑定账号到奖励业务
     *
     * 网络请求交由 TaskExecutor 执行，结果通过 mainHandler.post 回调到主线程
     */
    fun bindAccount(callback: (Boolean) -> Unit) {
        // The account id as text is sent as the key and echoed back. If the account changed before
        // the answer arrived, the answer is dropped and the newer request ends the binding.
        RewardBindingRequester.requestBinding(lastAccountId.toString()) { success, key ->
            if (key == lastAccountId.toString()) {
                callback(success)
            }
        }
    }
}
