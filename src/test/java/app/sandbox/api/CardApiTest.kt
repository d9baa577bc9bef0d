package app.sandbox.api

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import com.garmelio.jaguar.guar.idleUntil
import com.bytedance.bdp.bdlynxapi.BDLynxModule
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Lynx cards: the page's module, opening a card from its schema, and the card's verified requests. */
@RunWith(AppTestRunner::class)
class CardApiTest {
    private val host = MiniAppHost.Host()

    @Test
    fun cardModuleAnswersCallsAndTellsThePageOfNetworkChanges() {
        assertEquals("getSystemInfo:ok", JSONObject(host.callLynx("getSystemInfo", seconds = 1).single()).getString("errMsg"))
        assertEquals(listOf("""{"errMsg":"nope:fail no exist api","errNo":0}"""), host.callLynx("nope", seconds = 1))
        // the first check only takes the state; the page hears of a change after a second of going on
        val app = RuntimeEnvironment.getApplication()
        val events = host.lynxModule.lynxContext.scriptCalls.apply { clear() }
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleUntil(1) { false }
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(idleUntil(3) { events.isNotEmpty() })
        assertEquals(listOf("""BDLynxAPIModule.trigger [onNetworkStatusChange, {"isConnected":false,"networkType":"none"}]"""), events)
    }

    @Test
    fun cardOpensFromItsSchemaWithMetaAndTemplateFromTheServer() {
        host.publishCardGroup("shop", "2.1.0", mapOf("offer" to "<text>{{price}}</text>"))
        val (card, heard) = host.openCard("sslocal://microapp?bdp_group_id=shop&bdp_card_id=offer&one_card_query=%7B%22price%22%3A3%7D")
        assertEquals(listOf<String>(), heard)
        val view = card.oneCardView!!.lynxView
        assertEquals("<text>{{price}}</text>", String(view.template))
        assertEquals(3, JSONObject(view.templateData).getJSONObject("one_card_query").getInt("price"))
        assertEquals(listOf("error 3 no meta of the card"), host.openCard("sslocal://microapp?bdp_group_id=shop&bdp_card_id=none").second)
        assertEquals(listOf("error 2 unknown schema"), host.openCard("sslocal://other?bdp_card_id=offer").second)
    }

    @Test
    fun aCardWithoutATemplateLeavesItsGroupInPlace() {
        host.publishCardGroup("promo", "1.0.0", mapOf("offer" to "<text/>"))
        val cards = org.json.JSONArray().put(JSONObject().put("card_id", "offer").put("card_version", "1.0.0").put("card_template_path", "offer.lynx"))
            .put(JSONObject().put("card_id", "blank").put("card_version", "1.0.0"))
        MiniAppHost.publish("onecard/promo/config.json", JSONObject().put("version", "1.0.0")
            .put("android", JSONObject().put("card_list", cards)).toString().toByteArray())
        host.openCard("sslocal://microapp?bdp_group_id=promo&bdp_card_id=blank")
        assertTrue(java.io.File(RuntimeEnvironment.getApplication().cacheDir, "onecard/promo/1.0.0/config.json").isFile)
    }

    @Test
    fun cardRequestsGoThroughTheVerifyProxy() {
        host.publishCardGroup("news", "1.0.0", mapOf("top" to "<text/>"))
        val module = host.openCard("sslocal://microapp?bdp_group_id=news&bdp_card_id=top").first
            .oneCardView!!.lynxView.getModule(BDLynxModule.NAME) as BDLynxModule
        val base = MiniAppHost.BASE
        val answers = host.callLynx("createVerifyRequestTask", """{"url":"$base/echo?q=1","method":"POST","data":"hi"}""", module)
        assertEquals("createVerifyRequestTask:ok", JSONObject(answers[0]).getString("errMsg"))
        val state = JSONObject(answers[1].substringAfter("onVerifyRequestTaskStateChange, ").removeSuffix("]"))
        assertEquals("success", state.getString("state"))
        assertEquals("""{"method":"POST","query":"q=1","body":"hi"}""", state.getString("data"))
        // a card that asks for raw bytes gets the proxy's answer all the same
        val raw = host.callLynx("createVerifyRequestTask", """{"url":"$base/echo?q=1","method":"POST","data":"hi","responseType":"arraybuffer"}""", module)
        assertEquals("success", JSONObject(raw[1].substringAfter("onVerifyRequestTaskStateChange, ").removeSuffix("]")).getString("state"))
        // the proxy's failure (the source isn't there) fails the card's request
        val failed = host.callLynx("createVerifyRequestTask", """{"url":"$base/files/missing"}""", module)
        assertEquals("fail", JSONObject(failed[1].substringAfter("onVerifyRequestTaskStateChange, ").removeSuffix("]")).getString("state"))
        // a card's plain requests go out through its request bridge
        assertEquals(listOf("""{"errMsg":"sentryReport:ok"}"""), host.callLynx("sentryReport", """{"url":"$base/echo"}""", module))
    }

    @Test
    fun anAbortedRequestTellsTheCardNothing() {
        // the network holds this card's request until after the card aborts it
        val net = NetworkApi.instance.appNetService2
        val held = ArrayList<Runnable>()
        BdpManager.getInst().registerService(AppNetService::class.java, object : AppNetService by net {
            override fun requestAsync(context: Context, request: BdpRequestBuilder, callback: ResponseCallback) {
                if ((request.url + String(request.body ?: ByteArray(0))).contains("echo?held")) held += Runnable { net.requestAsync(context, request, callback) }
                else net.requestAsync(context, request, callback)
            }
        })
        try {
            host.publishCardGroup("mail", "1.0.0", mapOf("inbox" to "<text/>"))
            val module = host.openCard("sslocal://microapp?bdp_group_id=mail&bdp_card_id=inbox").first
                .oneCardView!!.lynxView.getModule(BDLynxModule.NAME) as BDLynxModule
            val created = host.callLynx("createVerifyRequestTask", """{"url":"${MiniAppHost.BASE}/echo?held"}""", module, seconds = 1)
            val id = JSONObject(created[0]).getInt("verifyRequestTaskId")
            host.callLynx("operateVerifyRequestTask", """{"verifyRequestTaskId":$id,"operationType":"abort"}""", module, seconds = 1)
            assertEquals(1, held.size)
            held.forEach { it.run() }
            val events = module.lynxContext.scriptCalls.apply { clear() }
            idleUntil(2) { events.isNotEmpty() }
            assertEquals(listOf<String>(), events)
        } finally {
            BdpManager.getInst().registerService(AppNetService::class.java, net)
        }
    }
}
