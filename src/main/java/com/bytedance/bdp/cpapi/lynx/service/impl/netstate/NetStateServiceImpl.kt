/*
 * Watches connectivity changes and reports the network type and connection state to the Lynx side
 * as onNetworkStatusChange events. Each connectivity broadcast reschedules the one shared
 * checkTask on the main looper, so a burst of broadcasts yields a single check 500 ms after the
 * last of them. checkNetworkState compares the new state with the stored connected flag, type and
 * lastChangeTime. It sends at once, or, for "none", delays the send by debounceMillis so that a
 * quick switch to another network cancels it.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.netstate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.content.IntentFilter
import app.sandbox.api.ApiContext
import app.sandbox.api.NetStateApi as BaseService
import lynx.bridge.impl.LynxBridgeModule as BDLynxApiContext
import com.bytedance.bdp.core.util.NetUtil
import org.json.JSONObject

class NetStateServiceImpl(baContext: ApiContext) : BaseService(baContext) {
    private val broadcastReceiver = NetworkBroadcastReceiver()
    
    // 存储防抖相关数据的成员变量
    val handler = Handler(Looper.getMainLooper())
    private var lastChangeTime: Long = 0
    private val debounceMillis: Long = 1000 // 1秒内的状态变化再反馈给前端
    private var lastNetworkType: String? = null
    private var connected: Boolean = false

    override fun getNetworkType(): String {
        val connectivityManager =
            getBaContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Cellular is tested before wifi, so a network that has both transports reports the
        // cellular generation from NetUtil.
        val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            
            when {
                capabilities == null -> "none"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 
                    NetUtil.getNetGeneration(getBaContext().applicationContext)
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                else -> "unknown"
            }
        } else {
            // API 23 以下的兼容处理
            when (connectivityManager.activeNetworkInfo?.takeIf { it.isAvailable }?.type) {
                // Only an available active network counts; anything else is "none".
                null -> "none"
                ConnectivityManager.TYPE_WIFI -> "wifi"
                ConnectivityManager.TYPE_MOBILE -> 
                    NetUtil.getNetGeneration(getBaContext().applicationContext)
                else -> "unknown"
            }
        }
        
        return networkType
    }

    inner class NetworkBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handler.removeCallbacks(checkTask)  // 移除之前的检查任务
            handler.postDelayed(checkTask, 500) // 延迟500ms检查
        }
    }

    // 检查网络状态，并对状态变化做防抖
    fun checkNetworkState() {
        val currentNetworkConnected = NetUtil.isNetworkConnected(getBaContext().applicationContext)
        val currentNetworkType = getNetworkType()
        val currentTime = System.currentTimeMillis()
        
        // A check also sends when nothing changed, if more than debounceMillis passed since
        // lastChangeTime. With lastChangeTime 10000, an unchanged "wifi" at 11500 gives 1500 >
        // 1000 and sends again. One at 10800 only moves lastChangeTime to 10800 in the else
        // branch.
        if (connected != currentNetworkConnected || 
            currentNetworkType != lastNetworkType || 
            (currentTime - lastChangeTime > debounceMillis)) {
            
            val oldNetworkType = lastNetworkType
            connected = currentNetworkConnected
            lastNetworkType = currentNetworkType
            // The first check after construction only records the baseline and sends nothing.
            if (oldNetworkType == null) {
                return
            }
            lastChangeTime = currentTime
            // 断网处理
            if (currentNetworkType == "none") {
                // 预留1000ms时间，如果是断开了WIFI，立马连接上手机流量不算做无网络
                val notify = Runnable {
                    sendNetworkStatus(currentNetworkType, currentNetworkConnected)
                }
                // Kept so that a later non-"none" check can cancel this send. If wifi drops and
                // cellular comes up before the delay ends, only the cellular type is reported.
                pendingNotify = notify
                handler.postDelayed(notify, debounceMillis)
            } else {
                handler.removeCallbacks(pendingNotify)
                // 立即反馈给前端
                sendNetworkStatus(currentNetworkType, currentNetworkConnected)
            }
        } else {
            lastChangeTime = currentTime
        }
    }

    private var pendingNotify: Runnable? = null

    /**
     * The context must be a BDLynxApiContext, or the cast throws; the list holds the event name
     * followed by the JSON string.
     */
    private fun sendNetworkStatus(networkType: String, isConnected: Boolean) {
        val netStatus = JSONObject().apply {
            put("isConnected", isConnected)
            put("networkType", networkType)
        }
        
        val param = ArrayList<String>()
        param.add("onNetworkStatusChange")
        param.add(netStatus.toString())
        
        (getBaContext() as BDLynxApiContext).invokeLynxMethod(params = param)
    }

    /**
     * A single instance, held in checkTask, is posted, so the receiver's removeCallbacks cancels
     * exactly the pending check.
     */
    inner class NetworkCheckTask : Runnable {
        override fun run() {
            checkNetworkState()
        }
    }

    // 用于存储当前的检查任务
    val checkTask = NetworkCheckTask()

    /**
     * Properties initialize in declaration order, so handler, pendingNotify and checkTask already
     * exist when this registration lets onReceive run.
     */
    init {
        // the connectivity broadcasts drive the checks; the sticky one gives the first state
        @Suppress("DEPRECATION")
        baContext.applicationContext.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

}
