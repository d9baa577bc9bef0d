// Stands in for the pendant SDK's service API (com.bytedance.ug.sdk.pandant.view, vendor, not served): the float
// pendant service the growth SDK implements (FloatPendantServiceImpl), which the stand-in's PendantViewSDK builds.
package com.bytedance.ug.sdk.pandant.view

import android.content.Context
import com.bytedance.ug.product.depend.pendant.view.api.FloatViewClickListener
import com.bytedance.ug.product.depend.pendant.view.api.IFloatPendantView
import com.bytedance.ug.product.depend.pendant.view.api.PageProvider

interface IFloatPendantService {
    fun createNewPendant(context: Context?, pageProvider: PageProvider?): IFloatPendantView?
    fun setFloatViewClick(listener: FloatViewClickListener)
    fun onClickFloatPendant(context: Context, activityTag: String)
    fun checkFloatPendantStatus(force: Boolean)
    fun updateViewState()
    fun showTips(message: String, duration: Long)
    fun onFloatPendantViewAttatch()
    fun onFloatPendantViewDetatch()
    fun getCurrentPlayingVideo(): String?
    fun getReadTaskPercent(): Float
    fun getArticleNotifyDuration(): Int
    fun getVideoNotifyDuration(): Int
    fun getNoLoginAwardCount(): Int
    fun isKeepOpenAnimation(): Boolean
    fun isLogin(): Boolean
    fun isReadTaskDone(): Boolean
    fun isTaskDone(): Boolean
    fun isShowNotReadyView(): Boolean
    fun isFloatPendantViewActive(): Boolean
    fun isEnableProgressOnNoLogin(): Boolean
}
