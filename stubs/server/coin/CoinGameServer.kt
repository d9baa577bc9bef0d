// Stands in for the app's own backend (https://api.example/, the endpoints of
// app.shake.withdraw.CoinGameService): a small HTTP server on loopback, with per-user state in memory.
// The start and the tests start it on a free port and point the client at it through the system
// property "api.base.url" (see ApiClient). It also answers the attribution and event statistics
// endpoints (app.cloak.net.CloakApi, TbaSyncApi; the setting "track.base.url", see TrackClient).
package server.coin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Random
import java.util.UUID

/**
 * [configKey] is the app's R.string.net_config_key: the cloud and ad configs go out XORed with it
 * and base64-encoded, which is what ConfigDecoder.decode2 undoes.
 */
class CoinGameServer(private val configKey: String) {
    private val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = http.address.address.hostAddress.let { if (it.contains(':')) "[$it]" else it }.let { "http://$it:${http.address.port}/" }

    class Task(val uuid: String, val actId: Int, val actType: Int, val name: String, val cash: Double,
               val dayLimit: Int, val totalLimit: Int, val reach: Int = 0)
    class Rule(val id: Int, val name: String, val cash: Double, val dailyLimit: Int, val totalLimit: Int, val videos: Int)
    class Claim(val code: Int, val detail: Map<String, Any?>)

    class User(val openId: String, val firstDay: LocalDate) {
        var nick = ""; var zfbUserId: String? = null; var loginTimes = 0
        var coin = 0; var cash = 0.0; var totalCash = 0.0; var cashBean = 0
        var day: LocalDate = LocalDate.now()
        val usedToday = HashMap<Int, Int>(); val usedTotal = HashMap<Int, Int>()
        val claims = HashMap<String, Claim>()
        var signDays = 0; var lastSign: LocalDate? = null
        val ruleToday = HashMap<Int, Int>(); val ruleTotal = HashMap<Int, Int>()
        val records = ArrayList<Map<String, Any?>>()
        var rollTimes = 0; val draws = LinkedHashMap<String, Double>()
        var shakesToday = 0; var shakeCoin = 0.0; var extraLeft = 0; var shakeWithdrawn = HashMap<Int, Int>()
        var answered = 0; var answeredToday = 0; var correct = 0; var correctToday = 0; var streak = 0
        var fishAmount: Double? = null
    }

    val tasks = listOf(
        Task("9d7a8c73-2508-4433-8675-627d329b6c95", 101, 1, "新手任务", 0.3, 1, 1),
        Task("3bafaba8-31b9-465d-8fa8-9164b4ac14ed", 102, 2, "视频红包", 0.05, 50, 100000, 3),
        Task("34c5f5f7-69a9-4ce5-aba0-567352eaed5c", 103, 3, "定时红包", 0.02, 20, 100000),
        Task("e49b3a98-7e2b-4a27-b124-188631e1cf3e", 104, 4, "浮动金币", 0.01, 30, 100000),
        Task("4d1d84a2-4228-4b97-ab48-2fbc9a15ce04", 105, 5, "次日五元", 0.5, 1, 1),
        Task("d2dcb76e-18a4-4f64-ad03-534c7b19c07b", 106, 6, "红包翻倍", 0.05, 50, 100000),
        Task("de86a105-22c0-4e1c-9fba-2e9927871bcf", 107, 7, "红包群", 0.03, 30, 100000),
        Task("0944b1dc-46b3-4ad3-82a0-11b760ec19c7", 108, 8, "红包雨", 0.05, 10, 100000),
        Task("8257e644-285c-4526-bf47-5433f4cd341e", 109, 9, "答题红包", 0.03, 30, 100000),
        Task("idiom-16", 116, 16, "成语闯关", 0.01, 100, 100000),
        Task("idiom-17", 117, 17, "成语红包", 0.05, 20, 100000)
    ) + (1..7).map { Task("sign-$it", 200 + it, it, "签到第${it}天", 0.1 * it, 1, 100000) }
    val rules = listOf(Rule(1, "新人专享", 0.3, 1, 1, 3), Rule(2, "1元", 1.0, 1, 10, 5),
        Rule(3, "5元", 5.0, 1, 5, 10), Rule(4, "100元", 100.0, 1, 1, 50))
    val prizes = listOf(0.3, 0.5, 0.88, 1.0, 1.88, 2.0, 5.0, 10.0)
    val shakeRules = listOf(0.3, 0.5, 1.0, 1.0, 2.0, 2.0, 5.0)
    val shakeDayLimit = 50
    val shakeExtraEvery = 10
    val quizDayLimit = 30
    val chatPages = 10
    val idioms = listOf("一心一意", "意气风发", "发愤图强", "强词夺理", "理直气壮", "壮志凌云", "云开雾散", "散兵游勇",
        "勇往直前", "前功尽弃", "弃暗投明", "明察秋毫", "毫不在意", "意味深长", "长年累月", "月明星稀")
    var idiomRounds = 0
    var pureMode = false
    val users = HashMap<String, User>()
    private val blackBoxes = HashMap<String, MutableSet<String>>()
    /** Installs that sent statistics events, by device id: their channel, first day and number of batches sent. */
    class Install(val channel: String, val firstDay: LocalDate) { var batches = 0 }
    val installs = HashMap<String, Install>()
    private var signSeq = 0

    fun start(): CoinGameServer { http.createContext("/") { handle(it) }; http.start(); return this }
    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text)
        val req = if (body.isJsonObject) body.asJsonObject else JsonObject().apply { add("events", body) }
        // The attribution and statistics calls carry the device's parameters in the query
        ex.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }?.filter { it.size == 2 && !req.has(it[0]) }
            ?.forEach { req.addProperty(it[0], java.net.URLDecoder.decode(it[1], "UTF-8")) }
        val path = ex.requestURI.path.trim('/').removePrefix("api/coin_game/v1/")
        val out = synchronized(this) {
            try { route(path, req) } catch (e: Exception) { envelope(500, e.toString(), null) }
        }
        val bytes = out.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(if (out == NOT_FOUND) 404 else 200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, msg: String, detail: Any?) =
        gson.toJson(mapOf("code" to code, "msg" to msg, "ts" to System.currentTimeMillis() / 1000, "detail" to detail))
    private fun ok(detail: Any?) = envelope(0, "ok", detail)
    private fun JsonObject.str(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.int(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asInt
    private fun JsonObject.dbl(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asDouble
    private fun JsonObject.openId() = str("wechat_open_id")
    private fun round2(v: Double) = Math.round(v * 100) / 100.0

    /** The user behind the request; an empty id answers 40030, an unknown one 40029. */
    private fun user(req: JsonObject, then: (User) -> String): String {
        val id = req.openId()
        if (id.isNullOrEmpty()) return envelope(40030, "用户未登录", null)
        val user = users[id] ?: return envelope(40029, "用户不存在", null)
        if (user.day != LocalDate.now()) {
            user.day = LocalDate.now(); user.usedToday.clear(); user.ruleToday.clear()
            user.shakesToday = 0; user.answeredToday = 0; user.correctToday = 0
        }
        return then(user)
    }

    /** Tasks and quotas also serve devices that have not logged in yet: they count as a guest. */
    private fun userOrGuest(req: JsonObject, then: (User) -> String): String {
        if (req.openId().isNullOrEmpty()) req.addProperty("wechat_open_id", "guest")
        users.getOrPut(req.openId()!!) { User(req.openId()!!, LocalDate.now()) }
        return user(req, then)
    }

    private fun route(path: String, req: JsonObject): String = when (path) {
        "tba/upload" -> {
            val device = req.str("l_id") ?: ""
            installs.getOrPut(device) { Install(req.str("channel") ?: "", LocalDate.now()) }.batches++
            ok(null)
        }
        // An install is attributed once it has sent its first events: to the channel they came with, no paid plan.
        "track/info" -> installs[req.str("l_id") ?: ""].let { i ->
            ok(mapOf("channel" to (i?.channel ?: ""), "plan" to if (i == null) "" else "organic", "act_times" to (i?.batches ?: 0),
                "first_track_date" to (i?.firstDay?.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)?.toInt() ?: -100)))
        }
        "user/login" -> login("wx_" + (req.str("wechat_code") ?: ""), null)
        "zfb/login" -> login("zfb_" + (req.str("zfb_code") ?: ""), "2088" + Math.abs((req.str("zfb_code") ?: "").hashCode()))
        "user/info" -> user(req) { ok(userInfo(it)) }
        "zfb/code" -> ok(mapOf("code_sign_data" to "apiname=auth&target_id=${++signSeq}&sign=" + UUID.nameUUIDFromBytes("sign$signSeq".toByteArray())))
        "zfb/fish" -> userOrGuest(req) { u ->
            val amount = u.fishAmount ?: rules[0].cash.also { u.fishAmount = it }
            val videos = u.usedTotal[102] ?: 0
            ok(mapOf("need_rewarded" to (videos < 1), "rewarded_cnt" to videos, "amount" to amount))
        }
        "coin/obtain" -> userOrGuest(req) { obtain(it, req) }
        "status/activity" -> userOrGuest(req) { u ->
            ok(tasks.filter { req.int("act_type") == null || it.actType == req.int("act_type") }.map { taskJson(u, it) })
        }
        "status/sign_activity" -> userOrGuest(req) { u -> ok(tasks.filter { it.actId > 200 }.map { signJson(u, it) }) }
        "withdraw/rule" -> userOrGuest(req) { u -> ok(rules.map { ruleJson(u, it) }) }
        "withdraw/need_video" -> ok(mapOf("cnt" to (rules.firstOrNull { it.cash == req.dbl("amount") }?.videos ?: 0)))
        "withdraw/info" -> userOrGuest(req) { u ->
            ok(rules.filter { (u.ruleTotal[it.id] ?: 0) < it.totalLimit }.map { mapOf("name" to it.name, "cash" to it.cash) })
        }
        "withdraw/history" -> user(req) { u -> ok(mapOf("count" to u.records.size.toString(), "data" to u.records.reversed())) }
        "user/transfers" -> user(req) { u ->
            val rule = rules.firstOrNull { it.id == req.int("withdraw_rule_id") }
            when {
                rule == null -> envelope(20006, "没有对应提现金币的提现配置", null)
                (u.ruleToday[rule.id] ?: 0) >= rule.dailyLimit || (u.ruleTotal[rule.id] ?: 0) >= rule.totalLimit ->
                    envelope(20007, "已达到当日提现次数上限", null)
                else -> withdraw(u, req.dbl("amount") ?: 0.0, "wechat", 0.3, rule)
            }
        }
        "zfb/transfers" -> user(req) { u ->
            if (u.zfbUserId == null) envelope(20025, "支付宝未授权", null) else withdraw(u, req.dbl("amount") ?: 0.0, "alipay", 0.1, null)
        }
        "roll/choice" -> ok(mapOf("choice" to prizes.map { mapOf("amount" to it, "text" to "${it}元") }))
        "roll/amount" -> userOrGuest(req) { u ->
            val pos = Random((u.openId + u.rollTimes).hashCode().toLong()).nextInt(prizes.size / 2)
            val uuid = UUID.randomUUID().toString()
            u.rollTimes++; u.draws[uuid] = prizes[pos]
            ok(mapOf("amount" to prizes[pos], "is_ok" to (prizes[pos] >= 0.3), "roll_pos" to pos, "roll_times" to u.rollTimes,
                "roll_uuid" to uuid, "text" to "恭喜抽中${prizes[pos]}元", "roll_conf" to prizes.map { mapOf("amount" to it, "text" to "${it}元") }))
        }
        "roll/total_earn" -> userOrGuest(req) { u -> ok(mapOf("total_earn" to round2(u.draws.values.sum()))) }
        "roll/transfer" -> user(req) { u ->
            val uuid = req.str("roll_uuid") ?: ""
            val amount = if (uuid.isEmpty()) round2(u.draws.values.sum()) else u.draws[uuid]
            if (amount == null || amount <= 0.0 || amount != req.dbl("amount")) envelope(20020, "金额与服务器保存的金额不一致", null)
            else {
                if (uuid.isEmpty()) u.draws.clear() else u.draws.remove(uuid)
                u.records.add(record(amount, "wechat", "success", 2)); ok(null)
            }
        }
        "qa/resc" -> userOrGuest(req) { u ->
            val left = (quizDayLimit - u.answeredToday).coerceIn(0, 5)
            ok(mapOf("qa" to (1..left).map { question(u.answered + it) }, "t_qa" to u.answered, "t_c_qa" to u.correct))
        }
        "qa/rp" -> userOrGuest(req) { u ->
            if (u.answeredToday >= quizDayLimit) envelope(20009, "今日任务已做完", null) else {
                u.answered++; u.answeredToday++
                if (req.int("qa_result") == 1) { u.correct++; u.correctToday++; u.streak++ } else u.streak = 0
                ok(mapOf("c_qa" to u.streak, "t_qa" to u.answered, "t_c_qa" to u.correct, "d_t_c_qa" to u.correctToday))
            }
        }
        "redpackgp/content" -> {
            val page = req.int("page") ?: 1
            if (page > chatPages) envelope(20024, "没有更多了", null)
            else ok((0 until (req.int("capacity") ?: 1)).map { g -> chatGroup((page - 1) * 10 + g) })
        }
        "shake/info" -> user(req) { u -> ok(shakeJson(u)) }
        "shake/obtain" -> user(req) { u ->
            if (u.shakesToday >= shakeDayLimit) envelope(20009, "今日次数已用完", null) else {
                u.shakesToday++
                val coins = 100 + ((req.dbl("ecpm") ?: 0.0) / 10).toInt().coerceAtMost(400)
                u.coin += coins; u.shakeCoin += coins
                if (u.shakesToday % shakeExtraEvery == 0) u.extraLeft++
                ok(mapOf("type" to 1, "amount" to coins, "total_amount" to u.shakeCoin) + shakeJson(u))
            }
        }
        "shake/extra" -> user(req) { u ->
            if (u.extraLeft == 0) envelope(20009, "暂无额外奖励", null) else {
                u.extraLeft--; u.coin += 1000; u.shakeCoin += 1000
                ok(mapOf("amount" to 1000, "extra_type" to 1, "total_amount" to u.shakeCoin))
            }
        }
        "shake/withdraw_rule" -> user(req) { u ->
            ok(mapOf("days_delta" to shakeDay(u), "rule" to shakeRules.mapIndexed { i, a ->
                mapOf("day_limit" to 1, "amount" to a, "text" to "第${i + 1}天", "day_type" to i, "withdraw_cnt" to (u.shakeWithdrawn[i] ?: 0))
            }))
        }
        "shake/transfer" -> user(req) { u ->
            val type = req.int("day_type") ?: -1
            val amount = req.dbl("amount") ?: 0.0
            when {
                type != shakeDay(u) || shakeRules.getOrNull(type) != amount || (u.shakeWithdrawn[type] ?: 0) >= 1 -> envelope(20009, "提现次数已用完", null)
                u.coin < amount * 10000 -> envelope(20020, "金币不足", null)
                else -> {
                    u.coin -= (amount * 10000).toInt(); u.shakeWithdrawn[type] = 1
                    val review = amount >= 1.0
                    u.records.add(record(amount, "wechat", if (review) "review" else "success", 3))
                    if (review) envelope(20013, "审核中", null) else ok(null)
                }
            }
        }
        "csj/token" -> userOrGuest(req) { u ->
            ok(mapOf("data" to mapOf("token" to UUID.nameUUIDFromBytes("${u.openId}:${req.str("task_key")}:${u.claims.size}".toByteArray()).toString())))
        }
        "txcloud/rce" -> userOrGuest(req) { u ->
            val level = if ((u.ruleToday.values.sum()) > 3) "review" else "pass"
            ok(mapOf("data" to mapOf("value" to mapOf("riskLevel" to level, "riskType" to if (level == "pass") emptyList<Int>() else listOf(2)))))
        }
        "zenbedex/anti" -> {
            val box = req.str("black_box") ?: ""
            val ids = blackBoxes.getOrPut(box) { HashSet() }.apply { add(req.openId() ?: "") }
            val hit = when { box.isEmpty() -> listOf("1" to "no_blackbox"); ids.size > 3 -> listOf("2" to "multi_account"); else -> emptyList() }
            ok(mapOf("risk_level" to if (hit.isEmpty()) "pass" else "reject", "risk_type" to hit.map { mapOf("rules_id" to it.first, "rules_name" to it.second) }))
        }
        "api/cnf/v2/cloud" -> encode(ok(cloudConfig()))
        "api/cnf/v2/ad" -> encode(ok(adFormats.map { (posid, type) ->
            mapOf("posid" to posid, "config" to listOf(mapOf("platform" to "gm", "code_id" to "stub-$posid", "type" to type,
                "timeout" to 3000, "expire" to 29, "count" to 1, "priority" to 1, "weight" to 100)))
        }))
        "api/cnf/v2/pure" -> ok(mapOf("active" to pureMode))
        "api/idioms/v1/game" -> ok(idiomRound())
        else -> NOT_FOUND
    }

    private fun login(openId: String, zfbUserId: String?): String {
        if (openId.endsWith("_")) return envelope(40030, "授权码为空", null)
        val u = users.getOrPut(openId) { User(openId, LocalDate.now()).also { it.nick = "用户" + openId.takeLast(4) } }
        users.remove("guest")?.let { g -> u.coin += g.coin; u.cash = round2(u.cash + g.cash); u.cashBean += g.cashBean; u.totalCash += g.totalCash }
        if (zfbUserId != null) u.zfbUserId = zfbUserId
        u.loginTimes++
        return ok(userInfo(u))
    }

    private fun userInfo(u: User) = mapOf("id" to (Math.abs(u.openId.hashCode()) % 1000000).toLong(), "wechat_openid" to u.openId,
        "zfb_user_id" to u.zfbUserId, "nick" to u.nick, "head_img_url" to "", "acc_tk" to "at_" + u.openId, "ref_tk" to "rt_" + u.openId,
        "coin" to u.coin, "fk_cash" to u.cash, "cash_bean" to u.cashBean, "login_times" to u.loginTimes, "reg_time" to u.firstDay.toString())

    /** coin/obtain: a repeated rewarded_trans_id answers 20014 with the first claim; a spent quota 20009. */
    private fun obtain(u: User, req: JsonObject): String {
        val trans = req.str("rewarded_trans_id")
        if (!trans.isNullOrEmpty()) u.claims[trans]?.let { return envelope(20014, "重复领取", it.detail) }
        val task = tasks.firstOrNull { it.actId == req.int("act_id") } ?: return envelope(20006, "任务不存在", null)
        val today = u.usedToday[task.actId] ?: 0
        val total = u.usedTotal[task.actId] ?: 0
        val signedToday = task.actId > 200 && u.lastSign == LocalDate.now()
        if (today >= task.dayLimit || total >= task.totalLimit || signedToday) return envelope(20009, "今日任务已做完", null)
        val cash = round2(task.cash * (1 + (req.dbl("ecpm") ?: 0.0).coerceIn(0.0, 2000.0) / 1000))
        val coin = (cash * 10000).toInt()
        u.usedToday[task.actId] = today + 1; u.usedTotal[task.actId] = total + 1
        u.coin += coin; u.cash = round2(u.cash + cash); u.totalCash = round2(u.totalCash + cash); u.cashBean += coin
        if (task.actId > 200) { u.signDays++; u.lastSign = LocalDate.now() }
        val detail = mapOf("transaction_id" to (trans ?: UUID.randomUUID().toString()), "act_id" to task.actId, "act_type" to task.actType,
            "act_name" to task.name, "coin" to coin, "total_coin" to u.coin, "total_cash" to u.totalCash, "total_fk_cash" to u.cash,
            "used_count" to today + 1, "total_count" to total + 1, "no_cb_cooldown_time" to 0, "max_retry_times" to 3,
            "fk_cash" to cash, "cash_bean" to coin, "total_cash_bean" to u.cashBean)
        if (!trans.isNullOrEmpty()) u.claims[trans] = Claim(0, detail)
        return ok(detail)
    }

    private fun taskJson(u: User, t: Task) = mapOf("act_uuid" to t.uuid, "act_id" to t.actId, "act_type" to t.actType,
        "used_count" to (u.usedToday[t.actId] ?: 0), "day_limit" to t.dayLimit, "total_used_count" to (u.usedTotal[t.actId] ?: 0),
        "total_limit" to t.totalLimit, "reach_condition" to t.reach)

    private fun signJson(u: User, t: Task): Map<String, Any?> {
        val day = t.actType
        val signedToday = u.lastSign == LocalDate.now()
        return taskJson(u, t) + mapOf("act_group_id" to 1, "act_group_name" to "签到", "act_group_rule" to emptyList<Any>(), "act_name" to t.name,
            "begin_time" to "", "end_time" to "", "sign_time" to (u.lastSign?.toString() ?: ""), "can_sign" to (!signedToday && day == u.signDays % 7 + 1),
            "check_last_rate" to 0.0, "coin" to (t.cash * 10000).toInt(), "cooldown_time" to 0, "crit_max" to 0.0, "crit_min" to 0.0,
            "first" to if (day == 1) 1 else 0, "is_crit" to 0, "is_sign_activity" to true, "max_hour" to 24, "min_hour" to 0,
            "fk_cash" to t.cash, "fk_cash_max" to t.cash, "used_count" to if (day <= u.signDays % 7) 1 else 0)
    }

    private fun ruleJson(u: User, r: Rule) = mapOf("id" to r.id, "name" to r.name, "cash" to r.cash, "login_limit" to 0,
        "rewarded_video_limit" to r.videos, "activity_limit" to 0, "daily_limit" to r.dailyLimit, "total_limit" to r.totalLimit,
        "daily_used" to (u.ruleToday[r.id] ?: 0), "total_used" to (u.ruleTotal[r.id] ?: 0))

    /** Pays out of the cash balance; large amounts go to review (20013). */
    private fun withdraw(u: User, amount: Double, account: String, minimum: Double, rule: Rule?): String = when {
        amount < minimum -> envelope(8001, "低于最低提现额度", null)
        amount > u.cash || (rule != null && rule.cash != amount) -> envelope(20020, "金额与服务器保存的金额不一致", null)
        else -> {
            u.cash = round2(u.cash - amount)
            rule?.let { u.ruleToday[it.id] = (u.ruleToday[it.id] ?: 0) + 1; u.ruleTotal[it.id] = (u.ruleTotal[it.id] ?: 0) + 1 }
            val review = amount >= 5.0
            u.records.add(record(amount, account, if (review) "review" else "success", 1))
            if (review) envelope(20013, "审核中", null) else ok(null)
        }
    }

    private fun record(amount: Double, account: String, status: String, source: Int) = mapOf("id" to UUID.randomUUID().toString(),
        "amount" to amount.toString(), "status" to status, "account" to account, "payment_time" to LocalDate.now().toString(),
        "source" to source, "type" to if (account == "alipay") 2 else 1)

    private fun shakeDay(u: User) = (ChronoUnit.DAYS.between(u.firstDay, LocalDate.now()) % shakeRules.size).toInt()

    private fun shakeJson(u: User) = mapOf("exist_extra_cnt" to u.extraLeft, "extra_type" to if (u.extraLeft > 0) 1 else 0, "start_time" to u.firstDay.toString(),
        "shake_cnt_24" to u.shakesToday, "total_shake_coin" to u.shakeCoin, "total_shake_fk_cash" to round2(u.shakeCoin / 10000),
        "extra_need_shake_cnt" to shakeExtraEvery, "extra_need_shake_cnt_round" to if (u.extraLeft > 0) 0 else shakeExtraEvery - u.shakesToday % shakeExtraEvery,
        "expire_sec" to ChronoUnit.SECONDS.between(java.time.LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()))

    /** Question n asks a sum; the right option's id is 1 or 2 by parity. */
    private fun question(n: Int): Map<String, Any> {
        val a = n * 7 % 50 + 1; val b = n * 3 % 30 + 1
        val right = (a + b).toString(); val wrong = (a + b + n % 5 + 1).toString()
        val options = if (n % 2 == 0) listOf(right, wrong) else listOf(wrong, right)
        return mapOf("id" to n, "question" to "$a + $b = ?", "correct_answer_idx" to if (n % 2 == 0) 1 else 2,
            "optional_answer" to options.mapIndexed { i, o -> mapOf("id" to i + 1, "optional" to o) })
    }

    private fun chatGroup(g: Int): List<Map<String, Any?>> {
        val names = listOf("小红", "阿明", "王姐", "老李", "小美")
        val lines = listOf("今天又领到红包了", "大家早上好", "刚提现到账了", "这个群红包好多", "手慢无啊")
        return (0 until 5).map { i ->
            val n = g * 5 + i
            mapOf("name" to names[n % names.size], "head_img" to "", "content" to if (i == 4) "红包" else lines[n % lines.size],
                "type" to if (i == 4) 2 else 1, "is_get" to false)
        }
    }

    /** Each round takes the next four idioms of the chain; each shares its last character with the next. */
    private fun idiomRound(): List<Map<String, Any>> {
        val start = (idiomRounds++ * 4) % idioms.size
        val round = (0 until 4).map { idioms[(start + it) % idioms.size] }
        return round.mapIndexed { i, idiom ->
            val next = round.getOrNull(i + 1)
            mapOf("idiom" to idiom, "word" to idiom[1 + i % 2].toString(),
                "next_word_idx" to if (next == null) -1 else idiom.indexOfFirst { next.contains(it) })
        }
    }

    /** Each placement's ad format (AdConfig.TYPE_*): splash, full-screen interstitial, natives, rewarded videos. */
    private val adFormats = listOf("240001" to "50002", "240005" to "50009", "240006" to "50001", "240007" to "50001",
        "242001" to "50006", "242002" to "50006", "242003" to "50006", "242004" to "50006")

    private fun cloudConfig() = listOf(
        mapOf("key" to "splash", "config" to mapOf("show" to "0", "timeout" to "5", "flush_time" to "10")),
        mapOf("key" to "home_tab", "config" to mapOf("tab_csj_venue" to "1", "tab_answer" to "1", "tab_idiom" to "1", "tab_shake" to "1")),
        mapOf("key" to "int_halfscreen", "config" to mapOf("show" to "0", "first" to "1", "nums" to "3", "time" to "60")),
        mapOf("key" to "answer_config", "config" to mapOf("dt_red_num" to 5, "dt_lottery_num" to 10,
            "dt_close_Interstitial" to mapOf("show" to 0, "time" to 0), "dt_bottom_native" to mapOf("show" to 1, "time" to 10))),
        mapOf("key" to "idiom_config", "config" to mapOf("cy_red_num" to 3, "cy_lottery_num" to 5,
            "cy_bottom_native" to mapOf("show" to 1, "time" to 10), "cy_close_Interstitial" to mapOf("show" to 0, "time" to 0))),
        mapOf("key" to "hot_game", "config" to listOf(mapOf("name" to "成语", "target" to "idiom", "img" to ""),
            mapOf("name" to "答题", "target" to "text_answer", "img" to ""))),
        mapOf("key" to "home_popup", "config" to listOf(mapOf("name" to "看视频", "target" to "cash_video", "img" to ""),
            mapOf("name" to "红包雨", "target" to "red_rain", "img" to ""))),
        mapOf("key" to "out_guide", "config" to mapOf("show" to "1", "time" to "60", "csj_reward" to "1")),
        mapOf("key" to "out_scene", "config" to mapOf("show" to "1", "nums" to "3", "first" to "60", "time" to "300"))
    )

    /** The inverse of ConfigDecoder.decode2: each character XORed with the key, then base64. */
    fun encode(json: String): String {
        val xored = json.mapIndexed { i, c -> Char(c.code xor configKey[i % configKey.length].code) }.joinToString("")
        return Base64.getEncoder().encodeToString(xored.toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val NOT_FOUND = "{\"code\":404,\"msg\":\"not found\"}"
    }
}
