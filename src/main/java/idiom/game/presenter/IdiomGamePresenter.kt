/*
 * Presenter for an idiom game screen that requests idioms, game view data, mission activations and
 * cash rewards through ApiClient callbacks and passes the results to a TaskView. loadIdioms fills
 * three private lists, and later calls read them: filterIdioms searches the idioms and
 * indexOfAnswer searches the answer words, so both see empty lists until a load succeeds. Reward
 * and mission requests attach the stored WeChat open id when it is non-empty.
 */
package idiom.game.presenter

import app.toast.ToastHelper
import app.shake.withdraw.ApiClient
import app.config.UserConfig
import app.task.view.TaskView
import app.ui.fragment.BasePresenter
import app.umeng.event.UmengEventTracker
import com.garmelio.jaguar.guar.base.App
import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionReq
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq

class IdiomGamePresenter(view: TaskView) : BasePresenter<TaskView>(view) {

    /**
     * Cleaned idiom strings in response order; filterIdioms reports positions in this list.
     */
    private val idioms = ArrayList<String>()
    /**
     * Distinct characters taken from each cleaned idiom at next_word_idx, kept in first-seen
     * order.
     */
    private val nextChars = ArrayList<String>()
    /**
     * Distinct answer words in first-seen order; indexOfAnswer returns a position here, or -1 if
     * the answer is absent.
     */
    private val words = ArrayList<String>()

    fun loadIdioms() {
        ApiClient.loadIdioms { resp ->
            when {
                resp == null -> {
                    view.showNetworkError()
                }
                resp.code != 0 -> {
                    view.showNetworkError()
                }
                resp.detail.isNullOrEmpty() -> {
                    view.showNetworkError()
                }
                else -> {
                    // All three lists are cleared before refilling, so a reload replaces the old
                    // data instead of appending to it and the indices match the latest response.
                    idioms.clear()
                    nextChars.clear()
                    words.clear()
                    for (bean in resp.detail!!) {
                        // Keep only CJK characters of the idiom
                        val word = bean.idiom.replace("[^(\\u4e00-\\u9fa5)]".toRegex(), "")
                        idioms.add(word)
                        if (bean.next_word_idx != -1) {
                            // next_word_idx indexes the cleaned word, not the raw idiom text, and
                            // -1 means the idiom has no next character.
                            val next = word[bean.next_word_idx].toString()
                            if (!nextChars.contains(next)) {
                                nextChars.add(next)
                            }
                        }
                        if (!words.contains(bean.word)) {
                            words.add(bean.word)
                        }
                    }
                    // words is passed as a copy, while idioms and nextChars are passed as the
                    // presenter's own lists.
                    val list = words.toList()
                    view.showIdiomRecords(idioms, nextChars, list)
                }
            }
        }
    }


    fun indexOfAnswer(answer: String) = words.indexOf(answer)

    fun obtainCashReward(body: ObtainCashReq, money: Double) {
        // The open id is set on the body only when it is non-empty; otherwise the body keeps
        // whatever value it already had.
        if (UserConfig.wechatOpenId != "") {
            body.wechat_open_id = UserConfig.wechatOpenId
        }

        ApiClient.obtainCash(body) { resp ->
            if (resp == null) {
                ToastHelper.makeText(App.context, "获取奖励异常，请稍后再试").show()
                view.showRetry()
                return@obtainCash
            }

            // Codes 0 and 20014 both show the reward, and 20014 is also logged as an unusual case.
            // Codes 20016 and 20017 are logged and offer a retry. Any other code shows a toast and
            // offers a retry.
            when (resp.code) {
                0 -> {
                    view.showCashObtained(resp.detail!!, money, body.need_check_last)
                }
                20014 -> {
                    UmengEventTracker.trackEventPairs("unusal_case", 
                            Pair("err_code", "qn_${resp.code}"))
                    view.showCashObtained(resp.detail!!, money, body.need_check_last)
                }
                20016 -> {
                    UmengEventTracker.trackEventPairs("unusal_case", 
                            Pair("err_code", "qn_${resp.code}"))
                    view.showRetry()
                }
                20017 -> {
                    UmengEventTracker.trackEventPairs("unusal_case", 
                            Pair("err_code", "qn_${resp.code}"))
                    view.showRetry()
                }
                else -> {
                    ToastHelper.makeText(App.context, "获取奖励异常，请稍后再试").show()
                    view.showRetry()
                }
            }
        }
    }

    // 加载游戏首页信息
    fun loadGameView() {
        // A null response only hides the loading state and shows no error.
        ApiClient.loadGameView { resp ->
            if (resp == null) {
                view.hideLoading()
            } else {
                view.showGameView(resp)
            }
        }
    }

    fun activateMission16() {
        val body = ActiveMissionReq(App.context.packageName, null)
        if (UserConfig.wechatOpenId != "") {
            body.wechat_open_id = UserConfig.wechatOpenId
        }
        // act_type chooses the mission; activateMission17 differs only in sending 17 and calling
        // different view methods.
        body.act_type = 16
        ApiClient.activateMission(body) { resp ->
            if (resp == null) {
                view.showTaskEmpty()
            } else {
                if (resp.code == 0) {
                    view.showMissions(resp.detail)
                } else {
                    view.showTaskEmpty()
                }
            }
        }

    }

    fun filterIdioms(key: String) {
        val locations = ArrayList<Int>()
        val sources = ArrayList<String>()
        var len = idioms.size

        for (i in (0 until len)) {
            val idiom = idioms[i]
            // This is a plain substring match. With key "一", every idiom containing that character
            // is kept along with its index. An empty key matches every idiom, because indexOf("")
            // returns 0.
            if (idiom.indexOf(key) > -1) {
                sources.add(idiom)
                locations.add(i)
            }
        }
        
        view.showProgress(locations, sources)

    }

    fun activateMission17() {
        val body = ActiveMissionReq(App.context.packageName, null)
        if (UserConfig.wechatOpenId != "") {
            body.wechat_open_id = UserConfig.wechatOpenId
        }
        body.act_type = 17
        ApiClient.activateMission(body) { resp ->
            if (resp == null) {
                view.showEmptyState()
            } else {
                if (resp.code == 0) {
                    view.showActiveMissions(resp.detail)
                } else {
                    view.showEmptyState()
                }
            }
        }
    }



}
