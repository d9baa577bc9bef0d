/*
 * Declares the callbacks that a task screen implements alongside ResultKt. It receives mission
 * lists, game-view config, idiom records and cash results, and has separate callbacks for empty,
 * retry, network-error and loading states.
 */
package app.task.view

import com.garmelio.jaguar.guar.bean.GameViewBean
import com.garmelio.jaguar.guar.bean.ObtainCashResp
import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionDetailResp

import app.ui.fragment.ResultKt

interface TaskView : ResultKt {
    fun showGameView(config: GameViewBean)
    fun showTaskEmpty()
    fun showMissions(list: List<ActiveMissionDetailResp>)
    fun showRetry()
    fun showCashObtained(resp: ObtainCashResp, obtainCash: Double, flag: Int)
    fun showIdiomRecords(first: List<String>, second: List<String>, third: List<String>)
    fun showActiveMissions(list: List<ActiveMissionDetailResp>)
    /**
     * progress and list arrive as two separate lists, and nothing here ties their lengths
     * together.
     */
    fun showProgress(progress: List<Int>, list: List<String>)
    fun showEmptyState()
    fun showNetworkError()
    fun hideLoading()
}
