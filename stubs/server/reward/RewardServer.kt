// Stands in for the growth SDK's reward backend (the "alvenix open" API, https://reward-api.csjplatform.com and the
// placeholder hosts the SDK names): a small HTTP server on loopback with per-user state in memory. The start and the
// tests start it on a free port and point the SDK at it through the system property "reward.base.url" (read where
// the code builds the reward host: AlveNixNetworkConfig, ApiUrls, RewardInitRequester, ReportRewardClient, ...).
// It checks each request the way the SDK sends it (bd_did, the x-tt-alvenix-sign header, the AES-GCM body of the
// paths it names in encrypt_paths) and seals its answer to a sealed request the same way; the key travels in the
// message, so no secret is needed. It also serves the task venue page that the SDK's tab and browser show.
package server.reward

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class RewardServer {
    private val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://" + http.address.address.hostAddress.let { if (it.contains(':')) "[$it]" else it } + ":" + http.address.port

    /** A coin or cash movement of a user: +reward, -withdraw. */
    class Income(val id: String, val type: String, val amount: Int, val desc: String, val taskKey: String, val time: Long)
    class TakeCash(val id: String, val amount: Int, val reason: String, val created: Long) { var status = 1 }

    class User(val key: String) {
        var gold = 0; var rmb = 0
        val incomes = ArrayList<Income>(); val takeCash = ArrayList<TakeCash>()
        val doneTasks = HashMap<String, Int>()
        var inviter: String? = null
        var redPacketOpened = false
        /** The sign-in streak (1..7) and the day (since the epoch) of its last sign-in. */
        var signDays = 0; var signedOn = -1L
        /** When (seconds) the treasure box opens again. */
        var treasureNext = 0L
        /** Custom tasks (the host's own, reported by the SDK): by task key. */
        val custom = HashMap<String, CustomTask>()
    }

    /** A custom task's progress, the coins each step reached pays (by its step value) and the steps paid out. */
    class CustomTask { var progress = 0; val earned = HashMap<Int, Int>(); val received = HashSet<Int>() }

    /** The paths whose request bodies the SDK seals (sent in init/reward as encrypt_paths); a plain one is refused. */
    val encryptPaths = listOf("/alvenix/open/v1/task/done/.*", "/alvenix/open/v1/take_cash/take_cash")
    /** Coins a task pays, by task key; a task pays at most dayLimit times. */
    val taskRewards = mapOf("sign_in" to 100, "treasure" to 200, "meal" to 150, "ad" to 300, "read" to 50)
    val dayLimit = 10
    /** How long (s) the float pendant's read task takes to pay once. */
    val readSeconds = 30
    /** The withdraw options (cents) and the least coins a new user's first one needs. */
    val takeCashOptions = listOf(30, 100, 500)
    /** The new user's red packet (cents of cash), the coins of each of the 7 sign-in days, the treasure box's pause (s). */
    val redPacketCash = 100
    val signInRewards = listOf(100, 120, 140, 160, 180, 200, 300)
    val treasurePause = 600L
    /** A custom task's steps: the progress each needs and the coins it pays, unless the report names the amount or cpm. */
    val customSteps = listOf(1 to 100, 3 to 200, 5 to 300)
    val users = HashMap<String, User>()
    /** The WeChat tokens weixin_access_token gave for auth codes (they belong to a WeChat user, not an app user): token to open id. */
    private val wxAccess = HashMap<String, String>()
    private val wxRefresh = HashMap<String, String>()
    private var seq = 0

    fun start(): RewardServer { http.createContext("/") { handle(it) }; http.start(); return this }
    fun stop() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.map { it.split('=', limit = 2) }
            ?.associate { URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") } ?: emptyMap()
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        var sealed = false
        val out = synchronized(this) {
            try {
                if (path.endsWith("/report/reward")) reportReward(JsonParser.parseString(text).asJsonObject)
                else if (path.contains("/page/task")) taskPage(users[query["user_unique_id"] ?: query["bd_did"] ?: ""])
                else if (path == "/sns/oauth2/refresh_token") refreshWeixinToken(query["refresh_token"]) else {
                    val did = query["bd_did"]
                    when {
                        did.isNullOrEmpty() -> envelope(10401, "no bd_did", null)
                        !signed(headers, query, text) -> envelope(10403, "sign error", null)
                        else -> {
                            var body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
                            body.get("alvenix_message")?.asString?.let { sealed = true; body = JsonParser.parseString(open(it)).asJsonObject }
                            if (text.isNotBlank() && encryptPaths.any { path.matches(Regex(it)) } && !sealed) {
                                envelope(10400, "body not sealed", null)
                            } else {
                                val user = users.getOrPut(query["user_unique_id"]?.takeIf { it.isNotEmpty() } ?: did) { User(query["user_unique_id"] ?: did) }
                                route(path.substringAfter("/alvenix/open/").substringAfter('/'), query, body, user)
                            }
                        }
                    }
                }
            } catch (e: Exception) { envelope(500, e.toString(), null) }
        }
        val bytes = (if (sealed) gson.toJson(mapOf("alvenix_message" to seal(out))) else out).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", if (path.contains("/page/task")) "text/html; charset=utf-8" else "application/json; charset=utf-8")
        ex.responseHeaders.add("x-tt-alvenix-ts", System.currentTimeMillis().toString())
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun envelope(errNo: Int, tips: String, data: Any?) = gson.toJson(mapOf("err_no" to errNo, "err_tips" to tips, "data" to data))
    private fun ok(data: Any?) = envelope(0, "success", data)
    private fun JsonObject.str(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asString

    private fun route(api: String, query: Map<String, String>, body: JsonObject, user: User): String = when {
        api == "init/reward" -> if (body.str("rap_id") != query["bd_did"]) envelope(10402, "device mismatch", null) else ok(mapOf(
            "is_block" to false,
            "settings" to mapOf("is_show_screen_ad" to true, "is_show_banner_ad" to true, "enable_prerender" to false,
                "enable_redpacket_auto_withdraw" to false,
                "excitation_ad_preload_config" to mapOf("enable" to true, "network_type" to "all")),
            "pop_config" to mapOf("dialog_close_type" to 1, "dialog_close_count_down" to 3),
            "encrypt_paths" to encryptPaths,
            "rit_map" to (taskRewards.keys + listOf("task_key_screen", "task_key_banner")).associateWith { "9${it.hashCode() and 0xffff}" },
            "ad_params" to mapOf("screen_show_probability" to 100, "screen_total_amount" to 5)))
        api == "widget/kvs" -> ok((query["keys"] ?: "").split(',').filter { it.isNotEmpty() }.associateWith { mapOf("value" to kv(it, user)) })
        api == "user/info" -> ok(mapOf("invite_code" to inviteCode(user), "income_info_list" to listOf(
            mapOf("key" to "gold", "amount" to user.gold, "text" to "金币"), mapOf("key" to "rmb", "amount" to user.rmb, "text" to "现金"))))
        api == "wallet/info" || api == "wallet/inner/info" -> ok(mapOf("reward_data_list" to (query["reward_type_list"] ?: "gold,rmb").split(',')
            .map { mapOf("reward_type" to it, "reward_amount" to if (it == "rmb") user.rmb else user.gold) }))
        api == "wallet/record_list" -> page(query, "record_list", user.incomes.filter {
            when (query["income_type"]) { "1" -> it.type == "rmb"; "2" -> it.type == "gold"; else -> true }
        }.reversed().map { mapOf("income_record_id" to it.id, "reward_amount" to it.amount, "reward_type" to it.type,
            "desc" to it.desc, "task_key" to it.taskKey, "time" to it.time) })
        api == "wallet/destroy/alert" -> ok(mapOf("alert" to false, "day" to 0, "message" to ""))
        api == "task/list" -> ok(mapOf("cur_time" to now(), "task_list" to taskRewards.map { (key, coins) ->
            mapOf("task_key" to key, "reward_amount" to coins, "reward_type" to "gold", "done_times" to (user.doneTasks[key] ?: 0), "limit" to dayLimit)
                .plus(if (key == "treasure") mapOf("next_time" to maxOf(user.treasureNext, now())) else emptyMap()) }))
        api == "task/redpack_popup" -> ok(mapOf("is_pop" to !user.redPacketOpened, "is_post_login" to true, "key" to "redpack-${user.key}",
            "pop" to mapOf("amount" to redPacketCash / 100, "display_title" to "恭喜！你收到一个现金红包", "display_unit" to "元", "display_tag" to "提现秒到账")))
        api == "message/read" -> ok(mapOf("success" to (body.str("key") == "redpack-${user.key}")))
        api == "task/done/redpack_popup" -> redPacketDone(user)
        api == "task/sign_in_detail" -> ok(signInDetail(user) + mapOf("display_title_first" to "连续签到${user.signDays}天"))
        api == "task/done/sign_in" -> signIn(user)
        api == "widget/process_bar" -> ok(mapOf("read_task_duration" to readSeconds, "read_completed" to ((user.doneTasks["read"] ?: 0) >= dayLimit),
            "article_notify_duration" to 10, "video_notify_duration" to 15, "profit_page_url" to ""))
        api == "widget/entry" -> ok(mapOf("is_sign_in_completed" to (user.signedOn == today()), "sign_detail" to mapOf("is_ad" to true, "ad" to mapOf(
            "amount" to 300, "rit" to rit("sign_in_ad"), "ad_task_key" to "sign_in_ad", "display_btn" to "看视频签到", "display_top" to "签到领金币",
            "display_middle" to "看视频最高可得", "display_bottom" to "直接签到", "reward_type" to "gold"))))
        api == "task/done/treasure_task" -> treasure(body, user)
        api == "task/task_info" -> ok(mapOf("rit" to rit(body.str("task_key") ?: "")))
        api == "callback/excitation" -> ok(mapOf("rit" to rit(body.str("task_key") ?: ""), "custom_reward_type" to 1, "reward_type" to "gold"))
        api.startsWith("task/done/") -> taskDone(api.removePrefix("task/done/"), body, user)
        api == "take_cash/weixin_access_token" -> query["weixin_code"]?.takeIf { it.isNotEmpty() && it != "0" }?.let {
            val access = "at-$it-${++seq}"
            wxAccess[access] = "wx_$it"; wxRefresh["rt-$it"] = "wx_$it"
            ok(mapOf("access_token" to access, "refresh_token" to "rt-$it", "openid" to "wx_$it", "expires_in" to 7200))
        } ?: envelope(10013, "微信授权码无效", null)
        api == "custom/report_progress" -> customReport(body, user)
        api == "custom/query_progress" -> ok(customProgress(user.custom.getOrPut(body.str("task_key") ?: "") { CustomTask() }))
        api == "custom/get_reward" -> customReward(user.custom.getOrPut(body.str("task_key") ?: "") { CustomTask() }, body.str("task_key") ?: "", user)
        api == "idgen/get_id" -> ok(mapOf("id" to "${user.key}-${++seq}"))
        api == "take_cash/page_data" -> ok(mapOf("take_cash_tasks" to takeCashOptions.map {
            mapOf("task_key" to "take_cash_$it", "task_category" to if (it == takeCashOptions.first()) "daily" else "normal",
                "pre_check_err_no" to if (user.rmb >= it) 0 else 10007) }))
        api == "take_cash/take_cash" -> takeCash(body, user)
        api == "take_cash/record" -> user.takeCash.find { it.id == query["take_cash_record_id"] }?.let { ok(record(it)) } ?: envelope(10002, "no such record", null)
        api == "take_cash/record_list" -> page(query, "record_list", user.takeCash.reversed().map { record(it) })
        api == "relation/get_invite_code" -> ok(mapOf("invite_code" to inviteCode(user)))
        api == "relation/post_invite_code" -> postInviteCode(body.str("invite_code") ?: "", user)
        api == "relation/friend_page" -> page(query, "apprentice_list", users.values.filter { it.inviter == user.key }.map {
            mapOf("apprentice_id" to it.key.hashCode(), "name" to it.key, "today_tribute" to it.gold / 10) }, mapOf(
            "apprentice_num" to users.values.count { it.inviter == user.key }, "total_profit" to users.values.filter { it.inviter == user.key }.sumOf { it.gold / 10 }))
        else -> envelope(10404, "no such api: $api", null)
    }

    /**
     * The task venue the SDK's tab and browser show: the tasks and what they pay (done today, for a known user), with
     * the few lines of script that tell the app through its bridge that the page is ready. It carries the marker the
     * SDK's HTML preload looks for.
     */
    private fun taskPage(user: User?): String = """<!DOCTYPE html><html><head><meta charset="utf-8"><title>福利中心</title></head><body>
        |<h3>福利中心</h3><p>金币 ${user?.gold ?: 0}</p><ul>${taskRewards.entries.joinToString("") { (key, coins) ->
            "<li>$key +$coins (${user?.doneTasks?.get(key) ?: 0}/$dayLimit)</li>" }}</ul>
        |<script>window._alvenix_preload_success = true; var n = 0;
        |window.JSBridge = { onNativeMessage: function (message) { console.log(JSON.stringify(message)); } };
        |JS2NativeBridge.call(JSON.stringify({__msg_type: "call", func: "alvenixWebPageReady", params: {is_ready: true}, __callback_id: "cb" + (++n)}));
        |</script></body></html>""".trimMargin()

    /** One page of a list: num items from offset (an index); offset and has_more say where the next page starts. */
    private fun page(query: Map<String, String>, name: String, items: List<Any>, extra: Map<String, Any> = emptyMap()): String {
        val from = query["offset"]?.toIntOrNull() ?: 0
        val num = query["num"]?.toIntOrNull() ?: 20
        val to = minOf(items.size, from + num)
        return ok(extra + mapOf(name to items.subList(minOf(from, to), to), "offset" to to.toString(), "has_more" to (to < items.size)))
    }

    private fun kv(key: String, user: User): String = when (key) {
        "next_req_interval" -> "60"
        "req_frequency_control_switch" -> "1"
        "next_refresh" -> (System.currentTimeMillis() / 1000 + 3600).toString()
        "max_get_inv_code_t" -> "3"
        "inv_code_patterns" -> "[\"^[A-Z0-9]{6}$\"]"
        else -> ""
    }

    private fun inviteCode(user: User) = Integer.toString(user.key.hashCode() and 0x7fffffff, 36).uppercase().padStart(6, '0').takeLast(6)

    private fun credit(user: User, type: String, amount: Int, desc: String, taskKey: String) {
        if (type == "rmb") user.rmb += amount else user.gold += amount
        user.incomes.add(Income("inc-${++seq}", type, amount, desc, taskKey, System.currentTimeMillis() / 1000))
    }

    /** A task's reward: coins once per call up to the day's limit; an ad task also gives the ad's cpm. */
    private fun taskDone(key: String, body: JsonObject, user: User): String {
        val taskKey = body.str("task_key") ?: key
        val coins = taskRewards[key] ?: return envelope(10005, "no such task: $key", null)
        val done = user.doneTasks[taskKey] ?: 0
        if (done >= dayLimit) return envelope(10006, "今日任务已完成", null)
        user.doneTasks[taskKey] = done + 1
        credit(user, "gold", coins, "任务奖励", taskKey)
        return ok(mapOf("id" to "done-$seq", "reward_amount" to coins, "reward_type" to "gold", "total_gold" to user.gold)
            + mapOf("today_completed" to (done + 1 >= dayLimit)) + if (key == "ad") mapOf("cpm" to 1000 + coins, "biz_extra" to gson.toJson(mapOf("rit" to "9${taskKey.hashCode() and 0xffff}"))) else emptyMap())
    }

    /** A withdraw of cash (cents): the smallest option the user's cash covers, unless the body names an amount. */
    private fun takeCash(body: JsonObject, user: User): String {
        body.getAsJsonObject("weixin_access_info")?.let {
            if (wxAccess[it.str("access_token")] != it.str("openid")) return envelope(10014, "微信授权已失效，请重新授权", null)
        }
        val amount = (body.get("amount") ?: body.get("cash_amount"))?.asInt ?: takeCashOptions.lastOrNull { it <= user.rmb } ?: return envelope(10007, "余额不足", null)
        if (amount > user.rmb) return envelope(10007, "余额不足", null)
        val record = TakeCash("tc-${++seq}", amount, "提现", System.currentTimeMillis() / 1000)
        user.takeCash.add(record)
        credit(user, "rmb", -amount, "提现", "take_cash")
        return ok(mapOf("take_cash_record_id" to record.id, "cash_amount" to amount))
    }

    private fun now() = System.currentTimeMillis() / 1000
    private fun today() = System.currentTimeMillis() / 86_400_000
    private fun rit(key: String) = "9${key.hashCode() and 0xffff}".toInt()
    private fun adOffer(key: String) = mapOf("amount" to 300, "rit" to rit(key), "ad_task_key" to key, "display_btn" to "看视频再领300金币", "display_tag" to "翻倍")

    /** The new user's red packet: its cash once, and the withdraw of it that the result offers. */
    private fun redPacketDone(user: User): String {
        if (user.redPacketOpened) return envelope(10015, "红包已领取", null)
        user.redPacketOpened = true
        credit(user, "rmb", redPacketCash, "新人红包", "redpack_popup")
        return ok(mapOf("reward_no" to 0, "reward_tips" to "success", "reward_type" to "rmb", "reward_amount" to redPacketCash,
            "is_ad" to true, "ad" to adOffer("redpack_ad"), "withdraw" to mapOf("display_btn" to "立即提现"),
            "take_cash" to mapOf("task_key" to "take_cash_$redPacketCash", "cash_amount" to redPacketCash)))
    }

    /** The week of sign-in days: today's streak day and each day's coins. */
    private fun signInDetail(user: User) = mapOf("today_day" to user.signDays, "is_ad" to true,
        "excitation_ad_reward" to mapOf("reward_amount" to 300, "rit" to rit("sign_in_ad"), "ad_task_key" to "sign_in_ad"),
        "day_rewards" to signInRewards.map { mapOf("reward_amount" to it) })

    /** A day's sign-in: the streak goes on from yesterday (a new week after the 7th day), else starts again. */
    private fun signIn(user: User): String {
        val signed = user.signedOn == today()
        if (!signed) {
            user.signDays = if (user.signedOn == today() - 1 && user.signDays < 7) user.signDays + 1 else 1
            user.signedOn = today()
            credit(user, "gold", signInRewards[user.signDays - 1], "签到", "sign_in")
        }
        val data = mapOf("sign_in_detail" to signInDetail(user), "reward_type" to "gold", "reward_amount" to signInRewards[user.signDays - 1],
            "display_title_first" to "签到成功",
            "display_title_second" to "+${signInRewards[user.signDays - 1]}金币")
        return if (signed) envelope(10012, "今日已签到", data) else ok(data)
    }

    /** The treasure box: coins, then a pause before it opens again. */
    private fun treasure(body: JsonObject, user: User): String {
        if (now() < user.treasureNext) return envelope(10011, "宝箱还没准备好", null)
        val done = taskDone("treasure", body, user)
        if (JsonParser.parseString(done).asJsonObject.get("err_no").asInt != 0) return done
        user.treasureNext = now() + treasurePause
        return ok(mapOf("reward_type" to "gold", "reward_amount" to taskRewards.getValue("treasure"), "is_ad" to true, "ad" to adOffer("treasure_ad"),
            "display_title_first" to "宝箱奖励", "display_title_second" to "+${taskRewards.getValue("treasure")}金币",
            "treasure_detail" to mapOf("CurTime" to now(), "NextTime" to user.treasureNext)))
    }

    /**
     * A custom task's progress report: step_value is the progress reached. Each step it reaches pays the report's
     * amount (callback_reward_type 1), its cpm (2, sealed in mcp under CryptoUtil's key) or the step's coins.
     */
    private fun customReport(body: JsonObject, user: User): String {
        val task = user.custom.getOrPut(body.str("task_key") ?: return envelope(10005, "no task_key", null)) { CustomTask() }
        val pays = when (body.get("callback_reward_type")?.asInt ?: 0) {
            1 -> body.get("mrd").asInt
            2 -> body.str("mcp")!!.let { String(gcm(Cipher.DECRYPT_MODE, mcpKey.toByteArray(), unhex(it.take(24)), unhex(it.drop(24)))) }.toInt()
            else -> null
        }
        task.progress = maxOf(task.progress, body.get("step_value").asInt)
        customSteps.filter { (value, _) -> value <= task.progress && value !in task.earned }.forEach { (value, coins) -> task.earned[value] = pays ?: coins }
        return ok(customProgress(task))
    }

    private fun customProgress(task: CustomTask) = mapOf("step_value" to task.progress,
        "target_value" to (customSteps.firstOrNull { it.first > task.progress }?.first ?: 0), "receive_method" to "immediacy",
        "reward_steps" to customSteps.map { (value, coins) -> mapOf("desc" to "进度$value", "step_value" to value, "reward_type" to "gold",
            "reward_amount" to (task.earned[value] ?: coins), "step_status" to when (value) { in task.received -> 2; in task.earned -> 1; else -> 0 }) })

    /** Pays the steps reached and not yet paid. */
    private fun customReward(task: CustomTask, taskKey: String, user: User): String {
        val due = task.earned.filterKeys { it !in task.received }
        if (due.isEmpty()) return ok(mapOf("reward_no" to 10016))
        task.received += due.keys
        credit(user, "gold", due.values.sum(), "任务奖励", taskKey)
        return ok(mapOf("reward_no" to 0, "reward_type" to "gold", "reward_amount" to due.values.sum()))
    }

    /** WeChat's token refresh (its own host, pointed here by weixin.api.url): a new access token for a refresh token given out here. */
    private fun refreshWeixinToken(refresh: String?): String {
        val openId = wxRefresh[refresh] ?: return gson.toJson(mapOf("errcode" to 40030, "errmsg" to "invalid refresh_token"))
        val access = "at-${refresh!!.removePrefix("rt-")}-${++seq}"
        wxAccess[access] = openId
        return gson.toJson(mapOf("access_token" to access, "expires_in" to 7200, "refresh_token" to refresh, "openid" to openId, "scope" to "snsapi_userinfo"))
    }

    private fun record(r: TakeCash) = mapOf("id" to r.id, "cash_amount" to r.amount, "reason" to r.reason, "create_time" to r.created,
        "modify_time" to r.created, "status" to r.status, "take_cash_type" to 1)

    private fun postInviteCode(code: String, user: User): String {
        val inviter = users.values.find { inviteCode(it) == code } ?: return envelope(10008, "邀请码不存在", null)
        return when {
            inviter === user -> envelope(10009, "不能填写自己的邀请码", null)
            user.inviter != null -> envelope(10010, "已填写过邀请码", null)
            else -> { user.inviter = inviter.key; credit(user, "gold", 500, "填写邀请码", "invite"); ok(mapOf("reward_amount" to 500, "reward_type" to "gold")) }
        }
    }

    /** The host's reward report (ReportRewardClient): signed with SHA-256 over its fields and the host's key. */
    private fun reportReward(bean: JsonObject): String {
        val sign = "bizData=${bean.str("bizData")}&bizType=${bean.str("bizType")}&requestID=${bean.str("requestID")}" +
            "&timestamp=${bean.str("timestamp")}&verifyType=SHA256&version=${bean.str("version")}&secretKey=$secretKey"
        if (hex(sha256(sign)) != bean.str("sign")) return envelope(10403, "sign error", null)
        val biz = JsonParser.parseString(bean.str("bizData")).asJsonObject
        val reward = JsonParser.parseString(biz.str("reward")).asJsonObject
        val user = users.getOrPut(biz.str("userID")!!) { User(biz.str("userID")!!) }
        credit(user, "gold", reward.get("mrd").asInt, "任务奖励", biz.str("taskKey") ?: "")
        return ok(null)
    }

    /** x-tt-alvenix-sign = "1" + key[32:64] + sha256("b=..&h=..&q=.." + key) + key[0:32], each part a sha256 of the request's body, x-tt-alvenix headers and query. */
    private fun signed(headers: Map<String, String>, query: Map<String, String>, body: String): Boolean {
        val sign = headers["x-tt-alvenix-sign"]?.takeIf { it.length == 129 && it[0] == '1' } ?: return false
        val key = sign.substring(97) + sign.substring(1, 33)
        val h = headers.filterKeys { it.startsWith("x-tt-alvenix") && it != "x-tt-alvenix-sign" }.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        val q = query.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        val inner = "b=${hex(sha256(body))}&h=${hex(sha256(h))}&q=${hex(sha256(q))}"
        return hex(sha256(inner + key)) == sign.substring(33, 97)
    }

    /** alvenix_message = "1" + nonce(8 bytes, hex) + the AES-128 key in hex with its halves swapped + the GCM ciphertext in hex. */
    private fun open(message: String): String {
        val key = unhex(message.substring(33, 49) + message.substring(17, 33))
        return String(gcm(Cipher.DECRYPT_MODE, key, unhex(message.substring(1, 17)), unhex(message.substring(49))), Charsets.UTF_8)
    }

    private fun seal(text: String): String {
        val key = ByteArray(16).also { random.nextBytes(it) }
        val nonce = ByteArray(8).also { random.nextBytes(it) }
        val keyHex = hex(key)
        return "1" + hex(nonce) + keyHex.substring(16) + keyHex.substring(0, 16) + hex(gcm(Cipher.ENCRYPT_MODE, key, nonce, text.toByteArray()))
    }

    private fun gcm(mode: Int, key: ByteArray, nonce: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/GCM/NoPadding").apply { init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce)) }.doFinal(data)

    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    private fun unhex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    private val random = SecureRandom()

    companion object {
        /** ReportRewardClient's key, as the app has it (a placeholder: no vendor account here). */
        const val secretKey = "YOUR_SECRET_KEY"
        /** CryptoUtil's key for a custom task's cpm, as the SDK holds it (a placeholder too). */
        const val mcpKey = "alvenix-mcp-key0"
    }
}
